package selrenix.cn.com.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's own stack of fragments in one container: replace starts a new stack, push shows a
 * fragment over the current one, back removes the top one (false when there is nothing to go
 * back to, so the screen handles Back itself).
 */
public class FragmentStack {
    private final FragmentActivity activity;
    private final FragmentManager manager;
    private final int containerId;
    private final List<Fragment> stack = new ArrayList<>();

    public FragmentStack(FragmentActivity activity, FragmentManager manager, int containerId) {
        this.activity = activity;
        this.manager = manager;
        this.containerId = containerId;
    }

    public void replace(Fragment fragment) {
        checkContainer();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment old : stack) {
            transaction.remove(old);
        }
        stack.clear();
        transaction.replace(containerId, fragment);
        transaction.commitAllowingStateLoss();
        stack.add(fragment);
    }

    public void push(Fragment fragment) {
        checkContainer();
        FragmentTransaction transaction = manager.beginTransaction();
        if (!stack.isEmpty()) {
            transaction.hide(stack.get(stack.size() - 1));
        }
        transaction.add(containerId, fragment);
        transaction.commitAllowingStateLoss();
        stack.add(fragment);
    }

    public boolean back() {
        if (stack.size() < 2 || activity.isFinishing()) {
            return false;
        }
        Fragment top = stack.remove(stack.size() - 1);
        manager.beginTransaction()
                .remove(top)
                .show(stack.get(stack.size() - 1))
                .commitAllowingStateLoss();
        return true;
    }

    private void checkContainer() {
        if (containerId <= 0) {
            throw new IllegalStateException(activity.getClass().getSimpleName() + " has no fragment container (containerId)");
        }
    }
}
