/*
 * Binds the views of GroupApplicationActivity's layout into the activity's fields and sends clicks
 * on four of them to target.onViewClicked. The constructor does all the lookups against a source
 * view, which is the window's decor view by default. It also keeps the four clickable views so
 * unbind can detach their listeners. unbind clears every field the constructor set, and because it
 * drops target first, a second call throws.
 */
package selrenix.cn.com.activity.group.activity;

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

public class GroupApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null here means the bindings have been cleared.
   */
  private GroupApplicationActivity target;

  /**
   * These four views got listeners from this class, so they are kept here for unbind to remove
   * those listeners after target has been dropped.
   */
  private View tvGroupNameClickView;
  private View tvAgreeClickView;
  private View tvTefusedClickView;
  private View rlUserClickView;

  @UiThread
  public GroupApplicationActivity_ViewBinding(GroupApplicationActivity target) {
    // With the decor view as source, ids are searched across the whole window, not just the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupApplicationActivity_ViewBinding(final GroupApplicationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted description names the field in that message.
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", CircleImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Looked up and cast in two steps because the same view is both stored in a field and given a
    // listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.tv_group_name, "field 'tv_group_name' and method 'onViewClicked'");
    target.tv_group_name = Utils.castView(view, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    tvGroupNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call the same method with the clicked view, so onViewClicked has to
        // branch on that view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onViewClicked'");
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    tvAgreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tefused, "field 'tv_tefused' and method 'onViewClicked'");
    target.tv_tefused = Utils.castView(view, R.id.tv_tefused, "field 'tv_tefused'", TextView.class);
    tvTefusedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "field 'rl_user' and method 'onViewClicked'");
    target.rl_user = Utils.castView(view, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
    rlUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field examine_mage is bound from the id examine_image, so the field name and the id
    // differ here.
    target.examine_mage = Utils.findRequiredViewAsType(source, R.id.examine_image, "field 'examine_mage'", ImageView.class);
    target.examine_name = Utils.findRequiredViewAsType(source, R.id.examine_name, "field 'examine_name'", TextView.class);
    target.ll_examine = Utils.findRequiredViewAsType(source, R.id.ll_examine, "field 'll_examine'", LinearLayout.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupApplicationActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call fail at the guard above.
    this.target = null;

    target.user_image = null;
    target.user_name = null;
    target.tv_time = null;
    target.tv_group_name = null;
    target.tv_note = null;
    target.tv_agree = null;
    target.tv_tefused = null;
    target.rl_user = null;
    target.examine_mage = null;
    target.examine_name = null;
    target.ll_examine = null;
    target.rightImage = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer keep the activity reachable.
    tvGroupNameClickView.setOnClickListener(null);
    tvGroupNameClickView = null;
    tvAgreeClickView.setOnClickListener(null);
    tvAgreeClickView = null;
    tvTefusedClickView.setOnClickListener(null);
    tvTefusedClickView = null;
    rlUserClickView.setOnClickListener(null);
    rlUserClickView = null;
  }
}
