/*
 * Shows the recharge layout and finds its amount field, submit button and two payment check boxes.
 * No presenter is created, and the data, listener and click hooks are empty, so the screen only
 * displays these views and reacts to nothing.
 */
package selrenix.cn.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.view.customview.ClearEditText;

/**
 * 充值
 *
 */
public class RechargeActivity extends BaseActivity {
    ClearEditText recharge_money;
    Button bt_recharge;
    CheckBox checkbox_alipay,checkbox_wechat;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // findViewById returns null for these views unless recharge_activity has already been set
        // as the content view.
        recharge_money = (ClearEditText) findViewById(R.id.recharge_money);
        bt_recharge = (Button) findViewById(R.id.bt_recharge);
        checkbox_alipay = (CheckBox) findViewById(R.id.checkbox_alipay);
        checkbox_wechat = (CheckBox) findViewById(R.id.checkbox_wechat);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {

    }


}
