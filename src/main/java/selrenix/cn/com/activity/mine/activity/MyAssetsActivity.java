/*
 * Shows a wallet screen whose layout depends on the current user's type from MyApp.getMyInfo().
 * initView hides the bank-card, last-month, rules and wallet-tip views when the type is "1".
 * onResume, only for type "2", fetches the wallet through RetrofitHttp, stores it in
 * userWalletBean and lets setData fill the amounts and the bank card row. The title's right text
 * opens TransactionDetailsActivity, and onViewClicked opens the card-binding screen with the first
 * stored card number, or a web page of settlement rules. Because the fetch sits in onResume, the
 * amounts refresh each time the screen comes back to the foreground.
 */
package selrenix.cn.com.activity.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.WebViewActivity;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.UserWalletBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.UtilsLog;

public class MyAssetsActivity extends BaseActivity{
    @BindView(R.id.tx_total_amount)
    TextView txTotalAmount;
    @BindView(R.id.tx_same_month_amount)
    TextView txSameMonthAmount;
    @BindView(R.id.bank_card_name)
    TextView bankCardName;
    @BindView(R.id.bank_card_id)
    TextView bankCardId;
    @BindView(R.id.tx_rig)
    TextView txRig;
    @BindView(R.id.bank_card)
    RelativeLayout bankCard;
    @BindView(R.id.wallet_tips)
    TextView walletTips;

    @BindView(R.id.user_wallet_tips)
    TextView userWalletTips;

    @BindView(R.id.settlement_rules)
    TextView settlementRules;
    @BindView(R.id.ll_last_month)
    LinearLayout llLastMonth;
    @BindView(R.id.tx_this_explain)
    TextView txThisExplain;
    /**
     * Last wallet received in onResume; it stays null until that request succeeds, which is why
     * setData and onViewClicked both check it before use.
     */
    UserWalletBean userWalletBean;
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second argument selects BaseActivity's setContentView overload; ButterKnife.bind
        // must come after it so the bound fields can find views in this layout.
        setContentView(R.layout.my_assets_activity, 1);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setPageTitleText("我的资产");
        setPageRightText("明细");
        setPageRightTextColor(R.color.color_42A3F7);

        // For type "1" the screen turns into a plain balance view: the same-month label is
        // replaced and its amount reset to 0.00, the card, last-month, rules and wallet-tip views
        // are hidden, and userWalletTips is shown instead. Other types keep the layout as
        // inflated.
        if (MyApp.getMyInfo().getType().equals("1")){
            txThisExplain.setText("账户余额");
            txSameMonthAmount.setText("0.00");
            llLastMonth.setVisibility(View.GONE);
            bankCard.setVisibility(View.GONE);
            settlementRules.setVisibility(View.GONE);
            walletTips.setVisibility(View.GONE);
            userWalletTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void onTitleRightTvClick() {
        super.onTitleRightTvClick();
        startActivity(new Intent(getWeakContext(), TransactionDetailsActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Putting the literal first keeps a null type from throwing here; the loading dialog shown
        // before the request is dismissed on both the success and the error path.
        if ("2".equals(MyApp.getMyInfo().getType())){
            showDialog();
            RetrofitHttp.getInstance().
                    getUserWallet(MyApp.getMyInfo().getUser_uniq(),MyApp.getMyInfo().getType()).
                    compose(RetrofitHandler.handleResponseT()).
                    compose(RetrofitHandler.ioTransformer).
                    subscribe(
                            userWalletBean -> {
                                dismissDialog();
                                // The value from handleResponseT arrives untyped, so it is cast
                                // and stored in the field, which setData then reads instead of the
                                // lambda parameter.
                                UserWalletBean userWalletBean1=(UserWalletBean)userWalletBean;
                                this.userWalletBean=userWalletBean1;
                                setData();
                            },(Throwable throwable) -> {dismissDialog(); UtilsLog.e("", throwable);toast(throwable.getMessage()); System.out.println(throwable.toString());}
                    );
        }
    }

    /**
     * Writes this month's and last month's money into the two amount views, then picks the bank
     * row state: a null or empty bank list, or an entry without a bank name, shows the unbound
     * label and hides the card number.
     */
    private void setData() {
        if (userWalletBean != null){
            txSameMonthAmount.setText(userWalletBean.getThisMonthMoney());
            txTotalAmount.setText(userWalletBean.getLastMonthMoney());
            if (userWalletBean.getBankInfo() != null){
                if (userWalletBean.getBankInfo().size() > 0){
                    // Each entry writes to the same views, so the last entry in the list decides
                    // what is shown.
                    for (UserWalletBean.BankInfo bankInfo : userWalletBean.getBankInfo()){
                        if (bankInfo.getBank_name() != null){
                            bankCardId.setVisibility(View.VISIBLE);
                            bankCardName.setText(bankInfo.getBank_name());
                            // Keeps the last four characters of the card number, e.g.
                            // "6222000012345678" becomes "尾号5678".
                            bankCardId.setText("尾号"+bankInfo.getBank_card().substring(bankInfo.getBank_card().length()-4,bankInfo.getBank_card().length()));
                            txRig.setText("修改");
                        }else {
                            bankCardName.setText("银行卡（未绑定）");
                            bankCardId.setVisibility(View.GONE);
                        }
                    }
                }else {
                    bankCardName.setText("银行卡（未绑定）");
                    bankCardId.setVisibility(View.GONE);
                }
            }else {
                bankCardName.setText("银行卡（未绑定）");
                bankCardId.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.bank_card, R.id.settlement_rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bank_card:
                // Passes the first card's number when the wallet has at least one bank entry,
                // otherwise an empty string.
                startActivity(BindingBackCardActivity.startIntent(userWalletBean != null && userWalletBean.getBankInfo() != null && userWalletBean.getBankInfo().size()>0?userWalletBean.getBankInfo().get(0).getBank_card():""));
                break;
            case R.id.settlement_rules:
                startActivity(WebViewActivity.startIntent("https://c.health-service.example/mobile.php/share/share/decrition"));
                break;
        }
    }
}
