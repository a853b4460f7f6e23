/*
 * Finds the category name TextView in the row view and stores it in the holder's field; unbind
 * clears that field again. The target reference is nulled on the first unbind, so a second unbind
 * throws IllegalStateException.
 */
package selrenix.cn.com.activity.contact.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class CategoryGroup_Holder_ViewBinding implements Unbinder {
  private CategoryGroup_Holder target;

  @UiThread
  public CategoryGroup_Holder_ViewBinding(CategoryGroup_Holder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a TextView.
    target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryGroup_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_category_name = null;
  }
}
