/*
 * Connects OrderCommitActivity to its inflated layout. The constructor finds each annotated view
 * under source and stores it in the activity's matching field. It then attaches click listeners on
 * the close and pay views that forward to tv_close_activity and cl_go_to_pay. unbind undoes all of
 * this by clearing the fields and detaching both listeners, and it can succeed only once per
 * binding object.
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
import selrenix.cn.com.activity.order.view.MyPayView;
import selrenix.cn.com.view.customview.CircleImageView;

public class OrderCommitActivity_ViewBinding implements Unbinder {
  private OrderCommitActivity target;

  /**
   * Both view fields keep the clicked views so unbind can remove their listeners later.
   */
  private View view7f0801b1;

  private View view7f080188;

  @UiThread
  public OrderCommitActivity_ViewBinding(OrderCommitActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommitActivity_ViewBinding(final OrderCommitActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is absent or the view
    // has another type, so the layout and the fields must stay in step.
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_yi_yuan = Utils.findRequiredViewAsType(source, R.id.tv_yi_yuan, "field 'tv_yi_yuan'", TextView.class);
    target.tv_job_title = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tv_job_title'", TextView.class);
    target.img_services_type = Utils.findRequiredViewAsType(source, R.id.img_services_type, "field 'img_services_type'", ImageView.class);
    target.tv_services_name = Utils.findRequiredViewAsType(source, R.id.tv_services_name, "field 'tv_services_name'", TextView.class);
    target.tv_services_money = Utils.findRequiredViewAsType(source, R.id.tv_services_money, "field 'tv_services_money'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.myPayView = Utils.findRequiredViewAsType(source, R.id.myPayView, "field 'myPayView'", MyPayView.class);
    view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
    view7f0801b1 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run, so a fast double tap closes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_close_activity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_go_to_pay, "method 'cl_go_to_pay'");
    view7f080188 = view;
    // The same debouncing keeps a rapid double tap on the pay area from calling cl_go_to_pay
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cl_go_to_pay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommitActivity target = this.target;
    // target is cleared before anything else, so a second call throws instead of touching views
    // that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_pp = null;
    target.img_user_photo = null;
    target.tv_name = null;
    target.tv_yi_yuan = null;
    target.tv_job_title = null;
    target.img_services_type = null;
    target.tv_services_name = null;
    target.tv_services_money = null;
    target.tv_total = null;
    target.myPayView = null;

    view7f0801b1.setOnClickListener(null);
    view7f0801b1 = null;
    view7f080188.setOnClickListener(null);
    view7f080188 = null;
  }
}
