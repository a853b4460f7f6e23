/*
 * Connects OrderManagerActivity to its layout through ButterKnife. The constructor finds the three
 * bound views and sends clicks on the close view to tv_close_activity, and unbind undoes all of
 * it. unbind may run only once; a second call throws IllegalStateException.
 */
package selrenix.cn.com.activity.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class OrderManagerActivity_ViewBinding implements Unbinder {
  private OrderManagerActivity target;

  private View view2131298445;

  @UiThread
  public OrderManagerActivity_ViewBinding(OrderManagerActivity target) {
    // With no source given, lookups search the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManagerActivity_ViewBinding(final OrderManagerActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.tabLayout_order_title = Utils.findRequiredViewAsType(source, R.id.tabLayout_order_title, "field 'tabLayout_order_title'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
    // Kept so unbind can detach the click listener from this view.
    view2131298445 = view;
    // The debouncing listener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_close_activity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail fast.
    this.target = null;

    target.viewPager = null;
    target.rl_title_pp = null;
    target.tabLayout_order_title = null;

    view2131298445.setOnClickListener(null);
    view2131298445 = null;
  }
}
