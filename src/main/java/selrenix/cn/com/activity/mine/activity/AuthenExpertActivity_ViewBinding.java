/*
 * Binds AuthenExpertActivity's fields and four click handlers to views under a root view. Each
 * required view is found by id and cast, failing if one is missing. tv_jump is both a field and a
 * click target, while tv_close_activity, rl_doctor_working_city and bt_submit are click targets
 * only. Every clicked view is kept in its own field so unbind can detach its debounced listener.
 * unbind may be called only once.
 */
package selrenix.cn.com.activity.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class AuthenExpertActivity_ViewBinding implements Unbinder {
  private AuthenExpertActivity target;

  private View view2131298518;

  private View view2131298445;

  private View view2131297886;

  private View view2131296411;

  @UiThread
  public AuthenExpertActivity_ViewBinding(AuthenExpertActivity target) {
    // Searches from the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenExpertActivity_ViewBinding(final AuthenExpertActivity target, View source) {
    this.target = target;

    View view;
    target.rl_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_title_pp, "field 'rl_title_pp'", RelativeLayout.class);
    target.edt_doctor_id = Utils.findRequiredViewAsType(source, R.id.edt_doctor_id, "field 'edt_doctor_id'", EditText.class);
    target.tv_working_city = Utils.findRequiredViewAsType(source, R.id.tv_working_city, "field 'tv_working_city'", TextView.class);
    // Found once as a View so the same object serves as the cast field and the stored click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'tv_jump'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    view2131298518 = view;
    // Debounced listener, so a fast double tap normally runs tv_jump only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_jump(p0);
      }
    });
    target.edt_work_unit = Utils.findRequiredViewAsType(source, R.id.edt_work_unit, "field 'edt_work_unit'", EditText.class);
    target.edt_work_adress = Utils.findRequiredViewAsType(source, R.id.edt_work_adress, "field 'edt_work_adress'", EditText.class);
    target.recyclerview_zhiye_list = Utils.findRequiredViewAsType(source, R.id.recyclerview_zhiye_list, "field 'recyclerview_zhiye_list'", RecyclerView.class);
    target.recyclerview_zige_list = Utils.findRequiredViewAsType(source, R.id.recyclerview_zige_list, "field 'recyclerview_zige_list'", RecyclerView.class);
    target.recyclerview_zhuanye_list = Utils.findRequiredViewAsType(source, R.id.recyclerview_zhuanye_list, "field 'recyclerview_zhuanye_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close_activity, "method 'tv_close_activity'");
    view2131298445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_close_activity(p0);
      }
    });
    // Click-only views have no activity field; the View is stored just so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_doctor_working_city, "method 'rl_doctor_working_city'");
    view2131297886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_doctor_working_city(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'bt_submit'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenExpertActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.rl_title_pp = null;
    target.edt_doctor_id = null;
    target.tv_working_city = null;
    target.tv_jump = null;
    target.edt_work_unit = null;
    target.edt_work_adress = null;
    target.recyclerview_zhiye_list = null;
    target.recyclerview_zige_list = null;
    target.recyclerview_zhuanye_list = null;

    // Detaching each stored listener removes the anonymous classes' references back to the
    // activity.
    view2131298518.setOnClickListener(null);
    view2131298518 = null;
    view2131298445.setOnClickListener(null);
    view2131298445 = null;
    view2131297886.setOnClickListener(null);
    view2131297886 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
