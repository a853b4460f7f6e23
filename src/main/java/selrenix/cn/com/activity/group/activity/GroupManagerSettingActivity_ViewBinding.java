/*
 * Binds GroupManagerSettingActivity's annotated fields and click methods to views under a root.
 * The constructor finds the title bar, edit label and list by id, and attaches debounced click
 * listeners to the edit label and the close control. unbind clears those fields and listeners and
 * may run only once.
 */
package selrenix.cn.com.activity.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class GroupManagerSettingActivity_ViewBinding implements Unbinder {
    private GroupManagerSettingActivity target;

    /**
     * Clickable views kept so unbind can detach their listeners.
     */
    private View view2131298464;
    private View view2131298445;

    @UiThread
    public GroupManagerSettingActivity_ViewBinding(GroupManagerSettingActivity target) {
        // Roots the lookups at the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupManagerSettingActivity_ViewBinding(final GroupManagerSettingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a RelativeLayout; the string names the
        // field in that error.
        target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'tv_delete'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        view2131298464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_delete(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Only the click method is bound here, since the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
        view2131298445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_close_activity(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupManagerSettingActivity target = this.target;
        // A second unbind throws instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_title_pp = null;
        target.tv_delete = null;
        target.recyclerView = null;

        view2131298464.setOnClickListener(null);
        view2131298464 = null;
        view2131298445.setOnClickListener(null);
        view2131298445 = null;
    }
}
