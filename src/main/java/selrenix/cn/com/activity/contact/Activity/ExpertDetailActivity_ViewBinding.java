/*
 * Binds ExpertDetailActivity's views into its fields and hooks debounced click listeners to the
 * favourite area, send button, share icon and close control, each calling the activity's method of
 * the same name. Three of these are both fields and click targets, so each is found once, cast
 * into its field and then given a listener. unbind nulls every field, detaches each listener and
 * may run only once.
 */
package selrenix.cn.com.activity.contact.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class ExpertDetailActivity_ViewBinding implements Unbinder {
  private ExpertDetailActivity target;

  private View view2131297202;

  private View view2131298602;

  private View view2131297039;

  private View view2131298445;

  @UiThread
  public ExpertDetailActivity_ViewBinding(ExpertDetailActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertDetailActivity_ViewBinding(final ExpertDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.img_fav = Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'img_fav'", ImageView.class);
    target.ll_bottom_bar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'll_bottom_bar'", LinearLayout.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // RelativeLayout. Both error messages use these description strings.
    view = Utils.findRequiredView(source, R.id.ll_fav_layout, "field 'll_fav_layout' and method 'll_fav_layout'");
    target.ll_fav_layout = Utils.castView(view, R.id.ll_fav_layout, "field 'll_fav_layout'", RelativeLayout.class);
    view2131297202 = view;
    // The debouncing listener ignores a tap that follows the previous one too closely, so a double
    // tap does not send the favourite toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_fav_layout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tv_send_msg' and method 'tv_send_msg'");
    target.tv_send_msg = Utils.castView(view, R.id.tv_send_msg, "field 'tv_send_msg'", TextView.class);
    view2131298602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_send_msg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_rihgt, "field 'imgTitleRihgt' and method 'img_title_rihgt'");
    target.imgTitleRihgt = Utils.castView(view, R.id.img_title_rihgt, "field 'imgTitleRihgt'", ImageView.class);
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_title_rihgt(p0);
      }
    });
    // The close control has no field, so only its listener is set, and the view is kept for
    // unbind.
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
    ExpertDetailActivity target = this.target;
    // Throws on a repeat call, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title_pp = null;
    target.recyclerView = null;
    target.img_fav = null;
    target.ll_bottom_bar = null;
    target.ll_fav_layout = null;
    target.tv_send_msg = null;
    target.imgTitleRihgt = null;

    // Detaching the listeners keeps these views from calling into the activity after unbinding.
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131298602.setOnClickListener(null);
    view2131298602 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131298445.setOnClickListener(null);
    view2131298445 = null;
  }
}
