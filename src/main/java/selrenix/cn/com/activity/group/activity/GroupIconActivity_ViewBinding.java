/*
 * Binds GroupIconActivity's done text, icon image and change button into its fields. Debounced
 * listeners send clicks on the done text to exchangeGroupIconDone and clicks on the button to
 * requestExchangeGroupIcon. The constructor looks everything up in the source view, and unbind
 * reverses this once, throwing if it is called again.
 */
package selrenix.cn.com.activity.group.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.view.RoundImageView;

public class GroupIconActivity_ViewBinding implements Unbinder {
  private GroupIconActivity target;

  /**
   * Kept so unbind can detach the listeners set on these two views.
   */
  private View doneClickView;
  private View exchangeClickView;

  @UiThread
  public GroupIconActivity_ViewBinding(GroupIconActivity target) {
    // Uses the decor view as source, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupIconActivity_ViewBinding(final GroupIconActivity target, View source) {
    this.target = target;

    View view;
    // Found and cast in two steps because the same view also gets a listener, so a failure message
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_base_layout_right, "field 'mTvChangeIconDone' and method 'exchangeGroupIconDone'");
    target.mTvChangeIconDone = Utils.castView(view, R.id.tv_base_layout_right, "field 'mTvChangeIconDone'", TextView.class);
    doneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The bound method takes no arguments, so the clicked view is not passed on.
        target.exchangeGroupIconDone();
      }
    });
    target.mImgGroupIcon = Utils.findRequiredViewAsType(source, R.id.img_group_icon, "field 'mImgGroupIcon'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange_group_icon, "field 'mBtnExchangeGroupIcon' and method 'requestExchangeGroupIcon'");
    target.mBtnExchangeGroupIcon = Utils.castView(view, R.id.btn_exchange_group_icon, "field 'mBtnExchangeGroupIcon'", Button.class);
    exchangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.requestExchangeGroupIcon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupIconActivity target = this.target;
    // A second unbind fails here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangeIconDone = null;
    target.mImgGroupIcon = null;
    target.mBtnExchangeGroupIcon = null;

    // Removing the listeners releases the anonymous listeners that capture target.
    doneClickView.setOnClickListener(null);
    doneClickView = null;
    exchangeClickView.setOnClickListener(null);
    exchangeClickView = null;
  }
}
