/*
 * Device stand-in (our own code): runs the app in Robolectric as a phone would. stubs/device/start runs it
 * through JUnit, so that Robolectric sets up its sandbox. It starts the stand-in server, points the app's host
 * setting (app.helper.ServerSetting) at it, launches the manifest's launcher activity and reads commands from
 * standard input, one a line:
 *   tap NAME         clicks the view whose id name or text is NAME (or its nearest clickable parent), or
 *                    sends the form of a WebView's page whose submit button is labelled NAME; as a finger, it
 *                    reaches only an enabled view inside the visible part of its window
 *   swipe NAME left|right|up|down
 *                    drags a finger across the view NAME in that direction (turns a page, pulls to refresh)
 *   type NAME TEXT   puts TEXT into the text field NAME, or into a WebView page's form field NAME
 *   back             the back key: to the dialog or popup on top, else to the activity on top
 *   home             the home key: the top activity is paused and stopped, the launcher is on screen
 *   open             the launcher icon: back to the app as it was left, or its launcher activity
 *   network off|on   the connectivity that the app reads changes, and CONNECTIVITY_ACTION is broadcast
 *   shot FILE        a PNG of the screen (720x1280)
 *   tree             the views on screen with their id names and texts
 *   quit
 * After each it prints the activity on top, the latest toast's text if new and the texts of each newly posted
 * notification; `tap` on a posted notification's text sends its content intent. Time runs as on a phone: the main
 * looper's clock follows the wall clock, ACTION_TIME_TICK is broadcast at each minute, the top activity's windows
 * are laid out and drawn on every tick (so animations and scrolls run), activities the app starts are created and
 * stacked (back pops), and services it starts are created and started (and destroyed when it stops them). Files
 * may be deleted, as on Android (the JVM's SecurityManager check that FileUtils asks is allowed). External storage
 * has one root, and the media scanner indexes each file announced with ACTION_MEDIA_SCANNER_SCAN_FILE in the media
 * store (MediaIndex). A launcher, a share target, the Play store and Instagram are installed as plain stand-ins:
 * what the app starts there prints "outside the app", and the launcher sends the app to the background. The
 * stand-in server sends media at a phone network's pace. WebViews load through BrowserShadow.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.security.Permission;
import java.security.Policy;
import java.security.ProtectionDomain;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.helper.ServerSetting;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowserShadow.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
    private static final String LAUNCHER = "device.launcher";
    /** The app's activities, top first. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** The app's running services, by class name. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<Notification> notified = new HashSet<>();
    /** Whether the app is in the background, the launcher on screen. */
    private boolean home;
    private int startId;
    private long nextTimeTick;
    /** The network that `network on` brings back. */
    private NetworkInfo network;
    private Application app;
    private long clock;
    private Toast lastToast;
    private Bitmap screen;
    /** A view named in the last search that is shown but outside the visible part of its window. */
    private View offScreen;

    @Test
    public void run() throws Exception {
        System.setProperty(ServerSetting.KEY, "http://127.0.0.1:" + StandInServer.start(0));
        StandInServer.pace = 8000;
        app = RuntimeEnvironment.getApplication();
        screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Policy.setPolicy(new Policy() {
            @Override
            public boolean implies(ProtectionDomain domain, Permission permission) {
                return true;
            }
        });
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
        IntentFilter scan = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.addDataScheme("file");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The row holds only the file's path; Android's media scanner also records such
                // columns as size, MIME type, dates and dimensions, which rows made here lack.
                ContentValues file = new ContentValues();
                file.put(MediaStore.MediaColumns.DATA, intent.getData().getPath());
                app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), file);
            }
        }, scan, Context.RECEIVER_EXPORTED);
        network = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        install(LAUNCHER, filter(Intent.ACTION_MAIN, Intent.CATEGORY_HOME, null));
        install("device.share", filter(Intent.ACTION_SEND, null, null, "text/plain", "image/*", "video/*"),
                filter(Intent.ACTION_SEND_MULTIPLE, null, null, "image/*", "video/*"));
        install("com.android.vending", filter(Intent.ACTION_VIEW, null, "market"));
        IntentFilter posts = filter(Intent.ACTION_VIEW, null, "https");
        posts.addDataAuthority("www.instagram.com", null);
        install("com.instagram.android", filter(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null), posts,
                filter(Intent.ACTION_SEND, null, null, "image/*", "video/*"),
                filter(Intent.ACTION_SEND_MULTIPLE, null, null, "image/*", "video/*"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line.trim());
                }
            } catch (Exception ignored) {
            }
            lines.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        clock = System.currentTimeMillis();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        for (String line; !"quit".equals(line = lines.poll(50, TimeUnit.MILLISECONDS)); ) {
            tick();
            if (line != null && !line.isEmpty()) {
                System.out.println("> " + line);
                try {
                    command(line.split(" ", 3), line.substring(line.indexOf(' ') + 1));
                } catch (RuntimeException e) {
                    System.out.println("error: " + e.getMessage());
                }
                settle();
            }
        }
        StandInServer.stop();
    }

    private void command(String[] words, String rest) throws Exception {
        switch (words[0]) {
            case "tap":
                View view;
                try {
                    view = find(rest);
                } catch (IllegalArgumentException e) {
                    if (!tapNotification(rest)) {
                        throw e;
                    }
                    break;
                }
                if (view instanceof WebView) {
                    ((BrowserShadow) Shadow.extract(view)).submit(rest);
                    break;
                }
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (!view.isEnabled()) {
                    System.out.println(rest + " is disabled: the tap does nothing");
                } else {
                    // A tap is a bare performClick with no touch events, so touch listeners,
                    // pressed states and gesture detectors never see it, unlike a finger on a
                    // phone.
                    view.performClick();
                }
                break;
            case "swipe":
                swipe(find(words[1]), words.length > 2 ? words[2] : "");
                break;
            case "type":
                View field = find(words[1]);
                if (field instanceof WebView) {
                    ((BrowserShadow) Shadow.extract(field)).type(words[1], words.length > 2 ? words[2] : "");
                } else {
                    ((TextView) field).setText(words.length > 2 ? words[2] : "");
                }
                break;
            case "back":
                List<View> windows = windows();
                if (home || windows.isEmpty()) {
                    break;
                } else if (windows.size() > 1) {
                    View top = windows.get(windows.size() - 1);
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    // With only the activity's window on screen, onBackPressed is called directly,
                    // so the activity's onKeyDown and onKeyUp never get KEYCODE_BACK as they would
                    // from a real back key.
                    stack.peek().get().onBackPressed();
                }
                break;
            case "home":
                home();
                break;
            case "open":
                home = false;
                if (stack.isEmpty()) {
                    start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
                }
                break;
            case "network":
                shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo("off".equals(rest) ? null : network);
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                break;
            case "shot":
                shot(rest);
                break;
            case "tree":
                for (View root : windows()) {
                    tree(root, "");
                }
                break;
            default:
                throw new IllegalArgumentException("commands: tap NAME, type NAME TEXT, swipe NAME left|right|up|down, back, home, open, network off|on, shot FILE, tree, quit");
        }
    }

    /** Runs the app for a second, then prints the activity on top, a new toast and new notifications. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            tick();
        }
        System.out.println("top: " + (home ? "the launcher" : stack.isEmpty() ? "none" : stack.peek().get().getClass().getName()));
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("toast: " + (toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                    : String.join(" ", texts(toast.getView(), new ArrayList<>()))));
        }
        for (StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            if (notified.add(posted.getNotification())) {
                System.out.println("notification: " + String.join(" ", texts(posted.getNotification())));
            }
        }
    }

    /** Sends the content intent of the posted notification that shows NAME, as a tap on it does. */
    private boolean tapNotification(String name) throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification notification = posted.getNotification();
            if (texts(notification).contains(name)) {
                notification.contentIntent.send();
                if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    manager.cancel(posted.getTag(), posted.getId());
                }
                return true;
            }
        }
        return false;
    }

    /** The texts that a notification shows: its own view's, else its title and text. */
    private List<String> texts(Notification notification) {
        List<String> texts = new ArrayList<>();
        if (notification.contentView != null) {
            return texts(notification.contentView.apply(app, null), texts);
        }
        for (String key : new String[] {Notification.EXTRA_TITLE, Notification.EXTRA_TEXT}) {
            if (notification.extras.getCharSequence(key) != null) {
                texts.add(notification.extras.getCharSequence(key).toString());
            }
        }
        return texts;
    }

    /**
     * Runs what is due on the main looper, broadcasts the minute's time tick, starts the activities and services
     * asked for and ends the finished or stopped ones.
     */
    private void tick() throws ClassNotFoundException {
        long now = System.currentTimeMillis();
        // Time moves in steps of about 50 ms, so tasks that fall due inside one step all run
        // together at its end, slightly late, rather than each at its own moment as on a phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - clock)));
        clock = now;
        if (clock >= nextTimeTick) {
            if (nextTimeTick > 0) {
                app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            }
            nextTimeTick = (clock / 60000 + 1) * 60000;
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
            }
            // One counter serves every service, so a service's start ids can skip numbers, while
            // Android counts each service's start requests on its own, from 1.
            services.get(name).withIntent(intent).startCommand(0, ++startId);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            start(intent);
        }
        for (Iterator<ActivityController<? extends Activity>> i = stack.iterator(); i.hasNext(); ) {
            ActivityController<? extends Activity> c = i.next();
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                if (!c.get().isDestroyed()) {
                    (stopped.remove(c) ? c : c.pause().stop()).destroy();
                }
                i.remove();
            }
        }
        if (!home && !stack.isEmpty() && stopped.remove(stack.peek())) {
            stack.peek().restart().resume();
        }
        draw(new Canvas(screen));
    }

    /** The home key: the app goes to the background, its top activity paused and stopped. */
    private void home() {
        // Only pause and stop are run: the activity gets no onUserLeaveHint or
        // onSaveInstanceState, which Android sends when the user leaves by the home key.
        if (!stack.isEmpty() && stopped.add(stack.peek())) {
            stack.peek().pause().stop();
        }
        home = true;
    }

    /** Installs a plain stand-in of another app: one activity that answers the given intent filters. */
    private void install(String packageName, IntentFilter... filters) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(info);
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(activity);
        for (IntentFilter filter : filters) {
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            packages.addIntentFilterForActivity(activity, filter);
        }
    }

    private static IntentFilter filter(String action, String category, String scheme, String... types) throws Exception {
        IntentFilter filter = new IntentFilter(action);
        if (category != null) {
            filter.addCategory(category);
        }
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        for (String type : types) {
            filter.addDataType(type);
        }
        return filter;
    }

    /** A finger's drag across the view from one side to the other, made of touch events over about 200 ms. */
    private void swipe(View view, String direction) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f, dx = 0, dy = 0;
        switch (direction) {
            case "left": dx = -0.8f * view.getWidth(); break;
            case "right": dx = 0.8f * view.getWidth(); break;
            case "up": dy = -0.8f * view.getHeight(); break;
            case "down": dy = 0.8f * view.getHeight(); break;
            default: throw new IllegalArgumentException("swipe NAME left|right|up|down");
        }
        x -= dx / 2;
        y -= dy / 2;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * i / 10, y + dy * i / 10, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            Thread.sleep(20);
            tick();
        }
    }

    /** Adds the texts of the TextViews in a view, as a custom toast or notification shows them. */
    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    private void start(Intent intent) throws ClassNotFoundException {
        ComponentName target = intent.resolveActivity(app.getPackageManager());
        if (target == null || !target.getPackageName().equals(app.getPackageName())) {
            Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("outside the app: " + intent + (chosen == null ? "" : ", choosing for " + chosen));
            if (target != null && target.getPackageName().equals(LAUNCHER)) {
                home();
            }
            return;
        }
        home = false;
        // The activity below is stopped before the new one is created; Android pauses it first but
        // stops it only once the new activity has resumed.
        if (!stack.isEmpty() && stopped.add(stack.peek())) {
            stack.peek().pause().stop();
        }
        // Every start pushes a new instance whatever the intent's flags or the activity's launch
        // mode, so the reuse that flags such as FLAG_ACTIVITY_CLEAR_TOP or a singleTop launch mode
        // give on Android does not happen here.
        stack.push(Robolectric.buildActivity(Class.forName(target.getClassName()).asSubclass(Activity.class), intent).setup());
    }

    /** The top activity's windows (its own, then its dialogs and popups), bottom first. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (home || stack.isEmpty()) {
            return windows;
        }
        Activity top = stack.peek().get();
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : roots) {
            Context context = root.getContext();
            while (context != top && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (root == top.getWindow().getDecorView() || context == top) {
                windows.add(root);
            }
        }
        return windows;
    }

    /**
     * The shown view named NAME (id name, text or content description), topmost window first, as a finger reaches it:
     * inside the visible part of its window, and not under a modal window.
     */
    private View find(String name) {
        offScreen = null;
        List<View> windows = windows();
        boolean covered = false;
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), name);
            if (view != null) {
                if (covered) {
                    throw new IllegalArgumentException(name + " is under a dialog, which takes every touch");
                }
                return view;
            }
            // A window with FLAG_NOT_FOCUSABLE but without FLAG_NOT_TOUCH_MODAL counts here as
            // taking every touch, although Android treats FLAG_NOT_FOCUSABLE as also setting
            // FLAG_NOT_TOUCH_MODAL.
            covered |= (((WindowManager.LayoutParams) windows.get(i).getLayoutParams()).flags
                    & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0;
        }
        throw new IllegalArgumentException(offScreen != null ? name + " is outside the visible part of its window"
                : "no view " + name + " on screen");
    }

    private View find(View view, String name) {
        if (!view.isShown()) {
            return null;
        }
        if (name.equals(idName(view)) || view instanceof TextView && name.contentEquals(((TextView) view).getText())
                || name.contentEquals(String.valueOf(view.getContentDescription()))
                || view instanceof WebView && (((BrowserShadow) Shadow.extract(view)).fields().contains(name)
                || ((BrowserShadow) Shadow.extract(view)).fields().contains("[" + name + "]"))) {
            if (view.getGlobalVisibleRect(new Rect())) {
                return view;
            }
            offScreen = view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private void tree(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (view instanceof WebView) {
            text = ((WebView) view).getUrl() + " " + ((BrowserShadow) Shadow.extract(view)).fields();
        }
        if (id != null || text != null && text.length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + (id == null ? "" : " #" + id)
                    + (text == null || text.length() == 0 ? "" : " \"" + text + "\"") + (view.isClickable() ? " (tap)" : ""));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tree(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    /** A PNG of the screen. */
    private void shot(String file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /**
     * Lays out and draws the screen at 720x1280: the activity's window, then each dialog or popup over it, filling
     * the screen where its window is MATCH_PARENT, else at its content's size where its gravity and offset put it
     * (a dialog centred, a popup by its anchor) and kept on the screen, dimming what is under it where its window
     * asks for that.
     */
    private void draw(Canvas canvas) {
        for (View root : windows()) {
            boolean main = root == stack.peek().get().getWindow().getDecorView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            // The activity's window gets the full 720x1280 with no status or navigation bar taking
            // room, unlike a phone's screen.
            root.measure(spec(720, main || params.width == ViewGroup.LayoutParams.MATCH_PARENT),
                    spec(1280, main || params.height == ViewGroup.LayoutParams.MATCH_PARENT));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            canvas.save();
            if (!main) {
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                }
                Rect at = new Rect();
                Gravity.apply(params.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, 720, 1280), params.x, params.y,
                        at, View.LAYOUT_DIRECTION_LTR);
                canvas.translate(Math.max(0, Math.min(at.left, 720 - at.width())), Math.max(0, Math.min(at.top, 1280 - at.height())));
            }
            root.draw(canvas);
            canvas.restore();
        }
    }

    private static int spec(int size, boolean fill) {
        return View.MeasureSpec.makeMeasureSpec(size, fill ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }
}
