/*
 * Butter Knife binding for AddGroupFrament: the constructor finds the two required views in the
 * given root and stores them in the fragment's fields, and unbind clears them again.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package selrenix.cn.com.activity.contact.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class AddGroupFrament_ViewBinding implements Unbinder {
    private AddGroupFrament target;

    @UiThread
    public AddGroupFrament_ViewBinding(AddGroupFrament target, View source) {
        this.target = target;

        target.to_add_group = Utils.findRequiredViewAsType(source, R.id.to_add_group, "field 'to_add_group'", TextView.class);
        target.re_popular_group = Utils.findRequiredViewAsType(source, R.id.re_popular_group, "field 're_popular_group'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGroupFrament target = this.target;
        // The target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.to_add_group = null;
        target.re_popular_group = null;
    }
}
