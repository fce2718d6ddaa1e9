/*
 * Drives the app's first screens under Robolectric and checks which activity each step asks for.
 * Each test builds an activity and acts on it as a user would. It then reads the intents the app
 * queued on the shadow application: nextStarted polls that queue while running the main looper,
 * and open checks an intent's target before building the activity it names, so one screen's
 * outcome feeds the next. The consent flag agree_privacy in the default preferences decides the
 * path, so the tests that need it set write it first.
 */
package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.R;
import app.helper.PrefHelper;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.DownloadHelpActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.ExitActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.FeedbackActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.MainActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.PolicyActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.SplashActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.TermsActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start path as a user meets it: splash, policy, how-to, main; the drawer and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * The application that Robolectric creates for each test; its shadow holds the queue of
     * activity intents that every test reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Idles the main looper until the app asks for another activity (Splash waits a few seconds for ads). */
    private Intent nextStarted(long timeoutMs) {
        // A deadline on the uptime clock: with a timeout of 8000, the loop returns null once
        // uptimeMillis passes the start value plus 8000, and open then fails with "nothing was
        // started".
        long end = SystemClock.uptimeMillis() + timeoutMs;
        while (true) {
            // Runs the main thread's due tasks first, so that posts from the screen under test can
            // start something before the queue is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Takes the intent off the queue, so each started activity is seen once; the next call
            // gives the following one or null.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            if (SystemClock.uptimeMillis() > end) {
                return null;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Fails unless the intent exists and names exactly type, then builds that activity with the
     * intent and takes it through create, start and resume, so that its views take clicks.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void firstRunGoesThroughPolicyAndHowToToMain() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // On a first run, while agree_privacy is unset, Splash must lead to the policy screen.
        PolicyActivity policy = open(PolicyActivity.class, nextStarted(8000));
        policy.findViewById(R.id.ok_button).performClick();
        // A tap on OK must store agree_privacy as true; with a default of false, the check passes
        // only once true was written.
        assertTrue(PrefHelper.getDefaultPreferences().getBoolean("agree_privacy", false));
        assertTrue(policy.isFinishing());
        DownloadHelpActivity help = open(DownloadHelpActivity.class, nextStarted(1000));
        help.onBackPressed();
        open(MainActivity.class, nextStarted(3000));
        assertTrue(help.isFinishing());
    }

    @Test
    public void declinedPolicyLeaves() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        PolicyActivity policy = open(PolicyActivity.class, nextStarted(8000));
        policy.findViewById(R.id.cancel_button).performClick();
        assertTrue(policy.isFinishing());
        // With a default of true, false here means the cancel wrote false rather than leaving the
        // key unset.
        assertFalse(PrefHelper.getDefaultPreferences().getBoolean("agree_privacy", true));
        // One pass of the looper lets whatever the cancel posted run; after it the queue must be
        // empty, so declining starts no screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void laterRunOpensMainDirectly() {
        PrefHelper.getDefaultPreferences().edit().putBoolean("agree_privacy", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        open(MainActivity.class, nextStarted(8000));
    }

    @Test
    public void backFromTheBackgroundTheSplashShowsTheAdOverTheLeftScreen() throws InterruptedException {
        PrefHelper.getDefaultPreferences().edit().putBoolean("agree_privacy", true).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity()); // the first start opens nothing
        main.pause().stop(); // home
        main.restart().resume(); // back to the app
        // Coming back from the background must have queued Splash, and the intent must carry
        // is_hot_start as true.
        Intent hot = shadowOf(app).getNextStartedActivity();
        SplashActivity splash = open(SplashActivity.class, hot);
        assertTrue(hot.getBooleanExtra("is_hot_start", false));
        // Up to 200 rounds of 50 ms, about ten seconds of wall time, for the ad to show and hide
        // and for Splash to finish.
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing()); // after the ad, displayed then hidden
        // That the ad was shown is known only from the log: some entry under the tag
        // AppOpenAdManager must read exactly onAdDisplayed.
        assertTrue(ShadowLog.getLogsForTag("AppOpenAdManager").stream().anyMatch(log -> log.msg.equals("onAdDisplayed")));
        assertNull(shadowOf(app).getNextStartedActivity()); // main is not opened anew
        assertFalse(main.get().isFinishing()); // the screen the user left is on top again
        PrefHelper.getDefaultPreferences().edit().remove("agree_privacy").commit(); // the default prefs outlive the test
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndBackOpensExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = main.binding.drawer;
        // Entries and screens pair by index: value_text1 opens DownloadHelpActivity, value_text2
        // VipActivity, value_text4 TermsActivity and value_text5 FeedbackActivity; value_text3 is
        // tested apart because it shows a fragment instead.
        int[] entries = {R.id.value_text1, R.id.value_text2, R.id.value_text4, R.id.value_text5};
        Class<?>[] screens = {DownloadHelpActivity.class, VipActivity.class, TermsActivity.class, FeedbackActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            Intent next = nextStarted(1000);
            assertNotNull(next);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        main.findViewById(R.id.value_text3).performClick();
        // The fragment tagged "policy" is looked up only after the looper has run what the tap
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("policy"));

        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), nextStarted(1000).getComponent().getClassName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.container).getVisibility());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
