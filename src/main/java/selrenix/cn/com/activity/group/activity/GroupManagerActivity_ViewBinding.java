/*
 * Binds GroupManagerActivity's annotated fields and click methods to views under a given root. The
 * constructor looks up each required view by id, stores it on the activity and wires click
 * listeners that call the matching activity method. It keeps the clickable views in private fields
 * so unbind can detach them later. unbind clears the activity's fields and listeners and can run
 * only once per binding.
 */
package selrenix.cn.com.activity.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class GroupManagerActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which marks the binding as cleared.
     */
    private GroupManagerActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View view2131298195;
    private View view2131298196;
    private View view2131296523;
    private View view2131296530;
    private View view2131298437;

    @UiThread
    public GroupManagerActivity_ViewBinding(GroupManagerActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupManagerActivity_ViewBinding(final GroupManagerActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not found under source; the description string only names the field
        // and method in that error message.
        view = Utils.findRequiredView(source, R.id.swt_allow_invite, "field 'swt_allow_invite' and method 'swt_allow_invite'");
        // Also fails if the view found is not a Switch.
        target.swt_allow_invite = Utils.castView(view, R.id.swt_allow_invite, "field 'swt_allow_invite'", Switch.class);
        view2131298195 = view;
        // DebouncingOnClickListener ignores a click that arrives immediately after another has
        // been handled, so a quick double tap does not send the setting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.swt_allow_invite(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.swt_begin_search_group, "field 'swt_begin_search_group' and method 'swt_begin_search_group'");
        target.swt_begin_search_group = Utils.castView(view, R.id.swt_begin_search_group, "field 'swt_begin_search_group'", Switch.class);
        view2131298196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.swt_begin_search_group(p0);
            }
        });
        // The list and count views only need lookup and a type check; they take no click handler.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_group_count = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tv_group_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_setting_group, "method 'cl_setting_group'");
        view2131296523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cl_setting_group(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_transtor_group, "method 'cl_transtor_group'");
        view2131296530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cl_transtor_group(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cencel_gorup, "method 'tv_cencel_gorup'");
        view2131298437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_cencel_gorup(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupManagerActivity target = this.target;
        // A second call throws rather than touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swt_allow_invite = null;
        target.swt_begin_search_group = null;
        target.recyclerView = null;
        target.tv_group_count = null;

        // Detaching the listeners drops the reference to the activity that each one holds through
        // the captured target.
        view2131298195.setOnClickListener(null);
        view2131298195 = null;
        view2131298196.setOnClickListener(null);
        view2131298196 = null;
        view2131296523.setOnClickListener(null);
        view2131296523 = null;
        view2131296530.setOnClickListener(null);
        view2131296530 = null;
        view2131298437.setOnClickListener(null);
        view2131298437 = null;
    }
}
