/*
 * Verifies a phone number by SMS code, then registers a new account or changes a password
 * depending on the "type" extra. The code button validates the phone, requests a code and starts a
 * 60-second lockout once the server accepts. The submit button requires a valid phone, a code and
 * a password, asks the server to confirm the code, and only then branches to registration or
 * password change. Registration ends in an identity-choice dialog, and a password change closes
 * the screen. All requests read the three text fields at send time and share the sendtype read in
 * initView.
 */
package selrenix.cn.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.mine.activity.ChooseExpertActivity;
import selrenix.cn.com.activity.mine.activity.ChooseIndentityActivity;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.FriendListBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.view.customview.ClearEditText;
import selrenix.cn.com.view.customview.LoginIdentityCheckDialog;

public class RegisterForgetPassActivity extends BaseActivity {
    ImageView img_back;
    TextView te_title;
    ClearEditText registe_user_phone, new_registe_user_cord, new_log_user_password;
    Button bt_new_code;
    TextView bt_send;
    CheckBox new_password;
    TimeCount timeCount;
    /**
     * Holds 1 for registration or 3 for password reset; if the intent has no "type" extra it stays
     * -1, and a confirmed code then triggers nothing.
     */
    int sendtype = -1;//1注册 3忘记密码

    /**
     * Builds the launch intent with the chosen mode under "type", the key initView reads.
     */
    public static Intent startIntent(int sendtype) {
        Intent intent = new Intent();
        intent.setClass(SelreNixInstance.C(), RegisterForgetPassActivity.class);
        intent.putExtra("type", sendtype);
        return intent;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registe_forget_password);

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setPageTitleText("注册养无限");
        // One-minute countdown with a tick each second, started only from a successful code
        // request.
        timeCount = new TimeCount(60000, 1000);
        sendtype = getIntent().getIntExtra("type", -1);
        registe_user_phone = (ClearEditText) findViewById(R.id.registe_user_phone);
        new_registe_user_cord = (ClearEditText) findViewById(R.id.new_registe_user_cord);
        new_log_user_password = (ClearEditText) findViewById(R.id.new_log_user_password);
        bt_new_code = (Button) findViewById(R.id.bt_new_code);
        bt_send = (TextView) findViewById(R.id.bt_send);
        new_password = (CheckBox) findViewById(R.id.new_password);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        bt_send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setKeyboard(bt_send);
                // Validation stops at the first failing field with a matching toast, so one tap
                // reports a single problem.
                if (TextUtils.isEmpty(registe_user_phone.getText().toString())) {
                    toast("手机号不能为空");
                    return;
                }
                if (!StringUtils.isMobileNO(registe_user_phone.getText().toString())) {
                    toast("手机号格式有误");
                    return;
                }
                if (TextUtils.isEmpty(new_registe_user_cord.getText().toString())) {
                    toast("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(new_log_user_password.getText().toString())) {
                    toast("密码不能为空");
                    return;
                }
                checkCode();
            }
        });
        bt_new_code.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setKeyboard(bt_new_code);
                // An empty or badly formed phone only produces a toast; no request is sent and the
                // countdown does not start.
                if (!TextUtils.isEmpty(registe_user_phone.getText().toString())) {
                    if (StringUtils.isMobileNO(registe_user_phone.getText().toString())) {
                        RetrofitHttp.getInstance()
                                .getDayuCode(registe_user_phone.getText().toString(), sendtype, null)
                                .compose(RetrofitHandler.handleResponseT())
                                .compose(RetrofitHandler.ioTransformer)
                                .subscribe(o -> {
                                    // The lockout begins only after the server accepts, so a
                                    // failed request can be retried at once.
                                    timeCount.start();
                                }, error -> {
                                    toast(error.getMessage());

                                });
                    } else {
                        toast("手机号格式有误");
                    }
                } else {
                    toast("手机号不能为空");
                }
            }
        });
        new_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked puts the masking
                // transformation back.
                if (isChecked) {
                    new_log_user_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    new_log_user_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    protected void otherViewClick(View v) {


    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        public void onTick(long millisUntilFinished) {
            // Seconds come from integer division, e.g. 5,900 ms remaining shows "5 秒"; the button
            // stays unclickable while ticks arrive.
            bt_new_code.setTextColor(getResources().getColor(R.color.standard_font_color));
            bt_new_code.setClickable(false);
            bt_new_code.setText((millisUntilFinished / 1000) + " 秒");
        }

        public void onFinish() {
            // Re-enables the button and restores its label and colour when the minute is up.
            bt_new_code.setText("获取验证码");
            bt_new_code.setClickable(true);
            bt_new_code.setTextColor(getResources().getColor(R.color.color_42A3F7));
        }
    }
    private void checkCode() {
        // Fields are read again here, so the server checks whatever text is present when this
        // runs.
        RetrofitHttp.getInstance()
                .checkCode(registe_user_phone.getText().toString(), sendtype, new_registe_user_cord.getText().toString())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    // Branches only after the code is accepted; a sendtype other than 1 or 3 makes
                    // the success callback do nothing.
                    if (sendtype == 1) {
                        registerNew();
                    } else if (sendtype == 3) {
                        ForgtPassword();
                    }

                }, error -> {
                    toast(error.getMessage());
                });

    }

    private void registerNew() {
        RetrofitHttp.getInstance()
                .registerNew(registe_user_phone.getText().toString(), new_log_user_password.getText().toString())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    // The new user's id comes from the first list entry of the cast response, so
                    // an empty list makes get(0) throw.
                    FriendListBean bean = (FriendListBean) o;

                    // Both identity choices start an activity with the id under "con_user_id",
                    // converted to a String by the "" + concatenation.
                    new LoginIdentityCheckDialog(RegisterForgetPassActivity.this.getWeakContext()) {
                        @Override
                        public void onNormal() {//普通用户
                            Intent SearchLoginC = new Intent(RegisterForgetPassActivity.this, ChooseIndentityActivity.class);
                            SearchLoginC.putExtra("con_user_id", "" + bean.getList().get(0).getUser_uniq());
                            startActivity(SearchLoginC);
                        }

                        @Override
                        public void onDoctor() {//专家
                            Intent SearchLoginC = new Intent(RegisterForgetPassActivity.this, ChooseExpertActivity.class);
                            SearchLoginC.putExtra("con_user_id", "" + bean.getList().get(0).getUser_uniq());
                            startActivity(SearchLoginC);
                        }

                        @Override
                        public void onCancel() {
                            // Cancel closes only the dialog; nothing else is started.
                            this.dismiss();
                        }
                    }.show();

                }, error -> {
                    toast(error.getMessage());
                });
    }

    //忘记密码的注册流程
    private void ForgtPassword() {
        // Changes the password for the entered phone; success toasts and finishes this screen, and
        // failure toasts the error and keeps it open.
        RetrofitHttp.getInstance()
                .changepassword(registe_user_phone.getText().toString(), new_log_user_password.getText().toString())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    toast("修改成功");
                    finish();
                }, error -> {
                    toast(error.getMessage());
                });

    }


}
