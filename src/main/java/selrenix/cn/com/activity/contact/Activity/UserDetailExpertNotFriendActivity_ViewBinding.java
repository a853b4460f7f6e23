/*
 * Connects an expert-profile activity to its layout: the constructor looks up seven views by id,
 * stores them in the activity's fields, and routes taps on the dial and add views to the
 * activity's tv_dial_text and tv_add_text methods. Only the two clickable views are kept here, so
 * unbind can later null the activity's fields and detach both listeners.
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

public class UserDetailExpertNotFriendActivity_ViewBinding implements Unbinder {
  private UserDetailExpertNotFriendActivity target;

  /**
   * Holds the dial view only so unbind can remove its click listener; the activity itself has no
   * field for it.
   */
  private View view2131298468;

  private View view2131298405;

  @UiThread
  public UserDetailExpertNotFriendActivity_ViewBinding(UserDetailExpertNotFriendActivity target) {
    // With no explicit root, lookups search the activity's whole window decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailExpertNotFriendActivity_ViewBinding(final UserDetailExpertNotFriendActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only names the member in that error.
    target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tv_user_nick_name'", TextView.class);
    target.img_sex_iv = Utils.findRequiredViewAsType(source, R.id.img_sex_iv, "field 'img_sex_iv'", ImageView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_exper_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_exper_nick_name, "field 'tv_exper_nick_name'", TextView.class);
    target.tv_expert_type = Utils.findRequiredViewAsType(source, R.id.tv_expert_type, "field 'tv_expert_type'", TextView.class);
    // Only the click handler needs this view, so it goes into a local and the holder field rather
    // than into the activity.
    view = Utils.findRequiredView(source, R.id.tv_dial_text, "method 'tv_dial_text'");
    view2131298468 = view;
    // A DebouncingOnClickListener drops a second tap that arrives before the first has been
    // handled, so a double tap dials once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_dial_text(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_text, "method 'tv_add_text'");
    view2131298405 = view;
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
    UserDetailExpertNotFriendActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_user_photo = null;
    target.tv_user_name = null;
    target.tv_user_nick_name = null;
    target.img_sex_iv = null;
    target.tv_phone_number = null;
    target.tv_exper_nick_name = null;
    target.tv_expert_type = null;

    // Removing the listener drops the anonymous class's hold on the activity, which would
    // otherwise stay reachable through the view.
    view2131298468.setOnClickListener(null);
    view2131298468 = null;
    view2131298405.setOnClickListener(null);
    view2131298405 = null;
  }
}
