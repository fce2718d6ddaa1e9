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
 *   back             the back key: the dialog on show, else the activity on top
 *   shot FILE        a PNG of the screen (720x1280)
 *   tree             the views on screen with their id names and texts
 *   quit
 * After each it prints the activity on top and the latest toast's text if new. Time runs as on a phone: the main
 * looper's clock follows the wall clock, the top activity's windows are laid out and drawn on every tick (so
 * animations and scrolls run), and activities the app starts are created and stacked (back pops). Files may be
 * deleted, as on Android (the JVM's SecurityManager check that FileUtils asks is allowed). WebViews load through
 * BrowserShadow.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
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
    /** The app's activities, top first. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private Application app;
    private long clock;
    private Toast lastToast;
    private Bitmap screen;
    /** A view named in the last search that is shown but outside the visible part of its window. */
    private View offScreen;

    @Test
    public void run() throws Exception {
        System.setProperty(ServerSetting.KEY, "http://127.0.0.1:" + StandInServer.start(0));
        app = RuntimeEnvironment.getApplication();
        screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Policy.setPolicy(new Policy() {
            @Override
            public boolean implies(ProtectionDomain domain, Permission permission) {
                return true;
            }
        });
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
                View view = find(rest);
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
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else if (!stack.isEmpty()) {
                    stack.peek().get().onBackPressed();
                }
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
                throw new IllegalArgumentException("commands: tap NAME, type NAME TEXT, swipe NAME left|right|up|down, back, shot FILE, tree, quit");
        }
    }

    /** Runs the app for a second, then prints the activity on top and a new toast. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            tick();
        }
        System.out.println("top: " + (stack.isEmpty() ? "none" : stack.peek().get().getClass().getName()));
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("toast: " + (toast.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(toast.getView())));
        }
    }

    /** Runs what is due on the main looper, starts the activities asked for and ends the finished ones. */
    private void tick() throws ClassNotFoundException {
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - clock)));
        clock = now;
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
        if (!stack.isEmpty() && stopped.remove(stack.peek())) {
            stack.peek().restart().resume();
        }
        draw(new Canvas(screen));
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

    /** The texts of the TextViews in a view, as a custom toast shows them. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            texts.append(texts.length() > 0 && !text.isEmpty() ? " " : "").append(text);
        }
        return texts.toString();
    }

    private void start(Intent intent) throws ClassNotFoundException {
        ComponentName target = intent.resolveActivity(app.getPackageManager());
        if (target == null || !target.getPackageName().equals(app.getPackageName())) {
            System.out.println("outside the app: " + intent);
            return;
        }
        if (!stack.isEmpty() && stopped.add(stack.peek())) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(Class.forName(target.getClassName()).asSubclass(Activity.class), intent).setup());
    }

    /** The top activity's windows (its own, then its dialogs and popups), bottom first. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (stack.isEmpty()) {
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
     * Lays out and draws the screen at 720x1280: the activity's window, each dialog or popup over it on a dimmed
     * screen, filling it where its window is MATCH_PARENT, else centred at its content's size.
     */
    private void draw(Canvas canvas) {
        for (View root : windows()) {
            boolean main = root == stack.peek().get().getWindow().getDecorView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            root.measure(spec(720, main || params.width == ViewGroup.LayoutParams.MATCH_PARENT),
                    spec(1280, main || params.height == ViewGroup.LayoutParams.MATCH_PARENT));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            canvas.save();
            if (!main) {
                canvas.drawColor(0x99000000);
                canvas.translate((720 - root.getWidth()) / 2f, (1280 - root.getHeight()) / 2f);
            }
            root.draw(canvas);
            canvas.restore();
        }
    }

    private static int spec(int size, boolean fill) {
        return View.MeasureSpec.makeMeasureSpec(size, fill ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }
}
