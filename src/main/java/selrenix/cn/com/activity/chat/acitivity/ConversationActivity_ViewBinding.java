/*
 * Butter Knife binder for ConversationActivity. The constructor looks up each view in the source
 * view, assigns it to the activity's field, and wires click listeners to the activity's handler
 * methods. It keeps each clickable view in its own field so unbind can detach those listeners
 * later. unbind nulls the activity's fields and then the listeners, and it can run only once.
 */
package selrenix.cn.com.activity.chat.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value means the bindings were already cleared.
   */
  private ConversationActivity target;

  private View view2131298571;

  private View view2131297044;

  private View view2131298521;

  private View view2131298445;

  private View view2131298430;

  private View view2131298403;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Uses the window's decor view as the root for every lookup, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.frg_container = Utils.findRequiredViewAsType(source, R.id.frg_container, "field 'frg_container'", FrameLayout.class);
    target.tv_activity_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tv_activity_title'", TextView.class);
    target.tv_activity_title_count = Utils.findRequiredViewAsType(source, R.id.tv_activity_title_count, "field 'tv_activity_title_count'", TextView.class);
    target.tv_activity_title_low = Utils.findRequiredViewAsType(source, R.id.tv_activity_title_low, "field 'tv_activity_title_low'", TextView.class);
    // A single lookup both fills the field and supplies the click target, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_ping_jia, "field 'tv_ping_jia' and method 'tv_ping_jia'");
    target.tv_ping_jia = Utils.castView(view, R.id.tv_ping_jia, "field 'tv_ping_jia'", TextView.class);
    view2131298571 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the current one has
    // finished dispatching, so a double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ping_jia(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_detail, "field 'img_user_detail' and method 'img_user_detail'");
    target.img_user_detail = Utils.castView(view, R.id.img_user_detail, "field 'img_user_detail'", ImageView.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_user_detail(p0);
      }
    });
    target.rl_bottoms_pp = Utils.findRequiredViewAsType(source, R.id.rl_bottoms_pp, "field 'rl_bottoms_pp'", LinearLayout.class);
    target.rl_bottoms_pp_two = Utils.findRequiredViewAsType(source, R.id.rl_bottoms_pp_two, "field 'rl_bottoms_pp_two'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_last_input, "field 'tv_last_input' and method 'tv_last_input'");
    target.tv_last_input = Utils.castView(view, R.id.tv_last_input, "field 'tv_last_input'", TextView.class);
    view2131298521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_last_input(p0);
      }
    });
    // tv_close_activity has no matching field in the activity. The view is kept only here so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
    view2131298445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_close_activity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_button, "method 'tv_buy_button'");
    view2131298430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_buy_button(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "method 'tv_add_friend'");
    view2131298403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add_friend(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // A second unbind call fails here instead of running against fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_pp = null;
    target.rl_parent = null;
    target.frg_container = null;
    target.tv_activity_title = null;
    target.tv_activity_title_count = null;
    target.tv_activity_title_low = null;
    target.tv_ping_jia = null;
    target.img_user_detail = null;
    target.rl_bottoms_pp = null;
    target.rl_bottoms_pp_two = null;
    target.tv_last_input = null;

    // Each listener is an inner class holding the activity. Clearing it lets a view that outlives
    // the activity release that reference.
    view2131298571.setOnClickListener(null);
    view2131298571 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131298521.setOnClickListener(null);
    view2131298521 = null;
    view2131298445.setOnClickListener(null);
    view2131298445 = null;
    view2131298430.setOnClickListener(null);
    view2131298430 = null;
    view2131298403.setOnClickListener(null);
    view2131298403 = null;
  }
}
