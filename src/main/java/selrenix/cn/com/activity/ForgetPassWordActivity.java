/*
 * Handles a single-page password reset in which phone, SMS code and new password are entered
 * together. The complete button verifies the code and, only on success, changes the password in a
 * nested request. Views are looked up by id in initView, and one text watcher shared by the three
 * inputs enables the complete button only when all of them have text. A check box toggles whether
 * the new password is shown in plain text, and a TimeCount countdown locks the code button after a
 * code is sent.
 */
package selrenix.cn.com.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.view.customview.ClearEditText;

public class ForgetPassWordActivity extends BaseActivity {

    private ClearEditText userphone;
    private ClearEditText usercode;
    private CheckBox newpassword;
    private Button btcode;
    private EditText usernewpassword;
    private Button btcomplete;
    private TextWatcher mTextWatcher;
    TimeCount timeCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass, 1);
    }

    @Override
    protected void initView() {
        setPageTitleText("忘记密码");
        userphone = (ClearEditText) findViewById(R.id.user_phone);
        usercode = (ClearEditText) findViewById(R.id.user_code);
        newpassword = (CheckBox) findViewById(R.id.new_password);
        btcode = (Button) findViewById(R.id.bt_code);
        usernewpassword = (EditText) findViewById(R.id.user_new_password);
        btcomplete = (Button) findViewById(R.id.bt_complete);
        // Starts disabled and greyed; only the text watcher enables it.
        btcomplete.setEnabled(false);
        btcomplete.setTextColor(getResources().getColor(R.color.color_c8c8c8));
        btcomplete.setBackgroundResource(R.color.color_6BB2EF);
        // 60000 ms in 1000 ms ticks, so the code button stays locked for about a minute after each
        // successful request.
        timeCount = new TimeCount(60000, 1000);
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the fields in order phone, code, password; the first empty one disables
                // the button, and it is enabled only when all three have text. No length or format
                // rule is applied to the password here.
                if (TextUtils.isEmpty(userphone.getText().toString())) {
                    btcomplete.setEnabled(false);
                    btcomplete.setTextColor(getResources().getColor(R.color.color_c8c8c8));
                    btcomplete.setBackgroundResource(R.color.color_6BB2EF);
                } else if (TextUtils.isEmpty(usercode.getText().toString())) {
                    btcomplete.setEnabled(false);
                    btcomplete.setTextColor(getResources().getColor(R.color.color_c8c8c8));
                    btcomplete.setBackgroundResource(R.color.color_6BB2EF);
                } else if (TextUtils.isEmpty(usernewpassword.getText().toString())) {
                    btcomplete.setEnabled(false);
                    btcomplete.setTextColor(getResources().getColor(R.color.color_c8c8c8));
                    btcomplete.setBackgroundResource(R.color.color_6BB2EF);
                } else {
                    btcomplete.setEnabled(true);
                    btcomplete.setTextColor(getResources().getColor(R.color.color_ffffff));
                    btcomplete.setBackgroundResource(R.drawable.my_assets_ll_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        usercode.addTextChangedListener(mTextWatcher);
        userphone.addTextChangedListener(mTextWatcher);
        usernewpassword.addTextChangedListener(mTextWatcher);
        // Both buttons use the activity as their click listener, and otherViewClick handles them
        // by id.
        btcode.setOnClickListener(this);
        btcomplete.setOnClickListener(this);
        newpassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password characters and unchecked masks them; only
                // usernewpassword is affected.
                if (isChecked) {
                    // 显示密码
                    usernewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 隐藏密码
                    usernewpassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_code://验证码
                // A code request is sent only for a non-empty phone that passes isMobileNO. On
                // failure a fixed message is shown instead of the error text.
                if (!TextUtils.isEmpty(userphone.getText().toString())) {
                    if (StringUtils.isMobileNO(userphone.getText().toString())) {
                        RetrofitHttp.getInstance().getDayuCode(userphone.getText().toString(), 3, null)
                                .compose(RetrofitHandler.handleResponseT())
                                .compose(RetrofitHandler.ioTransformer)
                                .subscribe(selrenixBean -> {
                                    toast("发送成功");
                                    timeCount.start();
                                }, throwable -> {
                                    toast("发送失败");
                                });
                    } else {
                        toast("手机号格式有误");
                    }
                } else {
                    toast("手机号不能为空");
                }
                break;
            case R.id.bt_complete:
                // The phone format is not re-validated here. changepassword is called only inside
                // the success branch of checkCode, so a rejected code never reaches the password
                // change. The two failures show different fixed messages, so the user can tell a
                // bad code from a failed change.
                RetrofitHttp.getInstance().checkCode(userphone.getText().toString(), 3, usercode.getText().toString())
                        .compose(RetrofitHandler.handleResponseT())
                        .compose(RetrofitHandler.ioTransformer)
                        .subscribe(selrenixBean -> {
                            RetrofitHttp.getInstance().changepassword(userphone.getText().toString(), usernewpassword.getText().toString())
                                    .compose(RetrofitHandler.handleResponseT())
                                    .compose(RetrofitHandler.ioTransformer)
                                    .subscribe(selrenixBean1 -> {
                                        toast("修改成功");
                                        finish();
                                    }, throwable -> {
                                        toast("修改失败");
                                    });
                        }, throwable -> {
                            toast("验证码错误");
                        });
                break;
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * Each tick disables the code button, greys it and shows the remaining whole seconds, e.g.
     * 15999 ms left shows "15 秒". onFinish restores the label, clickability and blue colour.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            btcode.setText("获取验证码");
            btcode.setClickable(true);
            btcode.setTextColor(getResources().getColor(R.color.color_42A3F7));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btcode.setTextColor(getResources().getColor(R.color.color_878787));
            btcode.setClickable(false);
            btcode.setText(millisUntilFinished / 1000 + " 秒");
        }
    }
}
