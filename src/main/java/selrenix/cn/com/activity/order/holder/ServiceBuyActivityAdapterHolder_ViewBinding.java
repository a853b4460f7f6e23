/*
 * Connects ServiceBuyActivityAdapterHolder to its row layout. The constructor stores seven views
 * in the holder's fields and sends taps on the ll_switch_friend_validation area to
 * switch_friend_validation. unbind clears those fields and removes that listener.
 */
package selrenix.cn.com.activity.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class ServiceBuyActivityAdapterHolder_ViewBinding implements Unbinder {
  private ServiceBuyActivityAdapterHolder target;

  private View llSwitchFriendValidationView;

  @UiThread
  public ServiceBuyActivityAdapterHolder_ViewBinding(
      final ServiceBuyActivityAdapterHolder target, View source) {
    this.target = target;

    View view;
    target.img_service_type = Utils.findRequiredViewAsType(source, R.id.img_service_type, "field 'img_service_type'", ImageView.class);
    target.tv_services_type = Utils.findRequiredViewAsType(source, R.id.tv_services_type, "field 'tv_services_type'", TextView.class);
    target.tv_services_content = Utils.findRequiredViewAsType(source, R.id.tv_services_content, "field 'tv_services_content'", TextView.class);
    target.tv_services_content_under = Utils.findRequiredViewAsType(source, R.id.tv_services_content_under, "field 'tv_services_content_under'", TextView.class);
    target.tv_services_annotation = Utils.findRequiredViewAsType(source, R.id.tv_services_annotation, "field 'tv_services_annotation'", TextView.class);
    target.tv_services_money = Utils.findRequiredViewAsType(source, R.id.tv_services_money, "field 'tv_services_money'", TextView.class);
    target.img_check_wei_xing = Utils.findRequiredViewAsType(source, R.id.img_check_wei_xing, "field 'img_check_wei_xing'", ImageView.class);
    // This view is only used for its click listener; it has no holder field, so it is kept here
    // only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_switch_friend_validation, "method 'switch_friend_validation'");
    llSwitchFriendValidationView = view;
    // The debouncing listener filters out rapid repeated taps, so a double tap does not flip the
    // check state twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switch_friend_validation(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first call target is null, so calling unbind again throws IllegalStateException.
    ServiceBuyActivityAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_service_type = null;
    target.tv_services_type = null;
    target.tv_services_content = null;
    target.tv_services_content_under = null;
    target.tv_services_annotation = null;
    target.tv_services_money = null;
    target.img_check_wei_xing = null;

    // Detaching the listener releases the view's reference to the holder.
    llSwitchFriendValidationView.setOnClickListener(null);
    llSwitchFriendValidationView = null;
  }
}
