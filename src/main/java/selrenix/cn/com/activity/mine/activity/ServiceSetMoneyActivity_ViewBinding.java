/*
 * Binds ServiceSetMoneyActivity's title bar and money field and sends clicks on tv_close_activity
 * to the activity's tv_close_activity method. unbind clears both fields and the listener, and
 * throws if it is called a second time.
 */
package selrenix.cn.com.activity.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class ServiceSetMoneyActivity_ViewBinding implements Unbinder {
    private ServiceSetMoneyActivity target;

    /**
     * The close view has no field of its own; this reference exists only so unbind can remove its
     * listener.
     */
    private View view2131298445;

    @UiThread
    public ServiceSetMoneyActivity_ViewBinding(ServiceSetMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceSetMoneyActivity_ViewBinding(final ServiceSetMoneyActivity target, View source) {
        this.target = target;

        View view;
        target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
        target.edt_money = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edt_money'", EditText.class);
        // findRequiredView throws when the id is absent, and the message names the method the view
        // serves.
        view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
        view2131298445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tv_close_activity(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceSetMoneyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_title_pp = null;
        target.edt_money = null;

        view2131298445.setOnClickListener(null);
        view2131298445 = null;
    }
}
