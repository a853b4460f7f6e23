/*
 * Binds CreateGroupActivity's tab strip and ViewPager fields and clears them on unbind.
 */
package selrenix.cn.com.activity.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.tabstrip.PagerSlidingTabStrip;

import selrenix.cn.com.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view has a different class.
   */
  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
    this.target = target;

    target.group_pst = Utils.findRequiredViewAsType(source, R.id.group_pst, "field 'group_pst'", PagerSlidingTabStrip.class);
    target.group_vp = Utils.findRequiredViewAsType(source, R.id.group_vp, "field 'group_vp'", ViewPager.class);
  }

  /**
   * Clearing target first makes a repeated unbind throw IllegalStateException; both bound fields
   * are then nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group_pst = null;
    target.group_vp = null;
  }
}
