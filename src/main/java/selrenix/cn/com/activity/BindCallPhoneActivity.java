/*
 * Links a third-party account to a phone number and then signs the user in. An SMS code request
 * starts a 60-second countdown on the code button. On bind, the code is checked first, then the
 * "openid" and "type" extras are sent together with the phone. The returned CheckUserBean type
 * decides the next step: refuse, log in directly, ask for a role, or open an identity or expert
 * chooser. After login the user is stored and registered with RongIM and JPush, the friend list
 * fills the chat name cache, and HomeActivity replaces this screen.
 */
package selrenix.cn.com.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.activity.mine.activity.ChooseExpertActivity;
import selrenix.cn.com.activity.mine.activity.ChooseIndentityActivity;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.CheckUserBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.FriendListBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StringUtils;
import selrenix.cn.com.util.api.SelreNixInstance;
import selrenix.cn.com.view.customview.ClearEditText;
import selrenix.cn.com.view.customview.LoginIdentityCheckDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

public class BindCallPhoneActivity extends BaseActivity {

    @BindView(R.id.bind_phone)
    ClearEditText bind_phone;
    @BindView(R.id.bind_cord)
    ClearEditText bind_ord;
    @BindView(R.id.bt_bind_code)
    Button bt_bind_code;
    @BindView(R.id.bt_bind)
    TextView bt_bind;
    /**
     * Created in initView, and started by the code-request success handler, so initView must have
     * run before a code request can complete.
     */
    TimeCount timeCount;

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_cell_phone);
        ButterKnife.bind(this);
    }

    /**
     * Callers must launch the Intent this returns, because the bind step reads its "openid" and
     * "type" extras back through getIntent().
     */
    public static Intent startIntent(String id, String type) {
        Intent intent = new Intent();
        intent.putExtra("openid", id);
        intent.putExtra("type", type);
        intent.setClass(SelreNixInstance.C(), BindCallPhoneActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setPageTitleText("绑定手机号");
        // Sixty seconds in one-second ticks: with 42,300 ms left, onTick shows "42 秒" because
        // integer division drops the remainder.
        timeCount = new TimeCount(60 * 1000, 1000);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.bt_bind_code, R.id.bt_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_bind_code:
                setKeyboard(bt_bind_code);
                // The request goes out only when the phone is non-empty and passes
                // StringUtils.isMobileNO, and each failure has its own toast.
                if (!TextUtils.isEmpty(bind_phone.getText().toString())) {

                    if (StringUtils.isMobileNO(bind_phone.getText().toString())) {
                        // Both the code request and checkCode pass the same constant 8.
                        // handleResponseT is composed before ioTransformer, and only a successful
                        // response starts the countdown.
                        RetrofitHttp.getInstance().getDayuCode(bind_phone.getText().toString(), 8, null)
                                .compose(RetrofitHandler.handleResponseT())
                                .compose(RetrofitHandler.ioTransformer)
                                .subscribe(o -> {
                                    timeCount.start();

                                }, throwable -> {
                                    toast(((Throwable) throwable).getMessage());
                                });
                    } else {
                        toast("手机号格式有误");
                    }
                } else {
                    toast("手机号不能为空");

                }
                break;
            case R.id.bt_bind:
                setKeyboard(bt_bind);
                if (!TextUtils.isEmpty(bind_phone.getText().toString())) {
                    // threeLoginPhone runs only after checkCode succeeds, through flatMap. An
                    // error from either call goes straight to the error toast, so no identity step
                    // runs.
                    RetrofitHttp.getInstance().checkCode(bind_phone.getText().toString(), 8, bind_ord.getText().toString())
                            .compose(RetrofitHandler.handleResponseT())
                            .flatMap(ok -> RetrofitHttp.getInstance().threeLoginPhone(getIntent().getStringExtra("openid"), getIntent().getStringExtra("type"), bind_phone.getText().toString()))
                            .compose(RetrofitHandler.handleResponseT())
                            .compose(RetrofitHandler.ioTransformer)
                            .subscribe(o -> {
                                // The cast assumes the second call's handled result is a
                                // CheckUserBean, and its login name is then passed on as the
                                // phone.
                                CheckUserBean checkUserBean = (CheckUserBean) o;
                                ShowIdentitySelection(checkUserBean.getLogin_name(), checkUserBean);
                            }, throwable -> {
                                toast(((Throwable) throwable).getMessage());
                            });
                } else {
                    toast("手机号不能为空");

                }
                break;
        }
    }

    /**
     * Branches on type: 7 refuses, 2 to 5 log in with no role, 6 asks for role "1" or "2", and 1
     * opens a chooser with the user id. Any other value does nothing.
     */
    public void ShowIdentitySelection(final String phone, CheckUserBean checkUserBean) {
        if (checkUserBean.getType() == 7) {
            toast("该账号已绑定过，请更换账号");
        } else if (checkUserBean.getType() == 2 || checkUserBean.getType() == 3 ||
                checkUserBean.getType() == 4 || checkUserBean.getType() == 5) {
            login(phone, null);
        } else if (checkUserBean.getType() == 6) {
            // Only onCancel dismisses the dialog here, while the role choices just start a login.
            new LoginIdentityCheckDialog(getWeakContext()) {
                @Override
                public void onNormal() {//普通
                    login(phone, 1 + "");
                }

                @Override
                public void onDoctor() {//医师
                    login(phone, 2 + "");

                }

                @Override
                public void onCancel() {
                    dismiss();
                }
            }.show();
        } else if (checkUserBean.getType() == 1) {
            // For type 1 the two dialog choices open separate screens, and each gets the user id
            // as a string extra.
            new LoginIdentityCheckDialog(getWeakContext()) {

                @Override
                public void onNormal() {//普通
                    Intent intent = new Intent(BindCallPhoneActivity.this, ChooseIndentityActivity.class);
                    intent.putExtra("con_user_id", "" + checkUserBean.getUser_id());
                    startActivity(intent);
                }

                @Override
                public void onDoctor() {//医师
                    Intent intent = new Intent(BindCallPhoneActivity.this, ChooseExpertActivity.class);
                    intent.putExtra("con_user_id", "" + checkUserBean.getUser_id());
                    // The chooser also gets "NewLoginActivity" as the "fromActivity" extra.
                    intent.putExtra("fromActivity", "NewLoginActivity");
                    startActivity(intent);
                }

                @Override
                public void onCancel() {
                    dismiss();
                }
            }.show();
        }
    }

    /**
     * user_id actually receives the login name from ShowIdentitySelection, and login_role is null
     * or "1"/"2". The constant 3 goes with every call.
     */
    private void login(String user_id, String login_role) {
        RetrofitHttp.getInstance().getLogin(user_id, login_role, null, 3, null).compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    toast("登录成功");
                    Friend user = (Friend) o;
                    // The friend is registered before its status is blanked, which follows the
                    // call order shown.
                    ConversationAdapterPresent.putFriend(user);
                    user.setStatus("");
                    MobclickAgent.onProfileSignIn(user.getI_user_id());
                    // Old stored keys and the MyApp user are cleared before the new user is
                    // written, so no earlier session's values remain. getFriendList runs only
                    // after this and reads the user back through MyApp.getMyInfo().
                    SpUtils.remove("friendbean");
                    MyApp.removerUser();
                    SpUtils.remove("user_phone");
                    SpUtils.putObject("friendbean", user);
                    SpUtils.putString("user_phone", user.getLogin_name());
                    // An empty avatar gives an empty Uri, and otherwise the stored avatar path is
                    // appended to a fixed media host.
                    UserInfo userInfo = new UserInfo(user.getI_user_id(), user.get_nike_name(), Uri.parse(TextUtils.isEmpty(user.getAvatar()) ? "" : "https://media.example" + user.getAvatar()));
                    RongIM.getInstance().setCurrentUserInfo(userInfo);
                    // In JPush's setAlias the int is a sequence number that is echoed back in its
                    // callback, and the alias is user_uniq.
                    JPushInterface.setAlias(getWeakContext(), 2, user.getUser_uniq());

                    getFriendList();
                }, throwable -> {
                    toast(((Throwable) throwable).getMessage());
                });
    }

    /**
     * Runs after login to fill RongIM's name cache, and only its success moves on to HomeActivity.
     */
    void getFriendList() {
        RetrofitHttp.getInstance().getFriendsList(MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    FriendListBean myBean = (FriendListBean) o;
                    ArrayList<Friend> list = myBean.getList();
                    for (int i = 0; i < list.size(); i++) {
                        // Picks a display name in priority order: real name, then nickname, then
                        // login name. For example, an empty real name and nickname "Lee" gives
                        // "Lee".
                        String displayName = "";
                        if (!TextUtils.isEmpty(list.get(i).getReal_name())) {//真实姓名优先
                            displayName = list.get(i).getReal_name();
                        } else if (!TextUtils.isEmpty(list.get(i).getNickname())) {
                            displayName = list.get(i).getNickname();
                        } else {
                            displayName = list.get(i).getLogin_name();
                        }
                        // Entries without an I_user_id are left out of the RongIM cache but still
                        // go into MyApp's chat list below.
                        if (!TextUtils.isEmpty(list.get(i).getI_user_id())) {
                            UserInfo userInfo = new UserInfo(list.get(i).getI_user_id(), displayName, Uri.parse(TextUtils.isEmpty(list.get(i).getAvatar()) ? "" : "https://media.example" + list.get(i).getAvatar()));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                        }
                    }
                    MyApp.setChatUserList(list);
                    // Reached only when the friend list loads. On failure the user stays on this
                    // screen even though the login data is already saved.
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                }, throwable -> {
                    toast(((Throwable) throwable).getMessage());
                });
    }

    /**
     * An inner class, so it can change bt_bind_code directly on each tick and at the finish.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the label, clickability and accent colour so another code can be requested.
            bt_bind_code.setText("获取验证码");
            bt_bind_code.setClickable(true);//重新获得点击
            bt_bind_code.setTextColor(getResources().getColor(R.color.color_42A3F7));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            bt_bind_code.setTextColor(getResources().getColor(R.color.standard_font_color));
            // Clickability is turned off again on every tick, which blocks repeat requests for the
            // whole countdown.
            bt_bind_code.setClickable(false);
            bt_bind_code.setText(millisUntilFinished / 1000 + " 秒");

        }
    }
}
