/*
 * ButterKnife view binder for BudgetDetaileActivity. The two-argument constructor assigns each of
 * the fifteen annotated fields from the given root view, and each lookup checks both that the id
 * exists and that the view has the declared type. unbind sets the same fields back to null. The
 * ids and types here must stay in step with the activity's @BindView annotations and the
 * budget_details_activity layout, because setData uses these views without null checks.
 */
package selrenix.cn.com.activity.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.order.view.OrderTextView;
import selrenix.cn.com.view.customview.CircleImageView;

public class BudgetDetaileActivity_ViewBinding implements Unbinder {
  private BudgetDetaileActivity target;

  @UiThread
  public BudgetDetaileActivity_ViewBinding(BudgetDetaileActivity target) {
    // Resolves views from the decor view, which holds the content set by setContentView, so this
    // must run after that call, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BudgetDetaileActivity_ViewBinding(BudgetDetaileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so a layout mismatch
    // fails here when binding instead of later in setData.
    target.transactionPrice = Utils.findRequiredViewAsType(source, R.id.transaction_price, "field 'transactionPrice'", TextView.class);
    target.tvSourceUserImage = Utils.findRequiredViewAsType(source, R.id.tv_source_user_image, "field 'tvSourceUserImage'", CircleImageView.class);
    target.tvSourceUserName = Utils.findRequiredViewAsType(source, R.id.tv_source_user_name, "field 'tvSourceUserName'", TextView.class);
    target.tvSourceDescription = Utils.findRequiredViewAsType(source, R.id.tv_source_description, "field 'tvSourceDescription'", TextView.class);
    // The ten detail rows are the custom OrderTextView, the type whose setrightText setData calls.
    target.rlPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rl_payment_method, "field 'rlPaymentMethod'", OrderTextView.class);
    target.rlTypeOfService = Utils.findRequiredViewAsType(source, R.id.rl_type_of_service, "field 'rlTypeOfService'", OrderTextView.class);
    target.rlOrderAmount = Utils.findRequiredViewAsType(source, R.id.rl_order_amount, "field 'rlOrderAmount'", OrderTextView.class);
    target.rlServerScale = Utils.findRequiredViewAsType(source, R.id.rl_server_scale, "field 'rlServerScale'", OrderTextView.class);
    target.rlServerMoneyPay = Utils.findRequiredViewAsType(source, R.id.rl_server_money_pay, "field 'rlServerMoneyPay'", OrderTextView.class);
    target.rlPersonScale = Utils.findRequiredViewAsType(source, R.id.rl_person_scale, "field 'rlPersonScale'", OrderTextView.class);
    target.rlPersonTaxPay = Utils.findRequiredViewAsType(source, R.id.rl_person_tax_pay, "field 'rlPersonTaxPay'", OrderTextView.class);
    target.rlGenerationTime = Utils.findRequiredViewAsType(source, R.id.rl_generation_time, "field 'rlGenerationTime'", OrderTextView.class);
    target.rlOrderNumber = Utils.findRequiredViewAsType(source, R.id.rl_order_number, "field 'rlOrderNumber'", OrderTextView.class);
    target.rlSerialNumber = Utils.findRequiredViewAsType(source, R.id.rl_serial_number, "field 'rlSerialNumber'", OrderTextView.class);
    target.llDifference = Utils.findRequiredViewAsType(source, R.id.ll_difference, "field 'llDifference'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetDetaileActivity target = this.target;
    // Unbinding twice throws; the first call clears target and then nulls every bound view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionPrice = null;
    target.tvSourceUserImage = null;
    target.tvSourceUserName = null;
    target.tvSourceDescription = null;
    target.rlPaymentMethod = null;
    target.rlTypeOfService = null;
    target.rlOrderAmount = null;
    target.rlServerScale = null;
    target.rlServerMoneyPay = null;
    target.rlPersonScale = null;
    target.rlPersonTaxPay = null;
    target.rlGenerationTime = null;
    target.rlOrderNumber = null;
    target.rlSerialNumber = null;
    target.llDifference = null;
  }
}
