/*
 * Lets the user change the account's phone number. The code button checks the entered number and
 * asks the server to send a verification code; on success it starts a 60-second countdown that
 * locks the button. The complete button sends the entered code for checking and, only if that
 * check succeeds, submits the new number. Both requests use the Friend read from SpUtils in
 * initView, so initView must have run before any click. The country row opens a picker whose
 * result changes the displayed country name and dialing prefix, which neither request reads.
 */
package selrenix.cn.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.view.customview.ClearEditText;
import selrenix.cn.com.view.customview.country.Country;
import selrenix.cn.com.view.customview.country.PickActivity;

public class ModifyPhoneActivity extends BaseActivity {

    private TextView text_country;
    private TextView national_number;
    private Button bt_code;
    private Button bt_complete;
    /**
     * Drives the resend lock on bt_code; created in initView and started only after a code has
     * been sent.
     */
    TimeCount timeCount;
    private ClearEditText phone_number, user_code;
    private RelativeLayout rl_country;
    private TextView text_title, text_current_phone;
    /**
     * Stored user read in initView; supplies the login name shown as the current number and the
     * user_uniq sent with both requests.
     */
    Friend friend;
    String code, country;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        bt_code.setOnClickListener(this);
        bt_complete.setOnClickListener(this);
        rl_country.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setPageTitleText("更换手机账号");
        // Loaded before text_current_phone is filled, which reads the login name from it.
        friend = (Friend) SpUtils.getObject("friendbean");
        text_title = (TextView) findViewById(R.id.text_title);
        text_country = (TextView) findViewById(R.id.text_country);
        national_number = (TextView) findViewById(R.id.national_number);
        rl_country = (RelativeLayout) findViewById(R.id.rl_country);
        phone_number = (ClearEditText) findViewById(R.id.phone_number);
        user_code = (ClearEditText) findViewById(R.id.user_code);
        bt_code = (Button) findViewById(R.id.bt_code);
        bt_complete = (Button) findViewById(R.id.bt_complete);
        // 60000 ms in total with a tick every 1000 ms, so the button stays locked for about 60
        // seconds.
        timeCount = new TimeCount(60000, 1000);
        text_current_phone = (TextView) findViewById(R.id.text_current_phone);
        text_current_phone.setText("当前手机号：" + friend.getLogin_name());
        // Default shown until the picker returns a country.
        text_country.setText("中国");
        national_number.setText("+86");
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_code:

                // Two checks in order: empty first, then the StringUtils.isMobileNO format check;
                // each failure only shows a toast and sends nothing.
                if (!TextUtils.isEmpty(phone_number.getText().toString())) {
                    if (StringUtils.isMobileNO(phone_number.getText().toString())) {
                        RetrofitHttp.getInstance()
                                .getDayuCode(phone_number.getText().toString(), 5, friend.getUser_uniq())
                                .compose(RetrofitHandler.handleResponseT())
                                .compose(RetrofitHandler.ioTransformer)
                                .subscribe(response -> {
                                    toast("发送成功");
                                    // The countdown starts only after the server confirms the
                                    // send, so a failed request leaves the button clickable for a
                                    // retry.
                                    timeCount.start();
                                }, throwable -> toast("发送失败"));

                    } else {
                        toast("手机号格式有误");
                    }
                } else {
                    toast("手机号不能为空");
                }
                break;
            case R.id.bt_complete:
                // The same value 5 is passed here as in getDayuCode. updatePhone is issued only
                // inside checkCode's success callback, so a rejected code never changes the
                // number. The number is read from the field again when that callback runs.
                RetrofitHttp.getInstance()
                        .checkCode(phone_number.getText().toString(),5,user_code.getText().toString()
                        ).compose(RetrofitHandler.handleResponseT())
                        .compose(RetrofitHandler.ioTransformer)
                        .subscribe(response -> {
                            RetrofitHttp.getInstance()
                                    .updatePhone(phone_number.getText().toString(), friend.getUser_uniq())
                                    .compose(RetrofitHandler.handleResponseT())
                                    .compose(RetrofitHandler.ioTransformer)
                                    .subscribe(response1 -> {
                                        toast("修改成功");
                                    }, throwable -> toast("修改失败"));
                        }, throwable -> toast("验证错误"));

                break;
            case R.id.rl_country:
                Intent pickCountryIntent = new Intent(getWeakContext(), PickActivity.class);
                // 111 is the request code that onActivityResult matches to recognise the picker's
                // reply.
                startActivityForResult(pickCountryIntent, 111);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request, leaves the current country text unchanged.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // The picker returns the chosen Country as a JSON string under "country". The local
            // name shadows the String field country.
            Country country = Country.fromJson(data.getStringExtra("country"));
            text_country.setText(country.name);
            national_number.setText("+" + country.code);
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * Inner, not static, so it can reach bt_code and getResources of the activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label, clickability and highlight colour that onTick replaced.
            bt_code.setText("获取验证码");
            bt_code.setClickable(true);
            bt_code.setTextColor(getResources().getColor(R.color.color_42A3F7));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            bt_code.setTextColor(getResources().getColor(R.color.color_878787));
            bt_code.setClickable(false);
            // Integer division drops the remainder: 45300 ms left shows "45 秒".
            bt_code.setText(millisUntilFinished / 1000 + " 秒");
        }
    }

}
