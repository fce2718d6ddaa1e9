package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;
import app.R;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.BloggerModel;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.BloggerActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.FeedbackActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.MainActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.StoryDetailsActivity;
import com.safedk.android.utils.Logger;

import analytics.Analytics;
import prefs.FlagStore;

/**
 * Static helpers that open this app's screens and outside apps. Every start goes through
 * startActivitySafely, which ignores a null intent.
 */
public class Navigator {
    /**
     * Sends the user to the launcher home screen. If no home activity resolves, or anything
     * throws, the context is cast to Activity and finished, so callers must pass an Activity.
     */
    public static void navigateHome(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            } else {
                ((Activity) context).finish();
            }
        } catch (Exception e) {
            ((Activity) context).finish();
        }
    }

    public static void openBlogger(Context context, BloggerModel blogger) {
        Intent intent = new Intent(context, BloggerActivity.class);
        intent.putExtra("extra_blogger_model", blogger);
        startActivitySafely(context, intent);
    }

    public static void openStoryDetails(Context context, Bundle bundle) {
        // The old pendingOne moves into pendingTwo before 2 is stored. Swapping these two lines
        // would lose the older value.
        MApp.pendingTwo = MApp.pendingOne;
        MApp.pendingOne = 2;
        Intent intent = new Intent(context, StoryDetailsActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivitySafely(context, intent);
        // This event is logged at most once, because the flag stays marked after the first call.
        // It runs after the start, so an exception from startActivity skips it.
        if (!FlagStore.isMarked("view_details")) {
            Analytics.getInstance(MApp.getAppContext()).logEvent("查看故事_1", "K1", "K1");
            FlagStore.mark("view_details");
        }
    }

    public static void openFeedback(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivitySafely(context, intent);
    }

    /**
     * Returns true only when Instagram's launch intent resolved and was started. Every other path
     * shows a toast and returns false, and the outer Throwable catch keeps even toast failures
     * from escaping.
     */
    public static boolean openInstagram(Context context) {
        boolean started = false;
        try {
            try {
                if (AppUtils.isPackageInstalled(context, "com.instagram.android")) {
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    if (launchIntent != null && launchIntent.resolveActivity(context.getPackageManager()) != null) {
                        // NEW_TASK starts Instagram in its own task and lets a non-Activity
                        // context start it.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivitySafely(context, launchIntent);
                        started = true;
                    }
                    if (!started) {
                        ToastUtils.showToastById(R.string.toast_open_instagram_failed);
                    }
                } else {
                    ToastUtils.showToastById(R.string.toast_instagram_no_installed);
                }
            } catch (Exception e) {
                ToastUtils.showToastById(R.string.toast_open_instagram_failed);
            }
        } catch (Throwable e) {
        }
        return started;
    }

    public static void openMain(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivitySafely(context, intent);
    }

    public static void openMainWithBounds(Context context, Bundle bundle, Rect sourceBounds) {
        Intent intent = new Intent(context, MainActivity.class);
        // The bounds are set as given and may be null. Extras from the bundle are added
        // afterwards.
        intent.setSourceBounds(sourceBounds);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivitySafely(context, intent);
    }

    public static void viewInInstagram(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricted to Instagram: when it cannot handle the uri, nothing starts, no toast is
        // shown and no event is logged.
        intent.setPackage("com.instagram.android");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
            // Logged once, and only after a successful start.
            if (!FlagStore.isMarked("sent_in")) {
                Analytics.getInstance(MApp.getAppContext()).logEvent("将故事发布到ins_1", "K1", "K1");
                FlagStore.mark("sent_in");
            }
        }
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
