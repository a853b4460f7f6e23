/*
 * Handles sign-in by phone and SMS code, phone and password, or a WeChat, QQ or Weibo account, and
 * ends on the home screen once the account is resolved. Each path first checks its credential with
 * the server. It then calls checkUser, or reads the social-login reply, and routes through
 * ShowIdentitySelection. That either logs in directly, asks which identity to use, or opens a
 * setup screen. login() saves the user and sets up chat and push identity, then getFriendList()
 * caches contacts and opens HomeActivity. The logintype field and the phone and credential fields
 * are shared state read by every step of the chain.
 */
package selrenix.cn.com.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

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
import selrenix.cn.com.bean.ResponseBean;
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
import java.util.Map;

public class NewLoginActivity extends BaseActivity {
    ImageView img_back;
    TextView pass_login;
   /**
    * Login mode: 2 (the default) means SMS-code login and 1 means password login. The toggle
    * switches between the two, and login() sends this value unless the third-party path passes 3.
    */
   int logintype=2;
   ImageView ic_wechat,ic_qq,ic_weibo;
    ClearEditText log_user_phone, log_user_cord, new_log_user_password;
    Button bt_code;
    TextView bt_forget_pass, bt_new_login, bt_fast_register;
    LinearLayout ll_cord, ll_password;
   /**
    * Last phone number saved by a successful login, used to prefill the phone field; it is an
    * empty string on first run.
    */
   String user_phone = "";
   ImageView pass_image,cord_image;
   RadioButton cord_login;
    /**
     * Sixty-second cooldown for the code button, created in initView and started only after a code
     * request succeeds.
     */
    TimeCount timeCount;
    View view_fenge;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_login_and_register);
        // Clears the conversation state held by ConversationAdapterPresent so nothing from a
        // previous account remains; login() puts the new user back into it.
        ConversationAdapterPresent.clear();
    }

    public static Intent startIntent() {
        Intent intent = new Intent();
        intent.setClass(SelreNixInstance.C(), NewLoginActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        hideTitle();
        setStatusBarColor();
        user_phone = SpUtils.getString("user_phone", "");
        pass_login = (TextView) findViewById(R.id.mima_login);
        log_user_phone = (ClearEditText) findViewById(R.id.new_log_user_phone);
        log_user_cord = (ClearEditText) findViewById(R.id.new_log_user_cord);
        bt_code = (Button) findViewById(R.id.bt_new_code);
        bt_forget_pass = (TextView) findViewById(R.id.bt_forget_pass);
        bt_new_login = (TextView) findViewById(R.id.bt_new_login);
        bt_fast_register = (TextView) findViewById(R.id.bt_fast_register);
        timeCount = new TimeCount(60000, 1000);
        new_log_user_password = (ClearEditText) findViewById(R.id.new_log_user_password);
        ll_password = (LinearLayout) findViewById(R.id.ll_password);
        ll_cord = (LinearLayout) findViewById(R.id.ll_cord);
        view_fenge = findViewById(R.id.view_fenge);
        img_back = (ImageView) findViewById(R.id.img_back);
        log_user_phone.setText(user_phone);
        ic_wechat=(ImageView)findViewById(R.id.ic_wechat);
        ic_qq=(ImageView)findViewById(R.id.ic_qq);
        ic_weibo=(ImageView)findViewById(R.id.ic_weibo);
    }



    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        pass_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 1 and 2. The label shows the mode you would switch to, so in
                // password mode (1) it reads "code login".
                logintype=logintype==1?2:1;
                pass_login.setText(logintype==1?" 验证码登录 ":" 密码登录 ");
                // Password mode hides the get-code button and shows forgot-password, and code mode
                // does the reverse, so only the controls for the current mode are reachable.
                bt_code.setVisibility(logintype==1?View.GONE:View.VISIBLE);
                bt_forget_pass.setVisibility(logintype==1?View.VISIBLE:View.GONE);
                if(logintype==1){
                    ll_password.setVisibility(View.VISIBLE);
                    ll_cord.setVisibility(View.GONE);
                }else{
                    ll_cord.setVisibility(View.VISIBLE);
                    ll_password.setVisibility(View.GONE);
                }
            }
        });

        bt_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setKeyboard(bt_code);
                // The phone is validated before any request is sent, so an empty or malformed
                // number never reaches the server.
                if (TextUtils.isEmpty(log_user_phone.getText().toString())) {
                    toast("手机号不能为空");
                } else if (!StringUtils.isMobileNO(log_user_phone.getText().toString())) {
                    toast("手机号格式有误");
                } else {
                    RetrofitHttp.getInstance()
                            .getDayuCode(log_user_phone.getText().toString(), 2, null)
                            .compose(RetrofitHandler.handleResponseT())
                            .compose(RetrofitHandler.ioTransformer)
                            .subscribe(o -> {
                                // The countdown starts only on a successful response, so a failed
                                // request leaves the button clickable for a retry.
                                timeCount.start();
                            }, o -> {
                                Throwable throwable = (Throwable) o;
                                toast(throwable.getMessage());
                            });
                }
            }
        });
        bt_new_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared validation for both modes, after which the branch checks only the
                // credential field of the current mode. Every failure toasts and returns without
                // sending anything.
                if (TextUtils.isEmpty(log_user_phone.getText().toString())) {
                    toast("账号不能为空");
                    return;
                } else if (!StringUtils.isMobileNO(log_user_phone.getText().toString())) {
                    toast("手机号格式有误");
                    return;
                }
                if(logintype==1){
                    if (TextUtils.isEmpty(new_log_user_password.getText().toString())) {
                        toast("账号密码不能为空");
                        return;
                    }
                    loginPwdCheck();
                }else{
                    if (TextUtils.isEmpty(log_user_cord.getText().toString())) {
                        toast("验证码不能为空");
                        return;
                    }
                    CodeLogin();
                }
            }
        });
        bt_fast_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens registration with request code 3. Its result arrives in onActivityResult,
                // which forwards everything to UMShareAPI.
                startActivityForResult(RegisterActivity.startIntent(1), 3);
            }
        });
        bt_forget_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             startActivity(new Intent(getWeakContext(),ForgetPassActivity.class));
            }
        });
        ic_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each social icon requests platform info for its own platform. The reply arrives
                // asynchronously in authListener, which needs the activity result forwarded in
                // onActivityResult.
                UMShareAPI.get(getWeakContext()).getPlatformInfo(NewLoginActivity.this, SHARE_MEDIA.WEIXIN,authListener);
            }
        });
        ic_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(getWeakContext()).getPlatformInfo(NewLoginActivity.this, SHARE_MEDIA.QQ,authListener);
            }
        });
        ic_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI.get(getWeakContext()).getPlatformInfo(NewLoginActivity.this, SHARE_MEDIA.SINA,authListener);
            }
        });
    }



    /**
     * Drives the code button's cooldown label. The button is disabled on every tick and re-enabled
     * only in onFinish, so a new code cannot be requested during the 60 seconds.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            bt_code.setText("获取验证码");
            bt_code.setClickable(true);
            bt_code.setTextColor(getResources().getColor(R.color.color_42A3F7));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            bt_code.setTextColor(getResources().getColor(R.color.standard_font_color));
            bt_code.setClickable(false);
            // Integer division floors the remaining time; for example 59400 ms shows "59 秒".
            bt_code.setText(millisUntilFinished / 1000 + " 秒");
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
     * Receives the social-login result and maps the platform to the auth_source code sent to
     * threeLogin: QQ → "4", WeChat → "1", Sina Weibo → "0". Any other platform sends an empty
     * string.
     */
    UMAuthListener authListener = new UMAuthListener(){

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtil.e("第三方登录成功" + " data.get(\"uid\");"+data.get("uid")+"platform"+platform.hashCode());
            String uid=data.get("uid");
            String type="";
            if(platform.equals(SHARE_MEDIA.QQ)){
                type="4";
            } else if(platform.equals(SHARE_MEDIA.WEIXIN)){
                type="1";
            }else if(platform.equals(SHARE_MEDIA.SINA)){
                type="0";
            }
            // Only the platform's uid is sent; the rest of the returned map is used only in the
            // log line above.
            threeLogin(data.get("uid"),type);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getWeakContext(), "失败：" + t.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getWeakContext(), "取消了", Toast.LENGTH_LONG).show();
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the social SDK never completes the authorization and
        // authListener is never called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Unlike the other requests, this one skips handleResponseT and reads the raw ResponseBean
     * code. "201" opens phone binding with the same open_id and source. "200" goes to identity
     * selection with type 3 and the account's login name as uniq_id. Any other code does nothing.
     */
    public void threeLogin(String open_id,String auth_source){
        RetrofitHttp.getInstance()
                .threeLogin(open_id,auth_source)
                .compose(RetrofitHandler.ioTransformer)
                .subscribe((Object o) -> {
                    ResponseBean responseBean= (ResponseBean) o;
                    if("201".equals(responseBean.getCode())){
                        startActivity(BindCallPhoneActivity.startIntent(open_id,auth_source));
                    }else if("200".equals(responseBean.getCode())){
                        CheckUserBean data= (CheckUserBean) responseBean.getData();
                        ShowIdentitySelection(data.getLogin_name(),data,3);
                    }
                }, o -> {
                    Throwable throwable = (Throwable) o;
                    toast(throwable.getMessage());
                });
    }
    /**
     * Checks the phone and password. On success, the password text becomes the uniq_id passed down
     * through checkIdentity to login().
     */
    public void loginPwdCheck(){
        RetrofitHttp.getInstance()
                .loginPwdCheck(log_user_phone.getText().toString(),new_log_user_password.getText().toString())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe((Object o) -> {
                    checkIdentity(new_log_user_password.getText().toString());
                }, o -> {
                    Throwable throwable = (Throwable) o;
                    toast(throwable.getMessage());
                });
    }
    /**
     * Code counterpart of loginPwdCheck: verifies the SMS code, then passes the code text on as
     * uniq_id.
     */
    private void CodeLogin() {
        RetrofitHttp.getInstance().checkCode(log_user_phone.getText().toString(),2,log_user_cord.getText().toString())
                .compose(RetrofitHandler.handleResponseT()).compose(RetrofitHandler.ioTransformer).subscribe( o -> {
            checkIdentity(log_user_cord.getText().toString());
        }, o  -> {
            Throwable throwable = (Throwable) o;
            toast(throwable.getMessage());
        });

    }
    /**
     * is_expert is "1" or "2" from the identity dialog, or null when the account type needs no
     * choice. The login type sent is 3 for the social path and otherwise the current logintype;
     * for example, type 0 in password mode sends 1.
     */
    private void  login(String uniq_id, String is_expert, int type){
        showDialog();
        RetrofitHttp.getInstance().getLogin(log_user_phone.getText().toString(),is_expert,uniq_id,type != 3 ? logintype : type,uniq_id)
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(o -> {
                    dismissDialog();
                    toast("登录成功");
                    Friend user = (Friend) o;
                    // Saves the logged-in user, replacing any stored user and phone. The next
                    // launch then prefills this login name, and the chat profile and push alias
                    // are bound to this account before contacts load.
                    ConversationAdapterPresent.putFriend(user);
                    user.setStatus("");
                    MobclickAgent.onProfileSignIn(user.getI_user_id());
                    SpUtils.remove("friendbean");
                    MyApp.removerUser();
                    SpUtils.remove("user_phone");
                    SpUtils.putObject("friendbean", user);
                    SpUtils.putString("user_phone", user.getLogin_name());
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(user.getI_user_id(), user.get_nike_name(), Uri //用户头像
                            .parse(TextUtils.isEmpty(user.getAvatar()) ? "" : "https://c.health-app.example" + user.getAvatar())));
                    JPushInterface.setAlias(getWeakContext(), 2, user.getUser_uniq());
                    // Called only after the new user has been stored, because the friend-list
                    // request is keyed by MyApp.getMyInfo().
                    getFriendList();

                }, o -> {
                    dismissDialog();
                    Throwable throwable = (Throwable) o;
                    toast(throwable.getMessage());
                });
    }

    /**
     * Loads the contact list and registers each contact's display name and avatar with the chat
     * SDK. It then stores the list in MyApp and replaces this screen with HomeActivity, so Back
     * does not return to login.
     */
    void getFriendList() {
        showDialog();
        RetrofitHttp.getInstance().getFriendsList(MyApp.getMyInfo().getUser_uniq())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe((Object o) -> {
                    dismissDialog();
                    FriendListBean friendListBean = (FriendListBean) o;
                    ArrayList<Friend> friends = friendListBean.getList();
                    for (int i = 0; i < friends.size(); i++) {
                        String name;
                        // Display name falls back from real name to nickname to login name.
                        // Contacts without a user id are skipped, because the cache entry is keyed
                        // by that id.
                        if (!TextUtils.isEmpty(friends.get(i).getReal_name())) {
                            name = friends.get(i).getReal_name();
                        } else if (!TextUtils.isEmpty(friends.get(i).getNickname())) {
                            name = friends.get(i).getNickname();
                        } else {
                            name = friends.get(i).getLogin_name();
                        }
                        if (!TextUtils.isEmpty(friends.get(i).getI_user_id())) {
                            RongIM.getInstance().refreshUserInfoCache(
                                    new UserInfo(friends.get(i).getI_user_id(), name,
                                            Uri.parse(TextUtils.isEmpty(friends.get(i).getAvatar()) ? "" : "https://c.health-app.example" + friends.get(i).getAvatar())));
                        }
                    }
                    MyApp.setChatUserList(friends);
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();

                }, o -> {
                    dismissDialog();
                    Throwable throwable = (Throwable) o;
                    toast(throwable.getMessage());
                });
    }
    /**
     * Looks up the account's type by phone number and passes type 0 to ShowIdentitySelection, so
     * login() sends the current logintype.
     */
    private void checkIdentity(String uniq_id) {
        RetrofitHttp.getInstance().checkUser(log_user_phone.getText().toString())
                .compose(RetrofitHandler.handleResponseT())
                .compose(RetrofitHandler.ioTransformer)
                .subscribe((Object o) -> {
                    CheckUserBean checkUserBean = (CheckUserBean) o;
                    ShowIdentitySelection(uniq_id,checkUserBean,0);
                }, o -> {
                    Throwable throwable = (Throwable) o;
                    toast(throwable.getMessage());
                });
    }
    /**
     * Routes on the account type. 0 reports a missing account. 6 asks which identity to log in
     * with and logs in. 1 asks which identity to set up and opens the matching screen with the
     * user id. 2 to 5 log in with no identity choice. Any other value does nothing.
     */
    public void ShowIdentitySelection(String uniq_id,CheckUserBean checkUserBean,int type){
        if (checkUserBean.getType() == 0) {
            toast("该账号不存在");
        } else {
            if (checkUserBean.getType() == 6) {
              new  LoginIdentityCheckDialog(getWeakContext()) {

                    @Override
                    public void onNormal() {
                        login(uniq_id,"1",type);
                    }

                    @Override
                    public void onDoctor() {
                        login(uniq_id,"2",type);
                    }

                    @Override
                    public void onCancel() {
                        dismiss();
                    }
                }.show();
            }else if (checkUserBean.getType() == 1) {
                new LoginIdentityCheckDialog(getWeakContext()) {

                    @Override
                    public void onNormal() {
                        // Type 1 does not log in here; it only opens identity or expert setup,
                        // passing the user id as a string extra.
                        Intent intent = new Intent(NewLoginActivity.this, ChooseIndentityActivity.class);
                        intent.putExtra("con_user_id", "" + checkUserBean.getUser_id());
                        startActivity(intent);
                    }

                    @Override
                    public void onDoctor() {
                        Intent intent = new Intent(NewLoginActivity.this, ChooseExpertActivity.class);
                        intent.putExtra("con_user_id", "" + checkUserBean.getUser_id());
                        intent.putExtra("fromActivity", "NewLoginActivity");
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                        dismiss();
                    }
                }.show();
            }else if (checkUserBean.getType() == 2 || checkUserBean.getType() == 3
                    || checkUserBean.getType() == 4 || checkUserBean.getType() == 5){
                login(uniq_id,null,type);
            }


        }

    }

    }
