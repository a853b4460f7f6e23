/*
 * Launch gate that waits for runtime permissions, then decides where the app goes next. On API 23
 * and up, initData asks PermissionUtils for the permission state and schedules the handler only
 * when it reports 0. Otherwise the flow resumes from onRequestPermissionsResult. Older versions
 * schedule it at once. When the handler fires it checks MyApp.getMyInfo(): with stored user info
 * it refreshes the session through the auto-login request, otherwise it opens WelcomActivity. The
 * login result leads to HomeActivity on success, or clears the stored user and opens
 * NewLoginActivity.
 */
package selrenix.cn.com.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.R;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.NewLoginActivity;
import selrenix.cn.com.activity.chat.present.ConversationAdapterPresent;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.rxhttp.RetrofitHandler;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.ActivityManager;
import selrenix.cn.com.util.PermissionUtils;
import selrenix.cn.com.util.SpUtils;
import selrenix.cn.com.util.StatusBarUtil;
import selrenix.cn.com.util.api.SelreNixInstance;

import io.rong.imkit.RongIM;

public class PermissionActivity extends BaseActivity{

    /**
     * Built with this activity; both the permission-state checks and the rationale prompt below go
     * through this one instance.
     */
    private PermissionUtils permissionUtils = new PermissionUtils(this);

    /**
     * Acts on any message whatever its what value, so the delay passed to initHolder is all that
     * matters; the routing runs after the default dispatch.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Stored user info picks the route: if present, the session is refreshed; if absent,
            // the user is sent to the welcome pages and this screen closes.
            if (MyApp.getMyInfo() != null) {
                login();
                pushH5Params();
            } else {
                Intent intent = new Intent(PermissionActivity.this, WelcomActivity.class);
                startActivity(intent);
                finish();
            }

        }
    };

    public void pushH5Params() {

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission);

        // API 21+ gets a transparent status bar with content drawn under it and dark status-bar
        // text; API 19–20 use the API 19 helper; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusBarUpperAPI21(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置状态栏文字颜色为深色
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        } else if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setStatusBarUpperAPI19(this);
        }
    }

    @Override
    protected void initData() {
        hideTitle();
        // Runtime permissions exist only from API 23, so older devices skip the check and route
        // after the same 2000 ms delay.
        if (Build.VERSION.SDK_INT >= 23) {
            int perMission = permissionUtils.getPerMission(true);
            // Any other result schedules nothing here; routing can then start only from
            // onRequestPermissionsResult.
            if (perMission == 0) {
                initHolder(2000);
            }
        } else {
            initHolder(2000);
        }



    }

    @Override
    protected void initView() {
        // Makes sure the launch intent and its extras are non-null, because login() and its error
        // path copy getIntent().getExtras() into the next intent.
        if (getIntent() == null) {
            setIntent(new Intent());
        }

        if (getIntent().getExtras() == null) {
            getIntent().putExtras(new Bundle());
        }


    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-reads the permission state, passing false here but true in initData; results other
        // than -2 and 0 leave the activity waiting with nothing scheduled.
        int i = permissionUtils.getPerMission(false);
        if (i == -2)//回调没有给予完全权限
        {
            permissionUtils.shouldShowRequestPermissionRationale();
        } else if (i == 0)//完全允许的回调
        {
            // Uses 100 ms instead of initData's 2000 ms, so routing follows almost at once after
            // the permission dialog.
            initHolder(100);
        }

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    private void initHolder(long times) {
        // The handler never reads the what value 100; times is the delay in milliseconds before
        // routing.
        handler.sendEmptyMessageDelayed(100, times);
    }

    @Override
    protected void onDestroy() {
        // Removes every pending message so the delayed routing cannot start activities after
        // destruction; the field is then nulled, so initHolder must not be called after this
        // point.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void login() {
        // Sends the stored token to the auto-login request; the result is cast to ResponseBean and
        // routed by its code string.
        RetrofitHttp.getInstance().autoLogin(MyApp.getMyInfo().getToken())//自动登陆
                .compose(RetrofitHandler.ioTransformer)
                .subscribe(s -> {

                    dismissDialog();
                    ResponseBean bean = (ResponseBean) s;
                    // Codes are compared as strings; "401" and any code other than "200" end the
                    // session in the same way: remove the stored user, log out of RongIM, open
                    // login and delete the push alias.
                    if ("401".equals(bean.getCode())) {//token过期  引导用户重新登陆一次
                        SpUtils.remove("friendbean");
                        MyApp.removerUser();
                        //退出融云
                        RongIM.getInstance().logout();

                        // Started from SelreNixInstance.C() with FLAG_ACTIVITY_NEW_TASK, after
                        // popAllActivityFromStack has cleared the tracked activities.
                        Intent intent = new Intent(SelreNixInstance.C(), NewLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityManager.getActivityManager().popAllActivityFromStack();
                        SelreNixInstance.C().startActivity(intent);


                        // Push alias calls pass sequence 1 when deleting and 2 when setting, so
                        // their JPush callbacks can be told apart.
                        JPushInterface.deleteAlias(SelreNixInstance.C(), 1);

                    } else if ("200".equals(bean.getCode())) {
                        MyApp.removerUser();
                        // On success the response data is the Friend. It is cached for
                        // conversations, reported to analytics under its user id, and saved under
                        // "friendbean", with its login name under "user_phone", after the old
                        // values are removed.
                        Friend friend = (Friend) bean.getData();
                        ConversationAdapterPresent.putFriend(friend);
                        friend.setStatus("");
                        MobclickAgent.onProfileSignIn(friend.getI_user_id());
                        SpUtils.remove("friendbean");
                        MyApp.removerUser();
                        SpUtils.remove("user_phone");
                        SpUtils.putObject("friendbean", friend);
                        SpUtils.putString("user_phone", friend.getLogin_name());
                        JPushInterface.setAlias(getWeakContext(), 2, friend.getUser_uniq());

                        Intent intent = new Intent(this, HomeActivity.class);
                        // Forwards the launch extras and data URI to HomeActivity; initView made
                        // sure the extras are not null.
                        intent.putExtras(getIntent().getExtras());
                        intent.setData(getIntent().getData());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();

                    } else {
                        SpUtils.remove("friendbean");
                        MyApp.removerUser();
                        //退出融云
                        RongIM.getInstance().logout();

                        Intent intent = new Intent(SelreNixInstance.C(), NewLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityManager.getActivityManager().popAllActivityFromStack();
                        SelreNixInstance.C().startActivity(intent);


                        JPushInterface.deleteAlias(SelreNixInstance.C(), 1);

                    }

                    // Runs after every code branch, so this activity closes even though the
                    // success branch has already called finish().
                    finish();

                }, t -> {
                    // Any failure of the request sends the user to WelcomActivity with the
                    // original extras instead of the login screen.
                    startActivity(new Intent(this, WelcomActivity.class).putExtras(getIntent().getExtras()));
                    dismissDialog();
                    finish();


                });
    }

}
