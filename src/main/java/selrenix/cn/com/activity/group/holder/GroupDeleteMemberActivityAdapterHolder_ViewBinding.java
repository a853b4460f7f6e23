/*
 * Binds the five view fields of GroupDeleteMemberActivityAdapterHolder and routes clicks on the
 * selector image to its img_manager_seleter method. The listener is a ButterKnife
 * DebouncingOnClickListener, so rapid repeat taps after one is handled are ignored. The selector
 * view is kept in a field so unbind can detach that listener. unbind also nulls every field and
 * throws IllegalStateException if it is called twice.
 */
package selrenix.cn.com.activity.group.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class GroupDeleteMemberActivityAdapterHolder_ViewBinding implements Unbinder {
  private GroupDeleteMemberActivityAdapterHolder target;

  /**
   * Held only so that unbind can remove the click listener from the same view it was set on.
   */
  private View img_manager_seleter_view;

  @UiThread
  public GroupDeleteMemberActivityAdapterHolder_ViewBinding(final GroupDeleteMemberActivityAdapterHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Uses the generic lookup and then castView, because the raw view is needed both for the field
    // and as the listener host. The description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.img_manager_seleter, "field 'img_manager_seleter' and method 'img_manager_seleter'");
    target.img_manager_seleter = Utils.castView(view, R.id.img_manager_seleter, "field 'img_manager_seleter'", ImageView.class);
    img_manager_seleter_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.img_manager_seleter(clicked);
      }
    });
    target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", CircleImageView.class);
    target.img_doctor_type = Utils.findRequiredViewAsType(source, R.id.img_doctor_type, "field 'img_doctor_type'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDeleteMemberActivityAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_manager_seleter = null;
    target.img_user_photo = null;
    target.img_doctor_type = null;
    target.tv_name = null;

    // Removing the listener drops the anonymous listener's captured reference to target.
    img_manager_seleter_view.setOnClickListener(null);
    img_manager_seleter_view = null;
  }
}
