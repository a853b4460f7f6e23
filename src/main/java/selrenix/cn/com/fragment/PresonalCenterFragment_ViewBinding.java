/*
 * Connects PresonalCenterFragment to its view tree. Ten views are looked up and assigned to the
 * fragment's fields. Twelve clickable views get debouncing listeners that call the fragment's
 * methods of the same names. Four of them (orders, profile completion, service settings, assets)
 * are both fields and click targets. The other eight click targets are held only in private view
 * fields. unbind clears the fragment's fields and then every listener, and it may run only once.
 */
package selrenix.cn.com.fragment;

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

public class PresonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null means the bindings were already cleared.
   */
  private PresonalCenterFragment target;

  /**
   * Each of the twelve view fields holds one view that got a click listener, so unbind can detach
   * it.
   */
  private View view2131297259;

  private View view2131297226;

  private View view2131297231;

  private View view2131297233;

  private View view2131297228;

  private View view2131297987;

  private View view2131297966;

  private View view2131297199;

  private View view2131297967;

  private View view2131297232;

  private View view2131297182;

  private View view2131297230;

  @UiThread
  public PresonalCenterFragment_ViewBinding(final PresonalCenterFragment target, View source) {
    this.target = target;

    View view;
    // The title bar layout is assigned only; the fragment pads it in initView.
    target.rl_frag_title_pp = Utils.findRequiredViewAsType(source, R.id.rl_frag_title_pp, "field 'rl_frag_title_pp'", RelativeLayout.class);
    // One lookup serves both the field and the click listener; the description names both for the
    // lookup's error message.
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'll_my_order' and method 'll_my_order'");
    target.ll_my_order = Utils.castView(view, R.id.ll_my_order, "field 'll_my_order'", LinearLayout.class);
    view2131297231 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset, which it posts back
    // to the main thread. A fast double tap therefore opens the order screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expert_perfect, "field 'll_expert_perfect' and method 'll_expert_perfect'");
    target.ll_expert_perfect = Utils.castView(view, R.id.ll_expert_perfect, "field 'll_expert_perfect'", LinearLayout.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_expert_perfect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_setting, "field 'll_service_setting' and method 'll_service_setting'");
    target.ll_service_setting = Utils.castView(view, R.id.ll_service_setting, "field 'll_service_setting'", LinearLayout.class);
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_service_setting(p0);
      }
    });
    // Avatar, name and phone views are assigned only, with no listener; onResume fills them.
    target.img_personal_avatar = Utils.findRequiredViewAsType(source, R.id.img_personal_avatar, "field 'img_personal_avatar'", CircleImageView.class);
    target.tv_personal_name = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'tv_personal_name'", TextView.class);
    target.tv_personal_phone = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone, "field 'tv_personal_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_asset, "field 'll_my_asset' and method 'll_my_asset'");
    target.ll_my_asset = Utils.castView(view, R.id.ll_my_asset, "field 'll_my_asset'", LinearLayout.class);
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_asset(p0);
      }
    });
    // red and userType are plain fields; PushMessage and onResume change them.
    target.red = Utils.findRequiredViewAsType(source, R.id.red, "field 'red'", ImageView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'userType'", TextView.class);
    // The remaining eight views are click targets only, so the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.rl_person_info, "method 'rl_person_info'");
    view2131297987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_person_info(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_health_archives, "method 'rl_my_health_archives'");
    view2131297966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_my_health_archives(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_health_planse, "method 'rl_my_health_planse'");
    view2131297967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_my_health_planse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_health_circle, "method 'll_my_health_circle'");
    view2131297230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_health_circle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_colloction, "method 'll_my_colloction'");
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_colloction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_tast, "method 'll_my_tast'");
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_tast(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_setting, "method 'll_my_setting'");
    view2131297232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_setting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'll_customer_service'");
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_customer_service(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PresonalCenterFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before any field is reset.
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree being destroyed.
    target.rl_frag_title_pp = null;
    target.ll_my_order = null;
    target.ll_expert_perfect = null;
    target.ll_service_setting = null;
    target.img_personal_avatar = null;
    target.tv_personal_name = null;
    target.tv_personal_phone = null;
    target.ll_my_asset = null;
    target.red = null;
    target.userType = null;

    // Each listener captures target, so removing them cuts the path from the views back to the
    // fragment.
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297987.setOnClickListener(null);
    view2131297987 = null;
    view2131297966.setOnClickListener(null);
    view2131297966 = null;
    view2131297967.setOnClickListener(null);
    view2131297967 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
  }
}
