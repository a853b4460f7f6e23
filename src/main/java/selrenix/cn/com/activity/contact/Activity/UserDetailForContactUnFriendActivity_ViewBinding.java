/*
 * Binds the contact invite activity to its layout: it stores the photo and name views in the
 * activity's fields and sends taps on the add view to tv_add_text. Only the add view is kept here,
 * so that unbind can detach its listener after clearing the activity's fields.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class UserDetailForContactUnFriendActivity_ViewBinding implements Unbinder {
  private UserDetailForContactUnFriendActivity target;

  /**
   * Kept only so unbind can detach the add view's listener.
   */
  private View view2131298405;

  @UiThread
  public UserDetailForContactUnFriendActivity_ViewBinding(
      UserDetailForContactUnFriendActivity target) {
    // Searches the activity's decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailForContactUnFriendActivity_ViewBinding(
      final UserDetailForContactUnFriendActivity target, View source) {
    this.target = target;

    View view;
    target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // The add view is only a click source, so it is not copied into the activity.
    view = Utils.findRequiredView(source, R.id.tv_add_text, "method 'tv_add_text'");
    view2131298405 = view;
    // A debouncing listener makes a double tap send one invitation, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add_text(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailForContactUnFriendActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_user_photo = null;
    target.tv_user_name = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131298405.setOnClickListener(null);
    view2131298405 = null;
  }
}
