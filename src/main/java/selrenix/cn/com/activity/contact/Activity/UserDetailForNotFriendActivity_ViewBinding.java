/*
 * Binds the non-friend profile activity to its layout: it looks up twelve views into the
 * activity's fields and wires four click targets. The user block, refuse, add and close views are
 * each stored here while their listeners are set, calling skipToExpert, tv_refouse_add_friend,
 * tv_add_text and tv_close_activity. unbind nulls every field and detaches those four listeners,
 * in that order.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class UserDetailForNotFriendActivity_ViewBinding implements Unbinder {
  private UserDetailForNotFriendActivity target;

  /**
   * Each of the four view fields below keeps one clickable view so unbind can detach its listener.
   * None of them is read anywhere else.
   */
  private View view2131298740;

  private View view2131298591;

  private View view2131298405;

  private View view2131298445;

  @UiThread
  public UserDetailForNotFriendActivity_ViewBinding(UserDetailForNotFriendActivity target) {
    // Lookups run against the decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailForNotFriendActivity_ViewBinding(final UserDetailForNotFriendActivity target,
      View source) {
    this.target = target;

    View view;
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", CircleImageView.class);
    // This view is both a field and a click target. findRequiredView fetches it once, and castView
    // checks that it is a ConstraintLayout before storing it.
    view = Utils.findRequiredView(source, R.id.user_layout, "field 'user_layout' and method 'skipToExpert'");
    target.user_layout = Utils.castView(view, R.id.user_layout, "field 'user_layout'", ConstraintLayout.class);
    view2131298740 = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so
    // skipToExpert does not open two expert screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToExpert(p0);
      }
    });
    target.img_doctor_type = Utils.findRequiredViewAsType(source, R.id.img_doctor_type, "field 'img_doctor_type'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_friend_changel = Utils.findRequiredViewAsType(source, R.id.tv_friend_changel, "field 'tv_friend_changel'", TextView.class);
    // The refuse view is likewise a field, because setNetView changes its visibility, and a click
    // target that sends the refuse check.
    view = Utils.findRequiredView(source, R.id.tv_refouse_add_friend, "field 'tv_refouse_add_friend' and method 'tv_refouse_add_friend'");
    target.tv_refouse_add_friend = Utils.castView(view, R.id.tv_refouse_add_friend, "field 'tv_refouse_add_friend'", TextView.class);
    view2131298591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_refouse_add_friend(p0);
      }
    });
    target.img_sex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'img_sex'", ImageView.class);
    target.img_to_expert = Utils.findRequiredViewAsType(source, R.id.img_to_expert, "field 'img_to_expert'", ImageView.class);
    target.tv_verlifacate_message = Utils.findRequiredViewAsType(source, R.id.tv_verlifacate_message, "field 'tv_verlifacate_message'", TextView.class);
    // The add view is stored both here and in the activity. The activity reads its label text to
    // decide what a tap does.
    view = Utils.findRequiredView(source, R.id.tv_add_text, "field 'tv_add_text' and method 'tv_add_text'");
    target.tv_add_text = Utils.castView(view, R.id.tv_add_text, "field 'tv_add_text'", TextView.class);
    view2131298405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add_text(p0);
      }
    });
    // The close view only needs a click handler, so it is not copied into the activity.
    view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
    view2131298445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_close_activity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailForNotFriendActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_pp = null;
    target.img_user_photo = null;
    target.user_layout = null;
    target.img_doctor_type = null;
    target.tv_user_name = null;
    target.tv_nick_name = null;
    target.tv_friend_changel = null;
    target.tv_refouse_add_friend = null;
    target.img_sex = null;
    target.img_to_expert = null;
    target.tv_verlifacate_message = null;
    target.tv_add_text = null;

    // Detaching each listener drops the anonymous class's hold on the activity. After this, the
    // activity's view fields are null and taps do nothing.
    view2131298740.setOnClickListener(null);
    view2131298740 = null;
    view2131298591.setOnClickListener(null);
    view2131298591 = null;
    view2131298405.setOnClickListener(null);
    view2131298405 = null;
    view2131298445.setOnClickListener(null);
    view2131298445 = null;
  }
}
