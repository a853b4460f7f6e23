/*
 * Connects AuthenExpActivity's annotated fields and click handlers to views found under a root
 * view. The constructor looks up each required view by id and casts it, failing if one is absent.
 * tv_submit and tv_close_activity also get debounced click listeners that forward to the
 * activity's methods of the same names. Those two views are kept in fields so unbind can detach
 * their listeners. unbind clears every bound field and may run only once per binding.
 */
package selrenix.cn.com.activity.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class AuthenExpActivity_ViewBinding implements Unbinder {
  private AuthenExpActivity target;

  private View view2131298642;

  private View view2131298445;

  @UiThread
  public AuthenExpActivity_ViewBinding(AuthenExpActivity target) {
    // Searches from the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenExpActivity_ViewBinding(final AuthenExpActivity target, View source) {
    this.target = target;

    View view;
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.img_sheng_he_statue = Utils.findRequiredViewAsType(source, R.id.img_sheng_he_statue, "field 'img_sheng_he_statue'", ImageView.class);
    target.tv_review_status = Utils.findRequiredViewAsType(source, R.id.tv_review_status, "field 'tv_review_status'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    // tv_submit is both a field and a click target. It is found once as a plain View, cast for the
    // field, and stored so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'tv_submit'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131298642 = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a fast double tap normally starts AuthenExpertActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit(p0);
      }
    });
    target.tv_name_show = Utils.findRequiredViewAsType(source, R.id.tv_name_show, "field 'tv_name_show'", TextView.class);
    target.tv_id_show = Utils.findRequiredViewAsType(source, R.id.tv_id_show, "field 'tv_id_show'", TextView.class);
    target.tv_word_city_show = Utils.findRequiredViewAsType(source, R.id.tv_word_city_show, "field 'tv_word_city_show'", TextView.class);
    target.tv_word_unit_show = Utils.findRequiredViewAsType(source, R.id.tv_word_unit_show, "field 'tv_word_unit_show'", TextView.class);
    target.tv_word_addredd_show = Utils.findRequiredViewAsType(source, R.id.tv_word_addredd_show, "field 'tv_word_addredd_show'", TextView.class);
    target.recyclerview_zhiye_list = Utils.findRequiredViewAsType(source, R.id.recyclerview_zhiye_list, "field 'recyclerview_zhiye_list'", RecyclerView.class);
    target.recyclerview_zige_list = Utils.findRequiredViewAsType(source, R.id.recyclerview_zige_list, "field 'recyclerview_zige_list'", RecyclerView.class);
    target.recyclerview_zhuanye_list = Utils.findRequiredViewAsType(source, R.id.recyclerview_zhuanye_list, "field 'recyclerview_zhuanye_list'", RecyclerView.class);
    // tv_close_activity has no field in the activity, so only the View is kept here, for
    // unbinding.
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
    AuthenExpActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.rl_title_pp = null;
    target.img_sheng_he_statue = null;
    target.tv_review_status = null;
    target.tv_reason = null;
    target.tv_submit = null;
    target.tv_name_show = null;
    target.tv_id_show = null;
    target.tv_word_city_show = null;
    target.tv_word_unit_show = null;
    target.tv_word_addredd_show = null;
    target.recyclerview_zhiye_list = null;
    target.recyclerview_zige_list = null;
    target.recyclerview_zhuanye_list = null;

    // Detaching the listeners removes the anonymous classes' references back to the activity.
    view2131298642.setOnClickListener(null);
    view2131298642 = null;
    view2131298445.setOnClickListener(null);
    view2131298445 = null;
  }
}
