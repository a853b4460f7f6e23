/*
 * Binds the three views of ExpertDetailActivityServiceHolder to its layout. The constructor finds
 * each required view by id, checks its type and stores it in the holder, and unbind nulls them
 * again. No click listeners are attached here, because the holder registers its own click handling
 * on the item view.
 */
package selrenix.cn.com.activity.contact.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class ExpertDetailActivityServiceHolder_ViewBinding implements Unbinder {
  private ExpertDetailActivityServiceHolder target;

  @UiThread
  public ExpertDetailActivityServiceHolder_ViewBinding(ExpertDetailActivityServiceHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view fails here at construction, not later in setDate.
    target.cl_servier_item = Utils.findRequiredViewAsType(source, R.id.cl_servier_item, "field 'cl_servier_item'", ConstraintLayout.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertDetailActivityServiceHolder target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_servier_item = null;
    target.tv_service_name = null;
    target.tv_service_price = null;
  }
}
