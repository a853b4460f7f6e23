/*
 * Connects HomeCenterMoreView's layout to its fields and click handlers through ButterKnife. The
 * constructor looks up three fields and six clickable views in the source view and gives each
 * clickable view a debouncing listener that calls the matching method on the target. A required id
 * missing from the layout makes the lookup throw. unbind reverses all of this: it drops the
 * target, nulls the fields and removes each listener, and it can run successfully only once.
 */
package selrenix.cn.com.activity.more.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class HomeCenterMoreView_ViewBinding implements Unbinder {
  private HomeCenterMoreView target;

  private View view2131298459;

  private View view2131297211;

  private View view2131297210;

  private View view2131297208;

  private View view2131296970;

  private View view2131298429;

  @UiThread
  public HomeCenterMoreView_ViewBinding(HomeCenterMoreView target) {
    // Uses the target itself as the source view, so ids are looked up inside the panel's own
    // inflated layout.
    this(target, target);
  }

  @UiThread
  public HomeCenterMoreView_ViewBinding(final HomeCenterMoreView target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_build_new_plan = Utils.findRequiredViewAsType(source, R.id.ll_build_new_plan, "field 'll_build_new_plan'", LinearLayout.class);
    // tv_create_plan is both a bound field and a click target, so one lookup serves both; the cast
    // also checks that the view is a TextView. The description strings are used in the error
    // message if a lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_create_plan, "field 'tv_create_plan' and method 'tv_create_plan'");
    target.tv_create_plan = Utils.castView(view, R.id.tv_create_plan, "field 'tv_create_plan'", TextView.class);
    // These view references are kept only so that unbind can detach the listeners later.
    view2131298459 = view;
    // The debouncing listener suppresses repeated taps that arrive in quick succession, so a rapid
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_create_plan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_more_word, "method 'll_home_more_word'");
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_home_more_word(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_more_picture_vodie, "method 'll_home_more_picture_vodie'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_home_more_picture_vodie(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_more_img, "method 'll_home_more_img'");
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_home_more_img(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_Home_more, "method 'img_close_Home_more'");
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_close_Home_more(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_build_new_plan, "method 'tv_build_new_plan'");
    view2131298429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_build_new_plan(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCenterMoreView target = this.target;
    // A second call throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_build_new_plan = null;
    target.tv_create_plan = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the panel after unbinding.
    view2131298459.setOnClickListener(null);
    view2131298459 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131298429.setOnClickListener(null);
    view2131298429 = null;
  }
}
