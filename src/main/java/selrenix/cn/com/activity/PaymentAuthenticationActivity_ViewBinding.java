/*
 * Fills the view fields of a PaymentAuthenticationActivity from a view tree and later clears them.
 * The constructor resolves ten views by resource id and assigns each to the activity's field. For
 * two of them it also keeps the raw view in a field of its own and installs a debounced listener
 * that forwards to the activity's onViewClicked. unbind may run only once: it nulls the activity
 * fields, then detaches both listeners through the views kept at bind time.
 */
package selrenix.cn.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

/**
 * Binds the views of PaymentAuthenticationActivity and routes clicks on the WeChat authorize text
 * and the authentication button to onViewClicked. unbind reverses every assignment and listener.
 */
public class PaymentAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value here as a second call.
   */
  private PaymentAuthenticationActivity target;

  /**
   * Kept only so unbind can remove the click listener, because unbind has already nulled the
   * activity's own field by that point.
   */
  private View teWechatSqView;

  private View btAuthenticationView;

  @UiThread
  public PaymentAuthenticationActivity_ViewBinding(PaymentAuthenticationActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentAuthenticationActivity_ViewBinding(final PaymentAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // string only names the field in that error message.
    target.paymentImage = Utils.findRequiredViewAsType(source, R.id.payment_image, "field 'paymentImage'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.txAlipayAccount = Utils.findRequiredViewAsType(source, R.id.tx_alipay_account, "field 'txAlipayAccount'", TextView.class);
    target.etAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'etAlipayAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.te_wechat_sq, "field 'teWechatSq' and method 'onViewClicked'");
    target.teWechatSq = Utils.castView(view, R.id.te_wechat_sq, "field 'teWechatSq'", TextView.class);
    teWechatSqView = view;
    // Both clickable views share one handler, so onViewClicked must tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWechatSq = Utils.findRequiredViewAsType(source, R.id.ll_wechat_sq, "field 'llWechatSq'", LinearLayout.class);
    target.rlAlipayAccount = Utils.findRequiredViewAsType(source, R.id.rl_alipay_account, "field 'rlAlipayAccount'", RelativeLayout.class);
    target.txExplain = Utils.findRequiredViewAsType(source, R.id.tx_explain, "field 'txExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_authentication, "field 'btAuthentication' and method 'onViewClicked'");
    target.btAuthentication = Utils.castView(view, R.id.bt_authentication, "field 'btAuthentication'", Button.class);
    btAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAuthenticationActivity target = this.target;
    // A second unbind fails here, before it could reach the listener views that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentImage = null;
    target.etName = null;
    target.etCard = null;
    target.txAlipayAccount = null;
    target.etAlipayAccount = null;
    target.teWechatSq = null;
    target.llWechatSq = null;
    target.rlAlipayAccount = null;
    target.txExplain = null;
    target.btAuthentication = null;

    teWechatSqView.setOnClickListener(null);
    teWechatSqView = null;
    btAuthenticationView.setOnClickListener(null);
    btAuthenticationView = null;
  }
}
