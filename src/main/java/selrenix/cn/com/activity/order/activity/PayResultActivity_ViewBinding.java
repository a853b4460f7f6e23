/*
 * Wires PayResultActivity's fields and click handlers through ButterKnife. Five views are stored
 * on the activity, and three views get debounced click listeners that pass the clicked view on to
 * the matching handler. Each clicked view is also kept in a field so unbind can remove its
 * listener. unbind clears everything and throws if it is called twice.
 */
package selrenix.cn.com.activity.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View view2131298452;

  private View view2131298597;

  private View view2131298445;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Without an explicit source, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.img_pay_result = Utils.findRequiredViewAsType(source, R.id.img_pay_result, "field 'img_pay_result'", ImageView.class);
    target.tv_pay_result_show = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_show, "field 'tv_pay_result_show'", TextView.class);
    target.tv_pay_result_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_money, "field 'tv_pay_result_money'", TextView.class);
    // This view is both a bound field and a click target, so it is found once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_communication_doctor, "field 'tv_communication_doctor' and method 'tv_communication_doctor'");
    target.tv_communication_doctor = Utils.castView(view, R.id.tv_communication_doctor, "field 'tv_communication_doctor'", TextView.class);
    view2131298452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_communication_doctor(p0);
      }
    });
    // Each required lookup throws on its own if its id is missing, so the order of lookups here
    // has no effect.
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_scan_order, "method 'tv_scan_order'");
    view2131298597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_scan_order(p0);
      }
    });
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
    PayResultActivity target = this.target;
    // Guards against a second unbind; target is set to null next, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_pay_result = null;
    target.tv_pay_result_show = null;
    target.tv_pay_result_money = null;
    target.tv_communication_doctor = null;
    target.rl_title_pp = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    view2131298452.setOnClickListener(null);
    view2131298452 = null;
    view2131298597.setOnClickListener(null);
    view2131298597 = null;
    view2131298445.setOnClickListener(null);
    view2131298445 = null;
  }
}
