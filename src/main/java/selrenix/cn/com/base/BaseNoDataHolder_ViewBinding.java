/*
 * Connects BaseNoDataHolder's img_no_data field to the R.id.img_no_data view inside the holder's
 * item view, and clears that field again on unbind.
 */
package selrenix.cn.com.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class BaseNoDataHolder_ViewBinding implements Unbinder {
  private BaseNoDataHolder target;

  @UiThread
  public BaseNoDataHolder_ViewBinding(BaseNoDataHolder target, View source) {
    this.target = target;

    // Searches only within source, so the id must be in the row layout; a missing view, or one
    // that is not an ImageView, throws instead of leaving the field null.
    target.img_no_data = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'img_no_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNoDataHolder target = this.target;
    // A second unbind throws; target is cleared before the field, so the binding keeps no
    // reference afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_no_data = null;
  }
}
