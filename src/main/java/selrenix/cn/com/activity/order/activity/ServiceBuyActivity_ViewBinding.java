/*
 * Links ServiceBuyActivity's annotated fields and click methods to real views. The constructor
 * looks up rl_title_pp and recyclerView, installs debounced click listeners that call
 * tv_close_activity and tv_go_to_pay, and keeps both button views so unbind can detach them later.
 * unbind clears all of it and may run only once.
 */
package selrenix.cn.com.activity.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class ServiceBuyActivity_ViewBinding implements Unbinder {
  private ServiceBuyActivity target;

  private View closeActivityView;

  private View goToPayView;

  @UiThread
  public ServiceBuyActivity_ViewBinding(ServiceBuyActivity target) {
    // Without an explicit root view, lookups search the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceBuyActivity_ViewBinding(final ServiceBuyActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is absent or the view has another type, naming the
    // quoted field or method in the message.
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
    closeActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_close_activity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "method 'tv_go_to_pay'");
    goToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_go_to_pay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBuyActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_pp = null;
    target.recyclerView = null;

    closeActivityView.setOnClickListener(null);
    closeActivityView = null;
    goToPayView.setOnClickListener(null);
    goToPayView = null;
  }
}
