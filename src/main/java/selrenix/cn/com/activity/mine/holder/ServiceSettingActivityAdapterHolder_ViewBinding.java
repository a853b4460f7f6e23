/*
 * Wires ServiceSettingActivityAdapterHolder to its row: it assigns seven required views (the icon,
 * five TextViews and the Switch) to the holder's fields. It also attaches debouncing click
 * listeners to two containers, ll_switch_friend_validation and cl_set_service_money, which call
 * the holder's switch_friend_validation and cl_set_service_money. unbind nulls the fields,
 * detaches both listeners and may run only once.
 */
package selrenix.cn.com.activity.mine.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class ServiceSettingActivityAdapterHolder_ViewBinding implements Unbinder {
    private ServiceSettingActivityAdapterHolder target;

    private View switchFriendValidationView;
    private View setServiceMoneyView;

    @UiThread
    public ServiceSettingActivityAdapterHolder_ViewBinding(final ServiceSettingActivityAdapterHolder target,
                                                           View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if an id is absent from the row or the view has another
        // type, so every one of these ids must exist in the layout.
        target.img_service_type = Utils.findRequiredViewAsType(source, R.id.img_service_type, "field 'img_service_type'", ImageView.class);
        target.tv_services_type = Utils.findRequiredViewAsType(source, R.id.tv_services_type, "field 'tv_services_type'", TextView.class);
        target.tv_services_content = Utils.findRequiredViewAsType(source, R.id.tv_services_content, "field 'tv_services_content'", TextView.class);
        target.tv_services_content_under = Utils.findRequiredViewAsType(source, R.id.tv_services_content_under, "field 'tv_services_content_under'", TextView.class);
        target.tv_services_annotation = Utils.findRequiredViewAsType(source, R.id.tv_services_annotation, "field 'tv_services_annotation'", TextView.class);
        target.tv_services_money = Utils.findRequiredViewAsType(source, R.id.tv_services_money, "field 'tv_services_money'", TextView.class);
        target.switch_friend_validation = Utils.findRequiredViewAsType(source, R.id.switch_friend_validation, "field 'switch_friend_validation'", Switch.class);

        // Clicks are bound on the container rather than the Switch, so the holder's handler
        // decides the new state; the Switch itself gets no listener here.
        view = Utils.findRequiredView(source, R.id.ll_switch_friend_validation, "method 'switch_friend_validation'");
        switchFriendValidationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switch_friend_validation(p0);
            }
        });

        // The containers are bound only for their click methods, so the holder has no field for
        // them and they are kept here for unbind.
        view = Utils.findRequiredView(source, R.id.cl_set_service_money, "method 'cl_set_service_money'");
        setServiceMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cl_set_service_money(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceSettingActivityAdapterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_service_type = null;
        target.tv_services_type = null;
        target.tv_services_content = null;
        target.tv_services_content_under = null;
        target.tv_services_annotation = null;
        target.tv_services_money = null;
        target.switch_friend_validation = null;

        // Detaching the listeners drops the anonymous classes that capture the holder.
        switchFriendValidationView.setOnClickListener(null);
        switchFriendValidationView = null;

        setServiceMoneyView.setOnClickListener(null);
        setServiceMoneyView = null;

    }

}
