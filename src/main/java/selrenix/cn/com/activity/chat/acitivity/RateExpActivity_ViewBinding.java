/*
 * Butter Knife binder for RateExpActivity. It finds the title bar, star bar and content text in
 * the source view and assigns them to the activity. It wires the close button to tv_close_activity
 * through a debouncing listener. unbind nulls those fields, detaches the listener, and rejects a
 * second call.
 */
package selrenix.cn.com.activity.chat.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.StarBar;

public class RateExpActivity_ViewBinding implements Unbinder {
  private RateExpActivity target;

  private View view2131298445;

  @UiThread
  public RateExpActivity_ViewBinding(RateExpActivity target) {
    // Looks up views from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateExpActivity_ViewBinding(final RateExpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or the view is not a RelativeLayout.
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.sb_rate_bar = Utils.findRequiredViewAsType(source, R.id.sb_rate_bar, "field 'sb_rate_bar'", StarBar.class);
    target.tv_rate_content = Utils.findRequiredViewAsType(source, R.id.tv_rate_content, "field 'tv_rate_content'", TextView.class);
    // The close button has no field in the activity, so this binder holds the only reference, used
    // to remove its listener.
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
    RateExpActivity target = this.target;
    // Prevents a double unbind, since this.target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_pp = null;
    target.sb_rate_bar = null;
    target.tv_rate_content = null;

    // Removing the listener drops the inner-class reference that keeps the activity alive.
    view2131298445.setOnClickListener(null);
    view2131298445 = null;
  }
}
