/*
 * Connects UserDetailForPlatformUserUnFriendActivity to its layout. Five views are looked up into
 * the activity's fields. The accept and decline views get click listeners that call tv_add_text
 * and tv_refouse_add_friend. Both clickable views are remembered here so unbind can detach their
 * listeners. unbind also nulls the activity's fields and may run only once.
 */
package selrenix.cn.com.activity.contact.Activity;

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

public class UserDetailForPlatformUserUnFriendActivity_ViewBinding implements Unbinder {
  private UserDetailForPlatformUserUnFriendActivity target;

  private View view2131298405;

  private View view2131298591;

  @UiThread
  public UserDetailForPlatformUserUnFriendActivity_ViewBinding(UserDetailForPlatformUserUnFriendActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailForPlatformUserUnFriendActivity_ViewBinding(
      final UserDetailForPlatformUserUnFriendActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or of another class; the quoted label names the field in that
    // error.
    target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_friend_changel = Utils.findRequiredViewAsType(source, R.id.tv_friend_changel, "field 'tv_friend_changel'", TextView.class);
    target.img_sex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'img_sex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_text, "method 'tv_add_text'");
    view2131298405 = view;
    // Debounced: extra taps before the listener re-enables itself on the next main-thread pass are
    // dropped, so one quick double tap sends one accept request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add_text(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refouse_add_friend, "method 'tv_refouse_add_friend'");
    view2131298591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_refouse_add_friend(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailForPlatformUserUnFriendActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_user_photo = null;
    target.tv_user_name = null;
    target.tv_nick_name = null;
    target.tv_friend_changel = null;
    target.img_sex = null;

    // Detaching the listeners removes the views' references to the activity held through the
    // captured target.
    view2131298405.setOnClickListener(null);
    view2131298405 = null;
    view2131298591.setOnClickListener(null);
    view2131298591 = null;
  }
}
