/*
 * Connects OrderDetailsActivity to its inflated layout. The constructor looks up every annotated
 * view under source and stores it in the activity's field. Two of the views,
 * tv_again_communication and tv_go_to_pay, are both fields and click targets. The close view and
 * the expert block are click targets only. Each listener forwards to the activity's handler of the
 * same name. unbind clears the fields and detaches all four listeners, and it may succeed only
 * once per binding object.
 */
package selrenix.cn.com.activity.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.order.view.OrderTextView;
import selrenix.cn.com.view.customview.CircleImageView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  /**
   * These four view fields keep the clickable views so unbind can detach their listeners; the
   * field that stores a view is the one that unbind clears for it.
   */
  private View view7f0800de;

  private View view7f080188;

  private View view7f0801b1;

  private View view7f08006d;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Searches the window decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the id is missing or
    // the view has the wrong type, so renaming a layout id means changing it here too.
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.rl_order_type = Utils.findRequiredViewAsType(source, R.id.rl_order_type, "field 'rl_order_type'", RelativeLayout.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_yi_yuan = Utils.findRequiredViewAsType(source, R.id.tv_yi_yuan, "field 'tv_yi_yuan'", TextView.class);
    target.tv_major = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tv_major'", TextView.class);
    target.img_services_type = Utils.findRequiredViewAsType(source, R.id.img_services_type, "field 'img_services_type'", ImageView.class);
    target.tv_services_name = Utils.findRequiredViewAsType(source, R.id.tv_services_name, "field 'tv_services_name'", TextView.class);
    target.tv_services_money = Utils.findRequiredViewAsType(source, R.id.tv_services_money, "field 'tv_services_money'", TextView.class);
    target.rl_order_num = Utils.findRequiredViewAsType(source, R.id.rl_order_num, "field 'rl_order_num'", OrderTextView.class);
    target.rl_order_create_time = Utils.findRequiredViewAsType(source, R.id.rl_order_create_time, "field 'rl_order_create_time'", OrderTextView.class);
    target.rl_order_pay_time = Utils.findRequiredViewAsType(source, R.id.rl_order_pay_time, "field 'rl_order_pay_time'", OrderTextView.class);
    target.rl_order_service_finish_time = Utils.findRequiredViewAsType(source, R.id.rl_order_service_finish_time, "field 'rl_order_service_finish_time'", OrderTextView.class);
    target.ll_ordetail_bottom = Utils.findRequiredViewAsType(source, R.id.ll_ordetail_bottom, "field 'll_ordetail_bottom'", LinearLayout.class);
    // One lookup serves both the field and the click handler: castView checks the type for the
    // field, and the same view gets the listener. The description names both uses, so an error
    // reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_again_communication, "field 'tv_again_communication' and method 'tv_again_communication'");
    target.tv_again_communication = Utils.castView(view, R.id.tv_again_communication, "field 'tv_again_communication'", TextView.class);
    view7f0800de = view;
    // The debouncing listener drops a click that comes before the previous click's reset has run,
    // so a quick double tap on a bottom button reaches the presenter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_again_communication(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "field 'tv_go_to_pay' and method 'tv_go_to_pay'");
    target.tv_go_to_pay = Utils.castView(view, R.id.tv_go_to_pay, "field 'tv_go_to_pay'", TextView.class);
    view7f080188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_go_to_pay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
    view7f0801b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_close_activity(p0);
      }
    });
    // cl_expert_title takes no parameter, so this listener calls it without passing the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.cl_expert_title, "method 'cl_expert_title'");
    view7f08006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cl_expert_title();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // target is cleared first, so a second call throws instead of working on fields that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_pp = null;
    target.rl_order_type = null;
    target.circleImageView = null;
    target.tv_name = null;
    target.tv_yi_yuan = null;
    target.tv_major = null;
    target.img_services_type = null;
    target.tv_services_name = null;
    target.tv_services_money = null;
    target.rl_order_num = null;
    target.rl_order_create_time = null;
    target.rl_order_pay_time = null;
    target.rl_order_service_finish_time = null;
    target.ll_ordetail_bottom = null;
    target.tv_again_communication = null;
    target.tv_go_to_pay = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous listener classes.
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
    view7f080188.setOnClickListener(null);
    view7f080188 = null;
    view7f0801b1.setOnClickListener(null);
    view7f0801b1 = null;
    view7f08006d.setOnClickListener(null);
    view7f08006d = null;
  }
}
