/*
 * Binds ExpertFragmentAdapter_2_Holder to its layout. The badge text view is stored in the holder.
 * The favourite-expert, my-friend and my-group areas are looked up only to attach debouncing click
 * listeners that call the holder's matching methods. Each of those views is kept here so unbind
 * can detach its listener after clearing the badge field.
 */
package selrenix.cn.com.activity.contact.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class ExpertFragmentAdapter_2_Holder_ViewBinding implements Unbinder {
  private ExpertFragmentAdapter_2_Holder target;

  /**
   * Each of these three fields holds one clickable area only so unbind can reach it later; the
   * holder itself has no field for them.
   */
  private View view2131297907;

  private View view2131297964;

  private View view2131297965;

  @UiThread
  public ExpertFragmentAdapter_2_Holder_ViewBinding(final ExpertFragmentAdapter_2_Holder target,
      View source) {
    this.target = target;

    View view;
    target.tv_new_friend_number = Utils.findRequiredViewAsType(source, R.id.tv_new_friend_number, "field 'tv_new_friend_number'", TextView.class);
    // Only a method is bound for this area, so no holder field is set; the view is needed just for
    // its listener.
    view = Utils.findRequiredView(source, R.id.rl_fav_expert, "method 'rl_fav_expert'");
    view2131297907 = view;
    // Each listener captures the final target, so these three views keep the holder reachable
    // until unbind removes the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_fav_expert(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_friend, "method 'rl_my_friend'");
    view2131297964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_my_friend(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_group, "method 'rl_my_group'");
    view2131297965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_my_group(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertFragmentAdapter_2_Holder target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_new_friend_number = null;

    // Each kept view gets a null listener and is then released, so none of them still holds the
    // unbound holder.
    view2131297907.setOnClickListener(null);
    view2131297907 = null;
    view2131297964.setOnClickListener(null);
    view2131297964 = null;
    view2131297965.setOnClickListener(null);
    view2131297965 = null;
  }
}
