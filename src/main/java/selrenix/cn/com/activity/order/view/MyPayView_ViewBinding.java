package selrenix.cn.com.activity.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

/**
 * Binds the WeChat and Alipay check marks of MyPayView and routes their clicks, which pick the pay
 * type.
 */
public class MyPayView_ViewBinding implements Unbinder {
  private MyPayView target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View imgCheckWeiXingView;

  private View imgCheckZhiFuBaoView;

  @UiThread
  public MyPayView_ViewBinding(MyPayView target) {
    // The view inflated its own layout into itself, so it is both target and source.
    this(target, target);
  }

  @UiThread
  public MyPayView_ViewBinding(final MyPayView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.img_check_wei_xing, "field 'img_check_wei_xing' and method 'img_check_wei_xing'");
    target.img_check_wei_xing = Utils.castView(view, R.id.img_check_wei_xing, "field 'img_check_wei_xing'", ImageView.class);
    imgCheckWeiXingView = view;
    // Debouncing drops a second tap posted before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_check_wei_xing(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check_zhi_fu_bao, "field 'img_check_zhi_fu_bao' and method 'img_check_zhi_fu_bao'");
    target.img_check_zhi_fu_bao = Utils.castView(view, R.id.img_check_zhi_fu_bao, "field 'img_check_zhi_fu_bao'", ImageView.class);
    imgCheckZhiFuBaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_check_zhi_fu_bao(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPayView target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_check_wei_xing = null;
    target.img_check_zhi_fu_bao = null;

    // Removing the listeners stops the views from calling back into MyPayView.
    imgCheckWeiXingView.setOnClickListener(null);
    imgCheckWeiXingView = null;
    imgCheckZhiFuBaoView.setOnClickListener(null);
    imgCheckZhiFuBaoView = null;
  }
}
