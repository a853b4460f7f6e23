package selrenix.cn.com.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The second record of open screens (BaseActivity adds itself in onCreate). It also counts the
 * started screens, through the application's lifecycle callbacks, to tell whether the app is in
 * the background.
 */
public class AppActivityManager {
    private static final AppActivityManager ins = new AppActivityManager();
    private static final String HOME = "selrenix.cn.com.activity.HomeActivity";

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private Application watched;
    private int started;

    public static AppActivityManager getIns() {
        return ins;
    }

    public void pushActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        watch(activity.getApplication());
        for (Activity a : alive()) {
            if (a == activity) {
                return;
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    /** Finishes every open screen. */
    public void popAllActivity() {
        for (Activity a : alive()) {
            a.finish();
        }
        activities.clear();
    }

    /** Finishes every open screen but the home screen. */
    public void closeAllUnclu_Home() {
        for (Activity a : alive()) {
            if (!HOME.equals(a.getClass().getName())) {
                a.finish();
            }
        }
    }

    /** True when no screen of the app is started (visible). */
    public boolean isInBackground() {
        return started <= 0;
    }

    /** The screens still open, dropping the ones finished or collected. */
    private List<Activity> alive() {
        List<Activity> list = new ArrayList<>();
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing() || a.isDestroyed()) {
                it.remove();
            } else {
                list.add(a);
            }
        }
        return list;
    }

    private void watch(Application application) {
        if (application == null || application == watched) {
            return;
        }
        watched = application;
        started = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityStarted(Activity activity) {
                started++;
            }

            @Override public void onActivityStopped(Activity activity) {
                if (started > 0) {
                    started--;
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }
}
