/*
 * Collects a nickname and a sex choice for a user, submits them, then signs the app in as the user
 * that comes back. initView reads the user id from the "con_user_id" intent extra and pre-fills
 * the form from MyApp.getMyInfo when that is present. It also wires the radio buttons to
 * user_sextype and the submit view to validation. indentityUser sends the form, replaces the
 * stored user and phone in SpUtils and registers the push alias. It then clears the activity stack
 * and opens HomeActivity as a fresh task.
 */
package selrenix.cn.com.activity.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.AppActivityManager;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.ClearEditText;

public class ChooseIndentityActivity extends BaseActivity {


    /**
     * Id taken from the launching intent and passed as the first argument of perinfoNew.
     */
    String userid;


    /**
     * Filled from the trimmed input only when submit is tapped.
     */
    String nickname;
    /**
     * 100 means no sex has been chosen yet; the two radio buttons set 1 and 2, and submit refuses
     * while the value is still 100.
     */
    int  user_sextype=100;

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_user_layout);

    }

    @Override
    protected void onTitleLeftImgClick() {
        super.onTitleLeftImgClick();
    }

    ClearEditText et_NickInput;
    RadioButton radiolabelmen;
    RadioButton radiolabelwmen;
    TextView tv_Submit;

    @Override
    protected void initView() {
        userid = getIntent().getStringExtra("con_user_id");
        setPageTitleText("基本信息");
        et_NickInput = (ClearEditText) findViewById(R.id.nick_input);
        radiolabelmen = (RadioButton) findViewById(R.id.radio_label_men);
        radiolabelwmen = (RadioButton) findViewById(R.id.radio_label_wmen);
        tv_Submit = (TextView) findViewById(R.id.submit);

        if (MyApp.getMyInfo()!=null){
            et_NickInput.setText(MyApp.getMyInfo().getNickname());
            // Any stored sex other than "1" checks the second button and sets 2, so a pre-filled
            // profile never stays at 100.
            if (MyApp.getMyInfo().getSex().equals("1")){
                radiolabelmen.setChecked(true);
                radiolabelwmen.setChecked(false);
                user_sextype = Integer.valueOf("1");

            }else {
                radiolabelmen.setChecked(false);
                radiolabelwmen.setChecked(true);
                user_sextype = Integer.valueOf("2");
            }

        }


        // Each listener writes only when its button becomes checked; unchecking leaves the value
        // unchanged, so the last button checked decides it.
        radiolabelmen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    user_sextype = Integer.valueOf("1");
                }
            }
        });
        radiolabelwmen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    user_sextype = Integer.valueOf("2");
                }
            }
        });

        tv_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty and is rejected.
                nickname = et_NickInput.getText().toString().trim();
               if (TextUtils.isEmpty(nickname)){
                    ToastUtil.setToast("请输入昵称");return;
                }
                if (user_sextype==100){
                    ToastUtil.setToast("请输入性别");return;
                }

                indentityUser(userid);
            }
        });



    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    private void indentityUser(String user_uniq) {
        // Sends the id, a fixed "1", the sex as text (for example "2") and the nickname; the
        // response handler and the I/O transformer are applied before subscribing.
        RetrofitHttp.getInstance().perinfoNew(user_uniq,"1",user_sextype+"",nickname)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(result -> {
                    System.out.println(result);
                    // The result is cast to Friend, and its status is blanked before it is stored.
                    Friend mFriend = (Friend) result;
                    mFriend.setStatus("");
                    // The old user and phone are removed before the new Friend and its login name
                    // are written under the same keys.
                    SpUtils.remove("friendbean");
                    MyApp.removerUser();
                    SpUtils.remove("user_phone");
                    SpUtils.putObject("friendbean", mFriend);
                    SpUtils.putString("user_phone", mFriend.getLogin_name());
                    JPushInterface.setAlias(getWeakContext(), 2, mFriend.getUser_uniq());
                    // Popping every tracked activity and then launching with NEW_TASK | CLEAR_TASK
                    // leaves HomeActivity as the only screen.
                    AppActivityManager.getIns().popAllActivity();
                    startActivity(new Intent(ChooseIndentityActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();


                }, throwable -> toast(((Throwable) throwable).getMessage()));

    }

}
