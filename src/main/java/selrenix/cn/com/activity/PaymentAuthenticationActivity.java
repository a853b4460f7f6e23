/*
 * Shows the authorization screen for a payout account, configured for WeChat or Alipay by the
 * "type" extra built by startIntent. Views are bound by ButterKnife. initView swaps the icon,
 * label and explanation and shows either the WeChat authorize row or the Alipay account field.
 * Clicks on the authorize text and the submit button are routed to onViewClicked.
 */
package selrenix.cn.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.util.api.SelreNixInstance;

public class PaymentAuthenticationActivity extends BaseActivity {

    @BindView(R.id.payment_image)
    ImageView paymentImage;
    @BindView(R.id.te_wechat_sq)
    TextView teWechatSq;
    @BindView(R.id.ll_wechat_sq)
    LinearLayout llWechatSq;
    @BindView(R.id.bt_authentication)
    Button btAuthentication;
    @BindView(R.id.et_alipay_account)
    EditText etAlipayAccount;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.rl_alipay_account)
    RelativeLayout rlAlipayAccount;
    @BindView(R.id.tx_explain)
    TextView txExplain;
    @BindView(R.id.tx_alipay_account)
    TextView txAlipayAccount;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_authentication_activity);
        // Binding must follow setContentView, since each @BindView id is looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }
    /**
     * Type 1 selects the WeChat layout and 2 the Alipay layout. The intent is built from the
     * shared application context.
     */
    public static Intent startIntent(int type) {
        Intent intent = new Intent();
        intent.putExtra("type",type);
        intent.setClass(SelreNixInstance.C(), PaymentAuthenticationActivity.class);
        return intent;
    }
    int type=0;
    @Override
    protected void initView() {
        // A missing extra yields -1, which matches neither branch and leaves the layout's own
        // defaults.
        type=getIntent().getIntExtra("type",-1);
        if(type==1){
            paymentImage.setImageDrawable(getResources().getDrawable(R.drawable.authentication_wechat));
            etAlipayAccount.setVisibility(View.GONE);
            llWechatSq.setVisibility(View.VISIBLE);
            txAlipayAccount.setText("微信授权");
            txExplain.setText(R.string.wechat_description);
        }else if(type==2){
            paymentImage.setImageDrawable(getResources().getDrawable(R.drawable.authentication_alipay));
            etAlipayAccount.setVisibility(View.VISIBLE);
            llWechatSq.setVisibility(View.GONE);
            txAlipayAccount.setText("支付宝账号");
            txExplain.setText(R.string.alipay_description);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Both bound views dispatch here by view id.
     */
    @OnClick({R.id.te_wechat_sq, R.id.bt_authentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.te_wechat_sq:

                break;
            case R.id.bt_authentication:
                break;
        }
    }
}
