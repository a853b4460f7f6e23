/*
 * Connects MyAssetsActivity's annotated fields to views in its layout and routes clicks on the
 * bank card row and the settlement rules view to onViewClicked. The one-argument constructor uses
 * the activity window's decor view as the place to search, and the two-argument constructor does
 * the lookups and installs the listeners. unbind clears every field and both listeners, and works
 * once: a second call throws because target has already been set to null.
 */
package selrenix.cn.com.activity.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import selrenix.cn.com.R;

public class MyAssetsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null in unbind, which marks the bindings as cleared.
     */
    private MyAssetsActivity target;

    /**
     * Kept so unbind can detach the click listener from the bank card row.
     */
    private View view2131296362;
    /**
     * Kept so unbind can detach the click listener from the settlement rules view.
     */
    private View view2131298124;

    @UiThread
    public MyAssetsActivity_ViewBinding(MyAssetsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAssetsActivity_ViewBinding(final MyAssetsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent from source or the view has a
        // different type; the quoted text names the field in that error.
        target.txTotalAmount = Utils.findRequiredViewAsType(source, R.id.tx_total_amount, "field 'txTotalAmount'", TextView.class);
        target.txSameMonthAmount = Utils.findRequiredViewAsType(source, R.id.tx_same_month_amount, "field 'txSameMonthAmount'", TextView.class);
        target.bankCardName = Utils.findRequiredViewAsType(source, R.id.bank_card_name, "field 'bankCardName'", TextView.class);
        target.bankCardId = Utils.findRequiredViewAsType(source, R.id.bank_card_id, "field 'bankCardId'", TextView.class);
        target.txRig = Utils.findRequiredViewAsType(source, R.id.tx_rig, "field 'txRig'", TextView.class);
        // The bank card row needs both a field and a click handler, so the view is found once,
        // cast into the field, remembered for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.bank_card, "field 'bankCard' and method 'onViewClicked'");
        target.bankCard = Utils.castView(view, R.id.bank_card, "field 'bankCard'", RelativeLayout.class);
        view2131296362 = view;
        // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself on
        // the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.walletTips = Utils.findRequiredViewAsType(source, R.id.wallet_tips, "field 'walletTips'", TextView.class);
        target.userWalletTips = Utils.findRequiredViewAsType(source, R.id.user_wallet_tips, "field 'userWalletTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.settlement_rules, "field 'settlementRules' and method 'onViewClicked'");
        target.settlementRules = Utils.castView(view, R.id.settlement_rules, "field 'settlementRules'", TextView.class);
        view2131298124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llLastMonth = Utils.findRequiredViewAsType(source, R.id.ll_last_month, "field 'llLastMonth'", LinearLayout.class);
        target.txThisExplain = Utils.findRequiredViewAsType(source, R.id.tx_this_explain, "field 'txThisExplain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAssetsActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txTotalAmount = null;
        target.txSameMonthAmount = null;
        target.bankCardName = null;
        target.bankCardId = null;
        target.txRig = null;
        target.bankCard = null;
        target.walletTips = null;
        target.userWalletTips = null;
        target.settlementRules = null;
        target.llLastMonth = null;
        target.txThisExplain = null;

        // Removing the listeners drops their references to the activity, so the destroyed activity
        // can be garbage collected.
        view2131296362.setOnClickListener(null);
        view2131296362 = null;
        view2131298124.setOnClickListener(null);
        view2131298124 = null;
    }
}
