/*
 * Binds WelcomActivity's viewPager field to the R.id.viewpage view and clears that field again on
 * unbind.
 */
package selrenix.cn.com.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class WelcomActivity_ViewBinding implements Unbinder {
  private WelcomActivity target;

  @UiThread
  public WelcomActivity_ViewBinding(WelcomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomActivity_ViewBinding(WelcomActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ViewPager, naming field 'viewPager' in the
    // message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomActivity target = this.target;
    // A second unbind throws; target is cleared before the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
