/*
 * Connects FriendCheckInfoActivity to its layout by filling edt_name from the window's views and
 * forwarding clicks on the send view to tv_send_yang_zhen. It keeps that view so unbind can remove
 * the listener; unbind clears the field and the listener and throws if called a second time.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class FriendCheckInfoActivity_ViewBinding implements Unbinder {
    private FriendCheckInfoActivity target;

    private View tvSendYangZhenView;

    @UiThread
    public FriendCheckInfoActivity_ViewBinding(FriendCheckInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendCheckInfoActivity_ViewBinding(final FriendCheckInfoActivity target, View source) {
        this.target = target;

        View view;
        target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
        // The send view is looked up only for its listener and has no matching field in the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_send_yang_zhen, "method 'tv_send_yang_zhen'");
        tvSendYangZhenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_send_yang_zhen(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendCheckInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edt_name = null;

        tvSendYangZhenView.setOnClickListener(null);
        tvSendYangZhenView = null;
    }
}
