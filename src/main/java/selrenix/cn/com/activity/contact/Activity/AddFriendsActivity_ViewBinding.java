/*
 * ButterKnife view binding for AddFriendsActivity. The constructor finds the tab strip and pager
 * by id and writes them into the activity's fields, and unbind sets those fields back to null so
 * the activity can drop its views.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.tabstrip.PagerSlidingTabStrip;

import selrenix.cn.com.R;

  public class AddFriendsActivity_ViewBinding implements Unbinder {
    private AddFriendsActivity target;

    @UiThread
    public AddFriendsActivity_ViewBinding(AddFriendsActivity target) {
      // The one-argument form looks for views under the window's decor view, which covers the
      // whole content layout.
      this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFriendsActivity_ViewBinding(AddFriendsActivity target, View source) {
      this.target = target;

      // findRequiredViewAsType throws when the id is missing from the layout or the view has a
      // different type, so a mismatch fails at bind time, not at first use.
      target.group_or_friends = Utils.findRequiredViewAsType(source, R.id.group_or_friends, "field 'group_or_friends'", PagerSlidingTabStrip.class);
      target.vp_group_or_friends = Utils.findRequiredViewAsType(source, R.id.vp_group_or_friends, "field 'vp_group_or_friends'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      AddFriendsActivity target = this.target;
      // A second unbind throws, because target was cleared by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.group_or_friends = null;
      target.vp_group_or_friends = null;
    }
  }
