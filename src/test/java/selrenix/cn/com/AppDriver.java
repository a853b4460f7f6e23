package selrenix.cn.com;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.util.PushOberver;
import stubserver.ApiServer;

/** Runs the app as the program does: the server stand-in on loopback, screens started by intent. */
public final class AppDriver {
    private static ApiServer server;
    private static Application serverApp;

    private AppDriver() {
    }

    /** The server stand-in, started anew with empty data for each test (each app); "api.url" points the app at it. */
    public static synchronized ApiServer server() {
        Thread.currentThread().setName("main"); // the app's main thread, named as Android names it (the app checks the name)
        freshApp();
        System.setProperty("api.url", server.baseUrl());
        return server;
    }

    /**
     * Each test runs a new app, as a new process would: the server stand-in starts with empty data, and no screen
     * of an earlier test still listens to the app's messages (PushOberver, EventBus).
     */
    private static void freshApp() {
        if (server != null && serverApp == RuntimeEnvironment.getApplication()) {
            return;
        }
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start(0);
        serverApp = RuntimeEnvironment.getApplication();
        try {
            Field listeners = PushOberver.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            ((List<?>) listeners.get(null)).clear();
            EventBus bus = EventBus.getDefault();
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object s : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
                if (s instanceof Activity || s instanceof Fragment || s instanceof RecyclerView.Adapter) {
                    bus.unregister(s);
                }
            }
            bus.removeAllStickyEvents();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The user taps "allow" on every runtime permission the app asks for. */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** The program starts with the saved user (permissions allowed) and opens Home, as after its start screen. */
    public static HomeActivity home() {
        grantPermissions();
        launch();
        advance(Duration.ofSeconds(3));
        waitFor("Home", () -> peekStarted() != null);
        return (HomeActivity) follow();
    }

    /** Signs the user up and in, and opens Home as the program does. */
    public static HomeActivity openHome(String phone, String type) {
        Accounts.signedIn(phone, type);
        return home();
    }

    /** The first view with this id under root that is shown (list rows reuse ids), or null. */
    public static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The manifest's launcher activity, started as the system starts it. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Starts the activity with a copy of the intent, as the system hands it over (extras parcelled). */
    public static Activity start(Intent intent) {
        server();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            Activity activity = Robolectric.buildActivity(cls, copy).setup().get();
            settle(200);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the app asked for last; null when it asked for none. */
    public static Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent last = null;
        while (next != null) {
            last = next;
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (last == null) {
            return null;
        }
        if (last.getComponent() == null) {
            last.setComponent(last.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        }
        return start(last);
    }

    /** The activity the app asked for last, without starting it. */
    public static Intent peekStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Runs the main looper, with background work (server calls) going on, for about ms. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run forward (delayed messages). */
    public static void advance(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Runs the main looper until the condition holds (fails after 10 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    /**
     * A finger's tap: it reaches only a view that is shown, enabled and has a size inside its window (a scrolling
     * parent first scrolls it into view), and it lands on whatever is drawn on top at the view's centre.
     */
    public static void tap(View v) {
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        if (!v.isShown() || !v.isEnabled() || v.getWidth() <= 0 || v.getHeight() <= 0) {
            throw new AssertionError("a finger cannot tap " + name + ": shown " + v.isShown() + ", enabled " + v.isEnabled()
                    + ", size " + v.getWidth() + "x" + v.getHeight());
        }
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        settle(50);
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r) || r.isEmpty()) {
            throw new AssertionError("a finger cannot tap " + name + ": outside its window");
        }
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        advance(Duration.ofMillis(ViewConfiguration.getPressedStateDuration() + 10)); // a list performs its click when the press shows
        settle(100);
    }

    /** Taps the view with this id in the activity's window. */
    public static void tap(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on " + activity);
        }
        tap(v);
    }

    /** Taps the shown text (a word on a button, a row's label) in the tree under root. */
    public static void tapText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no shown text \"" + text + "\" among:\n" + texts(root));
        }
        tap(v);
    }

    /** The first shown TextView under root whose text is exactly this; null if none. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts of a view tree, one a line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                sb.append(s).append('\n');
            }
        }
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            CharSequence what = v.getContentDescription();
            sb.append("[picture").append(what != null ? " " + what : "").append("]\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
