package selrenix.cn.com.activity.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import selrenix.cn.com.R;

/**
 * Binds the order list of OrderDetailsNotPayFragment to the fragment's root view and clears it again in unbind.
 */
public class OrderDetailsNotPayFragment_ViewBinding implements Unbinder {
  private OrderDetailsNotPayFragment target;

  @UiThread
  public OrderDetailsNotPayFragment_ViewBinding(OrderDetailsNotPayFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an LRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsNotPayFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
