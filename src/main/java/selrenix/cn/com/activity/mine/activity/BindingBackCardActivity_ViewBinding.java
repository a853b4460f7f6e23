/*
 * ButterKnife view binder for BindingBackCardActivity: the constructor fills txName and etBackCard
 * from the given root view, and unbind nulls them again; bt_bindings is not bound here.
 */
package selrenix.cn.com.activity.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.view.customview.BankCardNumEditText;

public class BindingBackCardActivity_ViewBinding implements Unbinder {
  private BindingBackCardActivity target;

  @UiThread
  public BindingBackCardActivity_ViewBinding(BindingBackCardActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingBackCardActivity_ViewBinding(BindingBackCardActivity target, View source) {
    this.target = target;

    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.etBackCard = Utils.findRequiredViewAsType(source, R.id.et_back_card, "field 'etBackCard'", BankCardNumEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingBackCardActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txName = null;
    target.etBackCard = null;
  }
}
