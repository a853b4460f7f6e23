/*
 * ButterKnife view binding for AllUserOfExpertActivity. The constructor finds each annotated view
 * by id, assigns it to the activity, and attaches the close icon's click handler. unbind nulls
 * every field and removes that handler, and it may run only once.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.tabstrip.PagerSlidingTabStrip;

import selrenix.cn.com.R;

public class AllUserOfExpertActivity_ViewBinding implements Unbinder {
  private AllUserOfExpertActivity target;

  /**
   * Keeps the close view that holds the click listener so unbind can detach it after the
   * activity's field has been cleared.
   */
  private View view2131298445;

  @UiThread
  public AllUserOfExpertActivity_ViewBinding(AllUserOfExpertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllUserOfExpertActivity_ViewBinding(final AllUserOfExpertActivity target, View source) {
    this.target = target;

    View view;
    target.pst = Utils.findRequiredViewAsType(source, R.id.pst, "field 'pst'", PagerSlidingTabStrip.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.linearTotal = Utils.findRequiredViewAsType(source, R.id.linear_total, "field 'linearTotal'", LinearLayout.class);
    // The view is found untyped first because the same instance both fills tvCloseActivity and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_close_activity, "field 'tvCloseActivity' and method 'onViewClicked'");
    target.tvCloseActivity = Utils.castView(view, R.id.tv_close_activity, "field 'tvCloseActivity'", ImageView.class);
    view2131298445 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked,
    // and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMylocation = Utils.findRequiredViewAsType(source, R.id.tv_mylocation, "field 'tvMylocation'", TextView.class);
    target.rlTitlePp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rlTitlePp'", RelativeLayout.class);
    target.rlTable = Utils.findRequiredViewAsType(source, R.id.rl_table, "field 'rlTable'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllUserOfExpertActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pst = null;
    target.vp = null;
    target.linearTotal = null;
    target.tvCloseActivity = null;
    target.tvMylocation = null;
    target.rlTitlePp = null;
    target.rlTable = null;

    // The listener is removed explicitly because the view can outlive the binding, and its handler
    // still points at the activity.
    view2131298445.setOnClickListener(null);
    view2131298445 = null;
  }
}
