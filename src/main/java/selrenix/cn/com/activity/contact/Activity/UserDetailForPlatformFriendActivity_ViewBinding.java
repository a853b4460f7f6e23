/*
 * Connects UserDetailForPlatformFriendActivity to its layout. The constructor looks up seven views
 * into the activity's fields and attaches click listeners to six views that call the activity's
 * handlers. Each clickable view is also kept in a field of this object so that unbind can later
 * detach its listener. unbind reverses both steps and may run only once; the target field doubles
 * as the marker that it has already run.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.CircleImageView;

public class UserDetailForPlatformFriendActivity_ViewBinding implements Unbinder {
  private UserDetailForPlatformFriendActivity target;

  private View view2131298445;

  private View view2131297005;

  private View view2131296531;

  private View view2131296516;

  private View view2131296507;

  private View view2131298601;

  @UiThread
  public UserDetailForPlatformFriendActivity_ViewBinding(UserDetailForPlatformFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailForPlatformFriendActivity_ViewBinding(final UserDetailForPlatformFriendActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.img_user_portrait = Utils.findRequiredViewAsType(source, R.id.img_user_portrait, "field 'img_user_portrait'", CircleImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.img_sex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'img_sex'", ImageView.class);
    target.tv_channle_text = Utils.findRequiredViewAsType(source, R.id.tv_channle_text, "field 'tv_channle_text'", TextView.class);
    target.ll_img_container = Utils.findRequiredViewAsType(source, R.id.ll_img_container, "field 'll_img_container'", LinearLayout.class);
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a fast double tap on any of these views calls the handler once.
    view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
    // Kept so unbind can clear this listener, which captures target and would otherwise keep the
    // activity reachable from the view.
    view2131298445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_close_activity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'img_more'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_more(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_layout, "method 'cl_user_layout'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cl_user_layout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_note_layout, "method 'cl_note_layout'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cl_note_layout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_circle_layout, "method 'cl_circle_layout'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cl_circle_layout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_message, "method 'tv_send_message'");
    view2131298601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_send_message(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailForPlatformFriendActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.rl_title_pp = null;
    target.img_user_portrait = null;
    target.tv_username = null;
    target.tv_nick_name = null;
    target.img_sex = null;
    target.tv_channle_text = null;
    target.ll_img_container = null;

    // Clearing each listener drops the view's reference to the activity through the captured
    // target.
    view2131298445.setOnClickListener(null);
    view2131298445 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131298601.setOnClickListener(null);
    view2131298601 = null;
  }
}
