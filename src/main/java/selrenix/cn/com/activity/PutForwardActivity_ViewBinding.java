/*
 * Assigns the eleven views declared by PutForwardActivity from a view tree and clears them again
 * in unbind. It installs no listeners, so it holds only the target reference and unbind has
 * nothing to detach.
 */
package selrenix.cn.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.ClearEditText;

public class PutForwardActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value marks the binding as released.
   */
  private PutForwardActivity target;

  @UiThread
  public PutForwardActivity_ViewBinding(PutForwardActivity target) {
    // Shortcut rooted at the decor view, which is valid only once the layout has been inflated
    // into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutForwardActivity_ViewBinding(PutForwardActivity target, View source) {
    this.target = target;

    // Lookups run in this order. The first missing id or wrong-typed view throws, leaving the
    // fields before it assigned and the rest untouched.
    target.teWechatRz = Utils.findRequiredViewAsType(source, R.id.te_wechat_rz, "field 'teWechatRz'", TextView.class);
    target.imgWechatRight = Utils.findRequiredViewAsType(source, R.id.img_wechat_right, "field 'imgWechatRight'", ImageView.class);
    target.wechatProve = Utils.findRequiredViewAsType(source, R.id.wechat_prove, "field 'wechatProve'", RelativeLayout.class);
    target.imgAlipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'imgAlipay'", ImageView.class);
    target.teAlipayRz = Utils.findRequiredViewAsType(source, R.id.te_alipay_rz, "field 'teAlipayRz'", TextView.class);
    target.imgAlipayRight = Utils.findRequiredViewAsType(source, R.id.img_alipay_right, "field 'imgAlipayRight'", ImageView.class);
    target.alipayProve = Utils.findRequiredViewAsType(source, R.id.alipay_prove, "field 'alipayProve'", RelativeLayout.class);
    // The id must resolve to a ClearEditText or a subclass of it; a plain EditText in the layout
    // makes this cast throw.
    target.putForwardMoney = Utils.findRequiredViewAsType(source, R.id.put_forward_money, "field 'putForwardMoney'", ClearEditText.class);
    target.kePutForwardMoney = Utils.findRequiredViewAsType(source, R.id.ke_put_forward_money, "field 'kePutForwardMoney'", TextView.class);
    target.allPutForwardMoney = Utils.findRequiredViewAsType(source, R.id.all_put_forward_money, "field 'allPutForwardMoney'", TextView.class);
    target.btPutForward = Utils.findRequiredViewAsType(source, R.id.bt_put_forward, "field 'btPutForward'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutForwardActivity target = this.target;
    // Only one unbind is allowed per binding; a repeat call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.teWechatRz = null;
    target.imgWechatRight = null;
    target.wechatProve = null;
    target.imgAlipay = null;
    target.teAlipayRz = null;
    target.imgAlipayRight = null;
    target.alipayProve = null;
    target.putForwardMoney = null;
    target.kePutForwardMoney = null;
    target.allPutForwardMoney = null;
    target.btPutForward = null;
  }
}
