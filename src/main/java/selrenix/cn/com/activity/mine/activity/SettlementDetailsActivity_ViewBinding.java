/*
 * ButterKnife view binding for SettlementDetailsActivity. The one-argument constructor uses the
 * window's decor view as the lookup root. The two-argument constructor looks up each of the five
 * annotated rows by id and casts it to OrderTextView. unbind clears those fields and the stored
 * target.
 */
package selrenix.cn.com.activity.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.order.view.OrderTextView;

public class SettlementDetailsActivity_ViewBinding implements Unbinder {
  private SettlementDetailsActivity target;

  @UiThread
  public SettlementDetailsActivity_ViewBinding(SettlementDetailsActivity target) {
    // Delegates with the decor view, so the content view must already be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementDetailsActivity_ViewBinding(SettlementDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not an OrderTextView, and
    // the quoted field name goes into that error.
    target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'paymentMethod'", OrderTextView.class);
    target.receivingAccount = Utils.findRequiredViewAsType(source, R.id.receiving_account, "field 'receivingAccount'", OrderTextView.class);
    target.typeOfService = Utils.findRequiredViewAsType(source, R.id.type_of_service, "field 'typeOfService'", OrderTextView.class);
    target.generationTime = Utils.findRequiredViewAsType(source, R.id.generation_time, "field 'generationTime'", OrderTextView.class);
    target.serialNumber = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'serialNumber'", OrderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementDetailsActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity even while the fields below are
    // being nulled.
    this.target = null;

    target.paymentMethod = null;
    target.receivingAccount = null;
    target.typeOfService = null;
    target.generationTime = null;
    target.serialNumber = null;
  }
}
