package selrenix.cn.com.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open screens: BaseActivity pushes itself once its layout is set and pops itself
 * when destroyed; popAllActivityFromStack finishes every screen on it (sign-out, kick-off).
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> stack = new ArrayList<>();

    public static ActivityManager getActivityManager() {
        return instance;
    }

    public void pushActivity2Stack(Activity activity) {
        if (activity != null && !stack.contains(activity)) {
            stack.add(activity);
        }
    }

    /** Takes the screen off the stack (called as it is destroyed). */
    public void popActivityStack(Activity activity) {
        stack.remove(activity);
    }

    public void popAllActivityFromStack() {
        List<Activity> all = new ArrayList<>(stack);
        stack.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
