package selrenix.cn.com.activity.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import selrenix.cn.com.R;

/**
 * Binds the order list of OrderDetailsCompaletedFragment to the fragment's root view and clears it again in unbind.
 */
public class OrderDetailsCompaletedFragment_ViewBinding implements Unbinder {
  private OrderDetailsCompaletedFragment target;

  @UiThread
  public OrderDetailsCompaletedFragment_ViewBinding(OrderDetailsCompaletedFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an LRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsCompaletedFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
