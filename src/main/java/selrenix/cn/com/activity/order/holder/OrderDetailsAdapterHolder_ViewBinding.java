/*
 * Connects OrderDetailsAdapterHolder to its row layout. The constructor looks up each of the
 * twelve views by id, stores it in the holder's field and sets a listener on the five buttons that
 * forwards each tap to the matching handler method. unbind later reverses all of it: it clears the
 * holder fields, removes those five listeners and drops the stored views.
 */
package selrenix.cn.com.activity.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

/**
 * Keeps the holder and the five clickable views so unbind can reach them after the constructor
 * returns.
 */
public class OrderDetailsAdapterHolder_ViewBinding implements Unbinder {
  private OrderDetailsAdapterHolder target;

  private View tvAttitudeEvaluationView;
  private View tvAgainCommunicationView;
  private View tvGoPayView;
  private View tvOrderCommunicationView;
  private View tvOrderCancelView;

  @UiThread
  public OrderDetailsAdapterHolder_ViewBinding(final OrderDetailsAdapterHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is missing from the layout or the
    // view has another type, so the layout must contain every one of these views.
    target.img_head_portrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'img_head_portrait'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_order_statu = Utils.findRequiredViewAsType(source, R.id.tv_order_statu, "field 'tv_order_statu'", TextView.class);
    target.img_services_type = Utils.findRequiredViewAsType(source, R.id.img_services_type, "field 'img_services_type'", ImageView.class);
    target.tv_services_type = Utils.findRequiredViewAsType(source, R.id.tv_services_type, "field 'tv_services_type'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.ll_order_item_holder = Utils.findRequiredViewAsType(source, R.id.ll_order_item_holder, "field 'll_order_item_holder'", LinearLayout.class);
    // Each button is looked up once and used twice: it is cast into the holder's field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_attitude_evaluation, "field 'tv_attitude_evaluation' and method 'tv_attitude_evaluation'");
    target.tv_attitude_evaluation = Utils.castView(view, R.id.tv_attitude_evaluation, "field 'tv_attitude_evaluation'", TextView.class);
    tvAttitudeEvaluationView = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so a double tap on a button runs
    // its handler, for example starting an activity or closing an order, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_attitude_evaluation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again_communication, "field 'tv_again_communication' and method 'tv_again_communication'");
    target.tv_again_communication = Utils.castView(view, R.id.tv_again_communication, "field 'tv_again_communication'", TextView.class);
    tvAgainCommunicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_again_communication(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tv_go_pay' and method 'tv_go_pay'");
    target.tv_go_pay = Utils.castView(view, R.id.tv_go_pay, "field 'tv_go_pay'", TextView.class);
    tvGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_go_pay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_communication, "field 'tv_order_communication' and method 'tv_order_communication'");
    target.tv_order_communication = Utils.castView(view, R.id.tv_order_communication, "field 'tv_order_communication'", TextView.class);
    tvOrderCommunicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_order_communication(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'tv_order_cancel' and method 'tv_order_cancel'");
    target.tv_order_cancel = Utils.castView(view, R.id.tv_order_cancel, "field 'tv_order_cancel'", TextView.class);
    tvOrderCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_order_cancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsAdapterHolder target = this.target;
    // Clearing target first means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head_portrait = null;
    target.tv_name = null;
    target.tv_order_statu = null;
    target.img_services_type = null;
    target.tv_services_type = null;
    target.tv_order_price = null;
    target.ll_order_item_holder = null;
    target.tv_attitude_evaluation = null;
    target.tv_again_communication = null;
    target.tv_go_pay = null;
    target.tv_order_communication = null;
    target.tv_order_cancel = null;

    // Removing the listeners stops the views from keeping references to the holder after unbind.
    tvAttitudeEvaluationView.setOnClickListener(null);
    tvAttitudeEvaluationView = null;
    tvAgainCommunicationView.setOnClickListener(null);
    tvAgainCommunicationView = null;
    tvGoPayView.setOnClickListener(null);
    tvGoPayView = null;
    tvOrderCommunicationView.setOnClickListener(null);
    tvOrderCommunicationView = null;
    tvOrderCancelView.setOnClickListener(null);
    tvOrderCancelView = null;
  }
}
