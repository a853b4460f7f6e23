/*
 * Lets the signed-in user set a first password or change an existing one, choosing the mode from
 * whether the stored profile's original_pw is zero. initView binds the views, picks the title, and
 * in set mode hides the old-password row. It also builds one TextWatcher, which initListener
 * attaches to all three fields, so initListener depends on initView having run first. Every
 * keystroke reruns isVerification to enable or grey out the submit button. A click then checks
 * that both new entries match before changePassword sends the request; on success it marks the
 * cached profile as having a password and finishes with RESULT_OK.
 */
package selrenix.cn.com.activity.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.ForgetPassActivity;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.ToastUtil;

public class UpdatePassActivity extends BaseActivity {

    RelativeLayout rl_original_password;
    EditText original_password;
    EditText set_password;
    EditText confirm_password;
    TextView bt_forget_password;
    Button bt_submit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_pass_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        rl_original_password = (RelativeLayout) findViewById(R.id.rl_original_password);
        original_password = (EditText) findViewById(R.id.original_password);
        set_password = (EditText) findViewById(R.id.set_password);
        confirm_password = (EditText) findViewById(R.id.confirm_password);
        bt_forget_password = (TextView) findViewById(R.id.bt_forget_password);
        bt_submit = (Button) findViewById(R.id.bt_submit);

        // The button starts grey and disabled until isVerification sees valid input.
        bt_submit.setTextColor(getResources().getColor(R.color.color_c8c8c8));
        bt_submit.setBackgroundResource(R.color.color_6BB2EF);
        bt_submit.setEnabled(false);

        // An original_pw of 0 means no password is set yet, so the old-password row and the
        // forgot-password link are hidden; any other value shows them.
        if (MyApp.getMyInfo().getOriginal_pw() == 0) {
            setPageTitleText("设置密码");
            rl_original_password.setVisibility(View.GONE);
            bt_forget_password.setVisibility(View.GONE);
        } else {
            setPageTitleText("修改密码");
            rl_original_password.setVisibility(View.VISIBLE);
            bt_forget_password.setVisibility(View.VISIBLE);
        }
        //监听密码输入框
        Watcherpassword = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isVerification();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    TextWatcher Watcherpassword;

    /**
     * Enables submit only when every rule holds: the old password is non-empty when one exists,
     * and both new fields have at least 6 characters. For example, "abc12" in either new field
     * keeps the button disabled. Whether the two new values match is checked on click, not here.
     */
    public void isVerification() {
        if (MyApp.getMyInfo().getOriginal_pw() != 0) {
            if (TextUtils.isEmpty(original_password.getText().toString())) {
                bt_submit.setTextColor(getResources().getColor(R.color.color_c8c8c8));
                bt_submit.setBackgroundResource(R.color.color_6BB2EF);
                bt_submit.setEnabled(false);
                return;
            }
        }

        if (TextUtils.isEmpty(set_password.getText().toString()) || set_password.getText().length() < 6) {
            bt_submit.setTextColor(getResources().getColor(R.color.color_c8c8c8));
            bt_submit.setBackgroundResource(R.color.color_6BB2EF);
            bt_submit.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(confirm_password.getText().toString()) || confirm_password.getText().length() < 6) {
            bt_submit.setTextColor(getResources().getColor(R.color.color_c8c8c8));
            bt_submit.setBackgroundResource(R.color.color_6BB2EF);
            bt_submit.setEnabled(false);
            return;
        }
        bt_submit.setEnabled(true);
        bt_submit.setTextColor(getResources().getColor(R.color.color_ffffff));
        bt_submit.setBackgroundResource(R.drawable.my_assets_ll_bg);
    }

    @Override
    protected void initListener() {
        bt_forget_password.setOnClickListener(this);
        // Submit clicks go straight to otherViewClick, while the forget link is registered with
        // this activity as its listener.
        bt_submit.setOnClickListener(this::otherViewClick);
        original_password.addTextChangedListener(Watcherpassword);
        set_password.addTextChangedListener(Watcherpassword);
        confirm_password.addTextChangedListener(Watcherpassword);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            //忘记密码
            case R.id.bt_forget_password:
                startActivity(new Intent(getWeakContext(), ForgetPassActivity.class));
                break;
            //设置密码
            case R.id.bt_submit:
                // The whole strings are compared, so a difference in case or a trailing space
                // counts as a mismatch and only shows a toast.
                if (set_password.getText().toString().equals(confirm_password.getText().toString())) {
                    changePassword();
                } else {
                    ToastUtil.setToast("两次密码不一致哦！");
                }
                break;
        }
    }

    private void changePassword() {
        // The confirm field is sent because it was just checked to equal set_password.
        String pas = confirm_password.getText().toString();
        // In set mode there is no old password, so null is sent instead of the hidden field's
        // text.
        String origin = MyApp.getMyInfo().getOriginal_pw() == 0 ? null : original_password.getText().toString();
        // The two composed RetrofitHandler transformers handle the response and threading;
        // failures reach the second lambda, which shows the throwable's message.
        RetrofitHttp.getInstance().changepassword(MyApp.getMyInfo().getLogin_name(), pas, origin).compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe(o -> {
            toast("设置成功");
            // The cached profile stored under "friendbean" gets original_pw set to 1, so the next
            // visit opens in change mode, and it is written back after MyApp.removerUser runs.
            Friend friend = (Friend) SpUtils.getObject("friendbean");
            friend.setOriginal_pw(1);
            MyApp.removerUser();
            SpUtils.putObject("friendbean", friend);
            setResult(RESULT_OK);
            finish();
        }, o -> toast(((Throwable) o).getMessage()));
    }
}
