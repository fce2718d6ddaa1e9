/*
 * Drives five screens through their own buttons under Robolectric and checks what a user would
 * see: enabled states, toast text, finishing, started intents and analytics log lines. Two helpers
 * read the results. toastText pulls the text from the newest toast's custom view. nextStarted
 * first idles the main looper so posted navigation runs, then takes the next activity intent the
 * application recorded. The exit test builds several screens in turn, so intents left by one step
 * are cleared before the next step is read.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.R;
import app.helper.ToastUtils;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.DownloadHelpActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.ExitActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.FeedbackActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.MainActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.SearchActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.TermsActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.VipActivity;

import com.android.billingclient.api.BillingResult;

import iab.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The feedback, terms, search, premium and exit screens, each driven through its own buttons. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void freshToastClock() {
        // The clock starts over in every test, but the last toast's time is a static that stays.
        ToastUtils.lastToastTime = 0;
    }

    /**
     * Returns null when no toast has been shown. Otherwise it reads the tv_tip text from the
     * toast's custom view, so a toast without that view fails with an exception rather than
     * returning null.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_tip)).getText().toString();
    }

    /**
     * Idling first matters, because navigation posted to the main looper has not been recorded
     * until then. getNextStartedActivity removes the intent it returns, so successive calls see
     * launches in order.
     */
    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void feedbackSubmitsOnlyWithTextThenClears() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The view with id feedback_title acts as the submit control, and it starts disabled while
        // the text field is empty.
        View submit = feedback.findViewById(R.id.feedback_title);
        assertFalse(submit.isEnabled());

        // Enabling follows the suggestion text. Both the text and the rating then appear in the
        // analytics lines checked below, with the rating logged as 4.5.
        feedback.binding.ratingBar.setRating(4.5f);
        feedback.binding.input5.setText("Saves fine & fast");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals(feedback.getString(R.string.toast_thanks_to_feedback), toastText());
        // Events are read from Robolectric's captured log under the Analytics tag. The log's
        // string form is also the failure message, so a miss shows what was logged.
        String logged = ShadowLog.getLogsForTag("Analytics").toString();
        assertTrue(logged, logged.contains("logEventWithParam(FeedBack, Suggestion, Saves fine & fast)"));
        assertTrue(logged, logged.contains("logEventWithParam(FeedBack, start rate, 4.5)"));
        // Sending empties the field, and that turns the submit control back off.
        assertEquals("", feedback.binding.input5.getText().toString());
        assertFalse(submit.isEnabled());

        // feedback_button4 closes the screen.
        feedback.findViewById(R.id.feedback_button4).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void termsShowTheShippedTextAndBackCloses() {
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        // Only the opening words of the terms text in the label are checked, and the caption must
        // show the dialog title string.
        assertTrue(terms.binding.label.getText().toString().startsWith("InsSaver Terms of Use"));
        assertEquals(terms.getString(R.string.dialog_help_terms_title), terms.binding.contentInclude.caption.getText().toString());
        assertFalse(terms.isFinishing());
        // The action button of the included content layout closes the screen.
        terms.binding.contentInclude.actionButton.performClick();
        assertTrue(terms.isFinishing());
    }

    /**
     * Passes the text under the search_content extra, and returns the screen after create, start
     * and resume.
     */
    private static SearchActivity search(String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_content", content);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void searchOpensUrlsAsTheyAreAndEncodesQueries() {
        // Plain text becomes a search URL with the query form-encoded. For "cats & dogs #1",
        // spaces turn into +, & into %26 and # into %23, so the symbols stay inside the q
        // parameter.
        assertEquals("https://www.google.com/search?q=cats+%26+dogs+%231",
                search("cats & dogs #1").binding.ampHtml.getText().toString());

        SearchActivity page = search("https://www.instagram.com/p/abc/");
        assertEquals("https://www.instagram.com/p/abc/", page.binding.ampHtml.getText().toString());
        // No page loads here, so the client's onPageStarted is called by hand. The address text
        // then shows the new address, query included.
        page.binding.webview.getWebViewClient().onPageStarted(page.binding.webview, "https://www.instagram.com/p/abc/?next", null);
        assertEquals("https://www.instagram.com/p/abc/?next", page.binding.ampHtml.getText().toString());
        page.binding.back.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void vipTogglesPairUpAndUnpaidPurchaseFails() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // primaryToggle selects the monthly plan and clears the yearly one, so the two toggles act
        // as a pair with one checked.
        vip.findViewById(R.id.primaryToggle).performClick();
        assertTrue(vip.getMonthToggle().isChecked());
        assertFalse(vip.getYearToggle().isChecked());
        // After two taps the yearly toggle is still checked, so tapping the checked toggle a
        // second time does not uncheck it.
        vip.getYearToggle().performClick();
        vip.getYearToggle().performClick();
        assertTrue(vip.getYearToggle().isChecked());
        assertFalse(vip.getMonthToggle().isChecked());

        // With no billing available in the test, the purchase fails. A toast says so, the VIP
        // state stays off and the plan toggles remain on screen.
        vip.findViewById(R.id.actionButton).performClick();
        assertEquals(vip.getString(R.string.purchase_failed), toastText());
        assertFalse(AppState.getInstance().isVip());
        assertEquals(View.VISIBLE, vip.getMonthToggle().getVisibility());

        // The policy dialog is kept in a field so its open state can be checked, and its own
        // button closes it.
        vip.findViewById(R.id.policyButton).performClick();
        assertTrue(vip.policyDialog.isShowing());
        vip.policyDialog.findViewById(R.id.policy_dialog_button).performClick();
        assertFalse(vip.policyDialog.isShowing());

        vip.findViewById(R.id.back).performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void vipSubscribeWithNoTapBuysTheCheckedYearlyPlan() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // A one-element array lets the anonymous subclass record the product id, because inner
        // classes may only capture effectively final locals.
        String[] bought = new String[1];
        // The override still calls super, so the purchase runs as before and only the product id
        // is captured.
        vip.setBillingHelper(new AppState(vip) {
            @Override
            public BillingResult launchPurchase(Activity activity, String productId, String productType) {
                bought[0] = productId;
                return super.launchPurchase(activity, productId, productType);
            }
        });
        // The yearly plan is checked from the start, so tapping subscribe without choosing buys
        // vip_year.
        assertTrue(vip.getYearToggle().isChecked());
        assertFalse(vip.getMonthToggle().isChecked());
        vip.findViewById(R.id.actionButton).performClick();
        assertEquals("vip_year", bought[0]);
    }

    /**
     * Builds a new ExitActivity on each call, because every button under test finishes the screen
     * it was tapped on.
     */
    private static ExitActivity exit() {
        return Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    @Test
    public void exitButtons() {
        ExitActivity cancel = exit();
        // Tapping the body does not close the screen; only the buttons do.
        cancel.binding.body.getRoot().performClick();
        assertFalse(cancel.isFinishing());
        cancel.findViewById(R.id.primary_button).performClick();
        assertTrue(cancel.isFinishing());

        // The home intent resolves to nothing in a bare Robolectric package manager, so a launcher
        // entry is registered for it before the quit button is tried.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "launcher";
        launcher.activityInfo.name = "launcher.Home";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(home, launcher);
        ExitActivity quit = exit();
        quit.findViewById(R.id.secondary_button).performClick();
        Intent started = nextStarted();
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(quit.isFinishing());

        // MainActivity is set up before the settings button is tapped, because the test then waits
        // for that screen's drawer to open.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ExitActivity settings = exit();
        settings.findViewById(R.id.action_setting).performClick();
        DrawerLayout drawer = main.get().binding.drawer;
        // Robolectric draws no frames, so the drawer's slide is stepped here as drawing would.
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(settings.isFinishing());
        // Destroying MainActivity and clearing the recorded intents means the next nextStarted
        // call returns the icon's launch, not one left over from this step.
        main.destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ExitActivity icon = exit();
        icon.findViewById(R.id.icon).performClick();
        // The icon opens the download help screen and also closes the exit screen.
        assertEquals(DownloadHelpActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(icon.isFinishing());
    }
}
