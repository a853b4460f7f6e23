/*
 * Settings screen of the "mine" section. initView looks up the rows, shows the login name from the
 * cached "friendbean" object and labels the password row from the current user's original_pw flag.
 * initListener registers the activity itself as click listener on those rows, and otherViewClick
 * switches on the clicked view's id. Most rows open another screen. The password row is started
 * for a result so that onActivityResult can re-read the same flag and relabel the row. Logging out
 * goes through a confirmation dialog whose OK handler clears cached user data, signs out of the
 * chat SDK, clears the activity stack and opens the login screen.
 */
package selrenix.cn.com.activity.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.ModifyPhoneActivity;
import selrenix.cn.com.activity.NewLoginActivity;
import selrenix.cn.com.activity.PrivacySettingsActivity;
import selrenix.cn.com.activity.RemindSettingActivity;
import selrenix.cn.com.activity.SwitchAccountActivity;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.util.ActivityManager;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.view.customview.CommonBottomDialog;
import selrenix.cn.com.view.customview.CommonMiddleDialog;

import io.rong.imkit.RongIM;

public class SetActivity extends BaseActivity {
    private RelativeLayout rlphonecode;
    private TextView phone_code;
    private RelativeLayout rlmsgremind;
    private RelativeLayout rlprivacysettings;
    private RelativeLayout rlemptyrecords;
    private TextView switchaccount;
    private TextView exitlogon;
    /**
     * Label of the password row; its text is chosen from MyApp's original_pw flag both in initView
     * and after the password screen returns.
     */
    private TextView te_update;
    private RelativeLayout rl_update_pass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_up_activtiy);
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is used; every action here is handled directly in the activity.
        return null;
    }

    @Override
    protected void otherViewClick(View v) {
        // Ids not listed below fall through without any action, so a newly registered view also
        // needs a case here.
        switch (v.getId()) {
            case R.id.rl_phone_code:
                startActivity(new Intent(getWeakContext(), ModifyPhoneActivity.class));
                break;
            case R.id.rl_msg_remind:
                startActivity(new Intent(getWeakContext(), RemindSettingActivity.class));
                break;
            case R.id.rl_privacy_settings:
                startActivity(new Intent(getWeakContext(), PrivacySettingsActivity.class));
                break;
            case R.id.rl_empty_records:
                showdialog();
                break;
            case R.id.switch_account:
                startActivity(new Intent(getWeakContext(), SwitchAccountActivity.class));
                break;
            case R.id.exit_logon:
                showChoiceDialog();
                break;

            case R.id.rl_update_pass:
                Intent intent = new Intent(this, UpdatePassActivity.class);
                // The request code is not checked in onActivityResult, so any RESULT_OK returned
                // to this activity relabels the password row.
                startActivityForResult(intent, 1345);
                break;
        }

    }


    /**
     * Cached user object read from SpUtils under "friendbean"; the logout handler removes that
     * same key.
     */
    Friend friend;

    @Override
    protected void initListener() {
        // Uses the views looked up in initView, so initView has to run before this method.
        rlphonecode.setOnClickListener(this);
        rlmsgremind.setOnClickListener(this);
        rlprivacysettings.setOnClickListener(this);
        rlemptyrecords.setOnClickListener(this);
        switchaccount.setOnClickListener(this);
        exitlogon.setOnClickListener(this);
        rl_update_pass.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setPageTitleText("设置");
        rlphonecode = (RelativeLayout) findViewById(R.id.rl_phone_code);
        phone_code = (TextView) findViewById(R.id.phone_codes);
        rlmsgremind = (RelativeLayout) findViewById(R.id.rl_msg_remind);
        rlprivacysettings = (RelativeLayout) findViewById(R.id.rl_privacy_settings);
        rlemptyrecords = (RelativeLayout) findViewById(R.id.rl_empty_records);
        switchaccount = (TextView) findViewById(R.id.switch_account);
        exitlogon = (TextView) findViewById(R.id.exit_logon);
        te_update = (TextView) findViewById(R.id.te_update);
        rl_update_pass = (RelativeLayout) findViewById(R.id.rl_update_pass);
        friend = (Friend) SpUtils.getObject("friendbean");
        // The layout's default text stays when the login name is empty; only a non-empty name
        // replaces it.
        if (!StringUtils.isEmpty(friend.getLogin_name())) {
            phone_code.setText(friend.getLogin_name());
        }
        // A flag of 0 selects the set-password label; any other value selects the change-password
        // label.
        if (MyApp.getMyInfo().getOriginal_pw() == 0) {
            te_update.setText("设置密码");
        } else {
            te_update.setText("修改密码");
        }
    }

    //设置 修改密码回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked; the flag is read again from MyApp rather than from the
        // returned Intent, so the label shows whatever value MyApp holds at this point.
        if (resultCode == RESULT_OK) {
            if (MyApp.getMyInfo().getOriginal_pw() == 0) {
                te_update.setText("设置密码");
            } else {
                te_update.setText("修改密码");
            }
        }
    }

    //弹窗方法
    private void showChoiceDialog() {
        CommonMiddleDialog addWorkInfoDialog = new CommonMiddleDialog(this) {


            @Override
            public void onOkClick() {
                //清空共享信息
                SpUtils.remove("friendbean");
                //清除登陆信息
                MyApp.removerUser();
                // Ends the RongIM chat session after the locally cached user has been removed.
                RongIM.getInstance().logout();
                Intent intent = new Intent(SetActivity.this, NewLoginActivity.class);
                // Clears the activity stack kept by ActivityManager before the login screen is
                // started.
                ActivityManager.getActivityManager().popAllActivityFromStack();
                startActivity(intent);
                //退出登录状态清除极光别名
                JPushInterface.deleteAlias(SetActivity.this, 1);
                dismiss();
                // Also finishes this screen after the dialog is dismissed.
                finish();
            }

            @Override
            public void onCheckClick() {
                // The cancel button only closes the dialog and keeps the user signed in.
                dismiss();
            }
        };
        addWorkInfoDialog.setTextTitle("退出登录");
        addWorkInfoDialog.setTextcontnet("退出后不会删除任何历史数据下次登录依然可以使用本账号");
        addWorkInfoDialog.setTextcancel("取消");
        addWorkInfoDialog.setTextok("确定");
        addWorkInfoDialog.show();
    }

    /**
     * Bottom menu opened from the empty-records row, with two menu labels and a cancel label.
     */
    private void showdialog() {

        CommonBottomDialog cameraDialog = new CommonBottomDialog(this) {
            @Override
            public void onCancel() {
                dismiss();
            }

            @Override
            public void onMenuThere() {

            }

            @Override
            public void onMenuOne() {
                dismiss();
            }

            @Override
            public void onMenuTwo() {
                dismiss();
            }
        };
        cameraDialog.setMenuOneText("清空消息列表");
        cameraDialog.setMenuTwoText("清空所有聊天记录");

        cameraDialog.setCanelText(getString(R.string.cancel));
        // Touching outside the sheet closes it, just like the cancel button.
        cameraDialog.setCanceledOnTouchOutside(true);
        cameraDialog.show();

    }
}
