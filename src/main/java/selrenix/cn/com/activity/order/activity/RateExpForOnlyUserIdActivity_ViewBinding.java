/*
 * Binds RateExpForOnlyUserIdActivity to its layout through ButterKnife. The constructor assigns
 * seven view fields, including the custom StarBar and CircleImageView types. It also attaches
 * debounced listeners that pass clicks on the close and commit views to their handlers. The two
 * clicked views are kept so unbind can detach them; unbind clears all fields and refuses a second
 * call.
 */
package selrenix.cn.com.activity.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.StarBar;
import selrenix.cn.com.view.customview.CircleImageView;

public class RateExpForOnlyUserIdActivity_ViewBinding implements Unbinder {
  private RateExpForOnlyUserIdActivity target;

  private View view2131298445;

  private View view2131298585;

  @UiThread
  public RateExpForOnlyUserIdActivity_ViewBinding(RateExpForOnlyUserIdActivity target) {
    // Uses the decor view of the activity's window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateExpForOnlyUserIdActivity_ViewBinding(final RateExpForOnlyUserIdActivity target,
      View source) {
    this.target = target;

    View view;
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.img_user_portrait = Utils.findRequiredViewAsType(source, R.id.img_user_portrait, "field 'img_user_portrait'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_hos = Utils.findRequiredViewAsType(source, R.id.tv_user_hos, "field 'tv_user_hos'", TextView.class);
    target.tv_user_level = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tv_user_level'", TextView.class);
    // The type check requires the layout's rating view to be a StarBar; otherwise binding fails
    // with an exception.
    target.sb_rate_bar = Utils.findRequiredViewAsType(source, R.id.sb_rate_bar, "field 'sb_rate_bar'", StarBar.class);
    target.edt_rate_input = Utils.findRequiredViewAsType(source, R.id.edt_rate_input, "field 'edt_rate_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
    view2131298445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_close_activity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate_commit, "method 'tv_rate_commit'");
    // Stored so its listener can be removed in unbind.
    view2131298585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Commit clicks reach tv_rate_commit, which ignores them until the profile has loaded.
        target.tv_rate_commit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateExpForOnlyUserIdActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_pp = null;
    target.img_user_portrait = null;
    target.tv_user_name = null;
    target.tv_user_hos = null;
    target.tv_user_level = null;
    target.sb_rate_bar = null;
    target.edt_rate_input = null;

    view2131298445.setOnClickListener(null);
    view2131298445 = null;
    // Detaching the listener stops later clicks from reaching an activity whose view fields are
    // now null.
    view2131298585.setOnClickListener(null);
    view2131298585 = null;
  }
}
