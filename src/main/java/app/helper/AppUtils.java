/*
 * Static Android helpers used across the app: reading the app's version name, opening a store
 * listing with a web fallback, reading and writing the clipboard through MApp's application
 * context, converting dp to pixels, finding the current process name, hiding the soft keyboard,
 * checking installed packages, debouncing clicks and tinting the status bar. The methods do not
 * depend on each other, with two exceptions: openMarket starts its intents through
 * startActivitySafely, and isDoubleClick keeps its state in the shared static lastClickTime. Many
 * failures are absorbed as an empty string, null, false or a toast rather than thrown to the
 * caller.
 */
package app.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;
import app.R;
import com.safedk.android.utils.Logger;

import util.Logger2;

public class AppUtils {
    /**
     * Looks up this package's own PackageInfo. A null or empty versionName and a lookup exception
     * both yield an empty string, so callers never receive null.
     */
    public static String getVersionName(Context context) {
        String strVersionName = "";
        try {
            strVersionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
            if (strVersionName != null && strVersionName.length() > 0) {
                return strVersionName;
            }
            return "";
        } catch (Exception e) {
            Logger2.error("VersionInfo", "Exception");
        }
        return strVersionName;
    }

    public static void openMarket(Context context, String packageName, String webLink) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
        goToMarket.setData(uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (goToMarket.resolveActivity(context.getPackageManager()) != null) {
            goToMarket.setPackage("com.android.vending");
            try {
                startActivitySafely(context, goToMarket);
            } catch (ActivityNotFoundException anf) {
                ToastUtils.showToastById(R.string.play_store_app_is_not_found);
            }
        } else {
            // No market app: fall back to the web link
            goToMarket.setData(Uri.parse(webLink));
            if (goToMarket.resolveActivity(context.getPackageManager()) != null) {
                try {
                    startActivitySafely(context, goToMarket);
                } catch (ActivityNotFoundException anf) {
                    ToastUtils.showToastById(R.string.play_store_app_is_not_found);
                }
            } else {
                ToastUtils.showToastById(R.string.play_store_app_is_not_found);
            }
        }
    }

    /**
     * Returns the text of the primary clip's first item. It returns an empty string when there is
     * no clipboard service, no clip, or the item has no text, such as a clip holding only a URI.
     */
    public static String getClipboardText() {
        ClipboardManager cm = (ClipboardManager) MApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null) {
            return "";
        }
        ClipData.Item item = clip.getItemAt(0);
        CharSequence text = item.getText();
        if (text == null) {
            return "";
        }
        return text.toString();
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest. For example, 3 dp at density 2.5 gives 7.5
     * + 0.5 = 8.0, which casts to 8, and 10 dp at 2.625 gives 26.75, which casts to 26.
     */
    public static int dpToPx(final Context context, final float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Scans the running app processes for the entry whose pid equals this process's pid and
     * returns its name. It returns null for a null context, no ActivityManager, no match, or a
     * NullPointerException, for instance when getRunningAppProcesses returns null.
     */
    public static String getProcessName(Context context) {
        if (context == null) return null;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        } catch (NullPointerException e) {
        }
        return null;
    }

    /**
     * Hides the soft keyboard for the window the view is attached to. A null view is ignored.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) MApp.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A successful getPackageInfo lookup means installed, and NameNotFoundException means not
     * installed. A null or empty name returns false without querying.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        if (TextUtils.isEmpty(packagename)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Time in milliseconds of the last click that isDoubleClick accepted. It is static and public,
     * so every caller shares it, and a click in one place suppresses clicks anywhere else within
     * the window.
     */
    public static long lastClickTime;

    // True when called again within 800 ms of the last accepted call
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long elapsed = time - lastClickTime;
        // Requiring elapsed > 0 means the first call (lastClickTime 0) and a clock that moved
        // backwards never count as double clicks. Rejected calls do not move lastClickTime. Taps
        // at 0, 500 and 900 ms therefore accept 0, reject 500 and accept 900, which is 900 ms
        // after the last accepted call.
        if (0 < elapsed && elapsed < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Stores content as a plain-text clip labelled "Label". Any exception while setting the clip
     * is printed and swallowed.
     */
    public static void copyToClipboard(String content) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) MApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("Label", content);
        try {
            myClipboard.setPrimaryClip(myClip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Lollipop and later, the system-bar background flag is added first because the status bar
     * color only shows when the window draws system bar backgrounds. Older versions are left
     * unchanged, and any exception is printed and swallowed.
     */
    public static void setStatusBarColor(@NonNull Activity activity, @ColorRes int colorId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a fixed marker, returns without doing anything for a null intent, and otherwise starts
     * the intent directly. It does not catch ActivityNotFoundException, so callers such as
     * openMarket handle that themselves.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }
}
