/*
 * Drives a two-step password reset on one screen: the user enters a phone number, requests an SMS
 * code and submits it for checking, and the screen then swaps to two password fields and sends the
 * new password. The field isup records the current step (1 for the code, 2 for the password). The
 * shared text watcher, the submit click handler and the back key all read it, so each acts on the
 * current step only. isVerification keeps the submit button enabled only while the current step's
 * fields are acceptable. A TimeCount countdown locks the code button after a code is sent, and
 * onDestroy cancels it.
 */
package selrenix.cn.com.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.view.customview.ClearEditText;

public class ForgetPassActivity extends BaseActivity {

    /**
     * Sixty-second countdown built in initView; it is started only after the server accepts a code
     * request.
     */
    TimeCount timeCount;

    @BindView(R.id.te_phone)
    TextView tePhone;
    @BindView(R.id.registe_user_phone)
    ClearEditText registeUserPhone;
    @BindView(R.id.view_fenge)
    View viewFenge;
    @BindView(R.id.bt_new_code)
    Button btNewCode;
    @BindView(R.id.phone_code)
    EditText phoneCode;
    @BindView(R.id.ll_phone_cord)
    LinearLayout llPhoneCord;
    @BindView(R.id.phone_new_pass)
    EditText phoneNewPass;
    @BindView(R.id.confirm_new_pass)
    EditText confirmNewPass;
    @BindView(R.id.ll_phone_pass)
    LinearLayout llPhonePass;
    @BindView(R.id.te_shuoming)
    TextView teShuoming;
    @BindView(R.id.bt_submits)
    Button btSubmit;
    /**
     * Current step: 1 while the phone and code row are shown, 2 once the server has accepted the
     * code; CodeLogin sets it to 2 and onBackPressed resets it to 1.
     */
    int isup = 1;

    /**
     * One watcher shared by all four inputs; initListener attaches it, so initView must build it
     * first.
     */
    TextWatcher Watcherpassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pass_activity);
        // Binding runs after setContentView so the layout's views exist when the fields and click
        // handlers are looked up.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setPageTitleText("忘记密码");
        // 60000 ms total with 1000 ms ticks, so the button label counts down in whole seconds for
        // about a minute before onFinish restores it.
        timeCount = new TimeCount(60000, 1000);
        // The submit button starts disabled and greyed until isVerification finds the step's
        // fields acceptable.
        btSubmit.setTextColor(getResources().getColor(R.color.color_c8c8c8));
        btSubmit.setBackgroundResource(R.color.color_6BB2EF);
        btSubmit.setEnabled(false);
        btSubmit.setText("下一步");
        Watcherpassword = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit in any of the four fields re-checks the current step, so clearing a
                // field disables the button again.
                isVerification();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Step 1 needs a non-empty phone and a non-empty code; step 2 needs both password fields to be
     * at least six characters. Any failing check greys the button out and returns early, so the
     * enabling lines at the end run only when every check for the step has passed. Whether the two
     * passwords match is checked only later, in forgetPassword.
     */
    public void isVerification() {
        if (isup == 1) {
            if (TextUtils.isEmpty(registeUserPhone.getText().toString())) {
                btSubmit.setTextColor(getResources().getColor(R.color.color_c8c8c8));
                btSubmit.setBackgroundResource(R.color.color_6BB2EF);
                btSubmit.setEnabled(false);
                return;
            }
            if (TextUtils.isEmpty(phoneCode.getText().toString())) {
                btSubmit.setTextColor(getResources().getColor(R.color.color_c8c8c8));
                btSubmit.setBackgroundResource(R.color.color_6BB2EF);
                btSubmit.setEnabled(false);
                return;
            }
        } else {
            // Example: "12345" (5 characters) keeps the button disabled, while "123456" passes.
            if (TextUtils.isEmpty(phoneNewPass.getText().toString()) || phoneNewPass.getText().length() < 6) {
                btSubmit.setTextColor(getResources().getColor(R.color.color_c8c8c8));
                btSubmit.setBackgroundResource(R.color.color_6BB2EF);
                btSubmit.setEnabled(false);
                return;
            }
            if (TextUtils.isEmpty(confirmNewPass.getText().toString()) || confirmNewPass.getText().length() < 6) {
                btSubmit.setTextColor(getResources().getColor(R.color.color_c8c8c8));
                btSubmit.setBackgroundResource(R.color.color_6BB2EF);
                btSubmit.setEnabled(false);
                return;
            }
        }
        btSubmit.setEnabled(true);
        btSubmit.setTextColor(getResources().getColor(R.color.color_ffffff));
        btSubmit.setBackgroundResource(R.drawable.my_assets_ll_bg);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        registeUserPhone.addTextChangedListener(Watcherpassword);
        confirmNewPass.addTextChangedListener(Watcherpassword);
        phoneNewPass.addTextChangedListener(Watcherpassword);
        phoneCode.addTextChangedListener(Watcherpassword);
    }

    @OnClick({R.id.bt_new_code, R.id.bt_submits})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_new_code:
                setKeyboard(btNewCode);
                // A code request goes out only when the phone is non-empty and passes
                // StringUtils.isMobileNO; otherwise a toast explains why and nothing is sent.
                if (!TextUtils.isEmpty(registeUserPhone.getText().toString())) {
                    if (StringUtils.isMobileNO(registeUserPhone.getText().toString())) {
                        // Passes the same type value 3 as checkCode in CodeLogin. The countdown
                        // starts only on success; on error the message is shown and the button
                        // stays usable.
                        RetrofitHttp.getInstance().getDayuCode(registeUserPhone.getText().toString(), 3, null)
                                .compose(RetrofitHandler.handleResponseT())
                                .compose(RetrofitHandler.ioTransformer)
                                .subscribe(selrenixBean -> {
                                    timeCount.start();
                                }, throwable -> {
                                    toast(throwable.getMessage());
                                });
                    } else {
                        toast("手机号格式有误");
                    }
                } else {
                    toast("手机号不能为空");
                }
                break;
            case R.id.bt_submits:
                // Submit means different things per step; an isup value other than 1 or 2 would do
                // nothing here.
                if (isup == 1) {
                    CodeLogin();
                } else if (isup == 2) {
                    forgetPassword();
                }
                break;
        }
    }

    /**
     * Re-validates the phone, then asks the server to check the code. On success it moves to step
     * 2 by hiding the code row, showing the password row and the note, and relabelling the button.
     * On failure the step stays at 1 and only the error message is shown.
     */
    private void CodeLogin() {
        if (!TextUtils.isEmpty(registeUserPhone.getText().toString())) {
            if (StringUtils.isMobileNO(registeUserPhone.getText().toString())) {
                RetrofitHttp.getInstance().checkCode(registeUserPhone.getText().toString(), 3, phoneCode.getText().toString())
                        .compose(RetrofitHandler.handleResponseT())
                        .compose(RetrofitHandler.ioTransformer)
                        .subscribe(selrenixBean -> {
                            isup = 2;
                            llPhonePass.setVisibility(View.VISIBLE);
                            teShuoming.setVisibility(View.VISIBLE);
                            llPhoneCord.setVisibility(View.GONE);
                            btSubmit.setText("完成");
                            // Switching steps does not fire the text watcher, so without this call
                            // the button would stay enabled from step 1 even though the password
                            // fields are empty.
                            isVerification();
                        }, throwable -> {
                            toast(throwable.getMessage());
                        });
            } else {
                toast("手机号格式有误");
            }
        } else {
            toast("手机号不能为空");
        }
    }

    /**
     * Mismatched passwords are rejected locally before any network call. The phone sent is read
     * from the phone field, which still holds its text while hidden in step 2.
     */
    private void forgetPassword() {
        //忘记密码
        if (!phoneNewPass.getText().toString().equals(confirmNewPass.getText().toString())) {
            toast("两次密码输入不一致");
            return;
        }
        RetrofitHttp.getInstance().changepassword(registeUserPhone.getText().toString(), confirmNewPass.getText().toString())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    toast("设置成功");
                    // Only when a Friend is cached under "friendbean" is its original_pw set to 1
                    // and the object stored back after MyApp.removerUser runs. With nothing
                    // cached, only the toast and finish happen.
                    Friend f = (Friend) SpUtils.getObject("friendbean");
                    if (f != null) {
                        f.setOriginal_pw(1);
                        MyApp.removerUser();
                        SpUtils.putObject("friendbean", f);
                    }
                    finish();
                }, throwable -> {
                    toast(throwable.getMessage());
                });
    }

    /**
     * In step 2 the back key returns to step 1, restoring the code row and label instead of
     * leaving; only in step 1 does it close the screen.
     */
    @Override
    public void onBackPressed() {
        if (isup == 1) {
            finish();
        } else if (isup == 2) {
            isup = 1;
            llPhonePass.setVisibility(View.GONE);
            teShuoming.setVisibility(View.GONE);
            llPhoneCord.setVisibility(View.VISIBLE);
            btSubmit.setText("下一步");
            isVerification();
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Each tick disables the code button and shows the remaining seconds; finish re-enables it
     * with its original label and colour. Both callbacks return early once the activity is
     * finishing.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            if (ForgetPassActivity.this.isFinishing() || ForgetPassActivity.this == null) {
                return;
            }
            btNewCode.setText("获取验证码");
            btNewCode.setClickable(true);
            btNewCode.setTextColor(getResources().getColor(R.color.color_42A3F7));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (ForgetPassActivity.this.isFinishing() || ForgetPassActivity.this == null) {
                return;
            }
            btNewCode.setTextColor(getResources().getColor(R.color.standard_font_color));
            btNewCode.setClickable(false);
            // Integer division drops the fraction, e.g. 42500 ms left shows "42 秒".
            btNewCode.setText(millisUntilFinished / 1000 + " 秒");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks so the callbacks stop updating the button once the screen is
        // destroyed.
        timeCount.cancel();
        super.onDestroy();
    }
}
