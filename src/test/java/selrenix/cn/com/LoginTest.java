package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;
import selrenix.cn.com.activity.BindCallPhoneActivity;
import selrenix.cn.com.activity.ForgetPassActivity;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.NewLoginActivity;
import selrenix.cn.com.activity.mine.activity.ChooseIndentityActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;

/** Jobs A1, A3, A4, A5 and A9: signing in from the program's start, and a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppDriver.server();
        AppDriver.grantPermissions();
    }

    /** The login screen as WelcomActivity opens it. */
    static NewLoginActivity loginScreen() {
        return (NewLoginActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view and lets the main looper run (ButterKnife's click debounce needs an idle). */
    static void tap(Activity a, int id) {
        AppDriver.tap(a, id);
        AppDriver.settle(50);
    }

    static void waitForToast(String text) {
        AppDriver.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Class<?> waitForStart() {
        AppDriver.waitFor("a screen to start", () -> AppDriver.peekStarted() != null);
        return classOf(AppDriver.peekStarted());
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row with this text in the dialog shown last (LoginIdentityCheckDialog). */
    static void choose(String row) {
        AppDriver.waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        View v = AppDriver.findText(d.getWindow().getDecorView(), row);
        AppDriver.tap(v);
        AppDriver.settle(50);
    }

    /** The SMS code the stand-in sent to this phone for this type, once it has (its log is the phone). */
    static String code(String phone, int type) {
        String prefix = "SMS code for " + phone + " (type " + type + "): ";
        AppDriver.waitFor("SMS code", () -> AppDriver.server().log().stream().anyMatch(l -> l.startsWith(prefix)));
        return Accounts.smsCode(phone, type);
    }

    static Friend saved() {
        MyApp.removerUser();
        return (Friend) SpUtils.getObject("friendbean");
    }

    private static NewLoginActivity passwordLogin(String phone, String password) {
        NewLoginActivity login = loginScreen();
        tap(login, R.id.mima_login);
        type(login, R.id.new_log_user_phone, phone);
        type(login, R.id.new_log_user_password, password);
        tap(login, R.id.bt_new_login);
        return login;
    }

    @Test
    public void a1SavedUserIsSignedInAutomatically() {
        Friend me = Accounts.signedIn("13910000001", "1");
        AppDriver.launch();
        AppDriver.advance(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class, waitForStart());
        assertEquals(me.getUser_uniq(), JPushInterface.getAliasForTest());
        assertEquals("13910000001", saved().getLogin_name());
        assertTrue(AppDriver.follow() instanceof HomeActivity);
    }

    @Test
    public void a1RejectedTokenClearsTheUserAndOpensLogin() {
        Friend me = Accounts.signedIn("13910000002", "1");
        // the account signs in on another device, which ends this device's session
        RetrofitHttp.getInstance().getLogin("13910000002", "1", "secret1", 1, null).toBlocking().first();
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 2, me.getUser_uniq());
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(me.getI_user_id(), "me", null));
        AppDriver.launch();
        AppDriver.advance(Duration.ofSeconds(3));
        assertEquals(NewLoginActivity.class, waitForStart());
        assertNull(saved());
        assertNull(JPushInterface.getAliasForTest());
        assertNull(RongIM.getInstance().getCurrentUserId());
    }

    @Test
    public void a3PasswordLoginOpensHome() {
        Accounts.signUp("13910000003", "pass123", "1");
        passwordLogin("13910000003", "pass123");
        assertEquals(HomeActivity.class, waitForStart());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", saved().getType());
        assertEquals("13910000003", saved().getLogin_name());
        assertTrue(AppDriver.follow() instanceof HomeActivity);
    }

    @Test
    public void a3AccountWithBothIdentitiesAsksWhichOne() {
        Friend f = Accounts.signUp("13910000004", "pass123", "1");
        RetrofitHttp.getInstance().perinfoDocNew(f.getUser_uniq(), "2", "1", null, null, "李医生", "3", "301", "1")
                .toBlocking().first();
        passwordLogin("13910000004", "pass123");
        choose("专家医生");
        assertEquals(HomeActivity.class, waitForStart());
        assertEquals("2", saved().getType());
    }

    /** Registered but no identity chosen yet (checkUser type 1): the dialog leads to the profile form (A7). */
    @Test
    public void a3AccountWithoutIdentityGoesOnToChooseOne() {
        RetrofitHttp.getInstance().getDayuCode("13910000013", 1, null).toBlocking().first();
        RetrofitHttp.getInstance().checkCode("13910000013", 1, Accounts.smsCode("13910000013", 1)).toBlocking().first();
        String uid = RetrofitHttp.getInstance().registerNew("13910000013", "pass123").toBlocking().first()
                .getData().getList().get(0).getUser_uniq();
        passwordLogin("13910000013", "pass123");
        choose("普通用户");
        assertEquals(ChooseIndentityActivity.class, waitForStart());
        assertEquals(uid, AppDriver.peekStarted().getStringExtra("con_user_id"));
    }

    @Test
    public void a4SmsCodeLoginOpensHome() {
        Accounts.signUp("13910000005", "pass123", "1");
        NewLoginActivity login = loginScreen();
        type(login, R.id.new_log_user_phone, "13910000005");
        tap(login, R.id.bt_new_code);
        type(login, R.id.new_log_user_cord, code("13910000005", 2));
        tap(login, R.id.bt_new_login);
        assertEquals(HomeActivity.class, waitForStart());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13910000005", saved().getLogin_name());
    }

    /** First WeChat sign-in: the stand-in knows no account for it, so a phone is bound, then Home. */
    @Test
    public void a5FirstWeChatSignInBindsAPhoneAndOpensHome() {
        Friend me = Accounts.signUp("13910000006", "pass123", "1");
        NewLoginActivity login = loginScreen();
        tap(login, R.id.ic_wechat);
        assertEquals(BindCallPhoneActivity.class, waitForStart());
        BindCallPhoneActivity bind = (BindCallPhoneActivity) AppDriver.follow();
        type(bind, R.id.bind_phone, "13910000006");
        tap(bind, R.id.bt_bind_code);
        type(bind, R.id.bind_cord, code("13910000006", 8));
        tap(bind, R.id.bt_bind);
        assertEquals(HomeActivity.class, waitForStart());
        assertEquals(me.getUser_uniq(), saved().getUser_uniq());
    }

    /** Weibo sign-in of an account bound before (on another device): straight to Home. */
    @Test
    public void a5BoundWeiboAccountSignsInAtOnce() {
        Friend me = Accounts.signUp("13910000007", "pass123", "1");
        RetrofitHttp.getInstance().threeLoginPhone("standin-sina", "0", "13910000007").toBlocking().first();
        SpUtils.putString("user_phone", "13910000001"); // the login screen shows the last user's phone
        NewLoginActivity login = loginScreen();
        tap(login, R.id.ic_weibo);
        assertEquals(HomeActivity.class, waitForStart());
        assertEquals(me.getUser_uniq(), saved().getUser_uniq());
    }

    /** QQ sign-in, binding a phone whose account is bound to another QQ account already. */
    @Test
    public void a5PhoneBoundToAnotherQqAccountIsRefused() {
        Accounts.signUp("13910000008", "pass123", "1");
        RetrofitHttp.getInstance().threeLoginPhone("someone-elses-qq", "4", "13910000008").toBlocking().first();
        NewLoginActivity login = loginScreen();
        tap(login, R.id.ic_qq);
        BindCallPhoneActivity bind = (BindCallPhoneActivity) AppDriver.follow();
        type(bind, R.id.bind_phone, "13910000008");
        tap(bind, R.id.bt_bind_code);
        type(bind, R.id.bind_cord, code("13910000008", 8));
        tap(bind, R.id.bt_bind);
        waitForToast("该账号已绑定过，请更换账号");
        assertNull(AppDriver.peekStarted());
    }

    @Test
    public void a9ForgottenPasswordIsResetAndOnlyTheNewOneSignsIn() {
        Accounts.signUp("13910000009", "oldpass1", "1");
        NewLoginActivity login = loginScreen();
        tap(login, R.id.mima_login);
        tap(login, R.id.bt_forget_pass);
        ForgetPassActivity reset = (ForgetPassActivity) AppDriver.follow();
        type(reset, R.id.registe_user_phone, "13910000009");
        tap(reset, R.id.bt_new_code);
        type(reset, R.id.phone_code, code("13910000009", 3));
        tap(reset, R.id.bt_submits);
        AppDriver.waitFor("new password fields", () -> reset.findViewById(R.id.ll_phone_pass).getVisibility() == View.VISIBLE);
        type(reset, R.id.phone_new_pass, "newpass1");
        type(reset, R.id.confirm_new_pass, "newpass1");
        tap(reset, R.id.bt_submits);
        waitForToast("设置成功");
        assertTrue(reset.isFinishing());

        passwordLogin("13910000009", "oldpass1");
        waitForToast("密码错误");
        passwordLogin("13910000009", "newpass1");
        assertEquals(HomeActivity.class, waitForStart());
    }

    /** What the login screen refuses, each check once, in the order the code makes them. */
    @Test
    public void loginScreenRefusesBadInput() {
        Accounts.signUp("13910000010", "pass123", "1");
        NewLoginActivity login = loginScreen();
        type(login, R.id.new_log_user_phone, "");
        tap(login, R.id.bt_new_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.new_log_user_phone, "1391000");
        tap(login, R.id.bt_new_code);
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.bt_new_login);
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.new_log_user_phone, "13910000010");
        tap(login, R.id.bt_new_login);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.bt_new_code);
        type(login, R.id.new_log_user_cord, "0000000");
        tap(login, R.id.bt_new_login);
        waitForToast("验证码错误");

        tap(login, R.id.mima_login);
        tap(login, R.id.bt_new_login);
        assertEquals("账号密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.new_log_user_password, "wrong-password");
        tap(login, R.id.bt_new_login);
        waitForToast("密码错误");
        assertNull(AppDriver.peekStarted());
    }

    /** A phone with no account: the code comes, then checkUser answers type 0. */
    @Test
    public void codeLoginOfAnUnknownPhoneSaysTheAccountDoesNotExist() {
        NewLoginActivity login = loginScreen();
        type(login, R.id.new_log_user_phone, "13910000011");
        tap(login, R.id.bt_new_code);
        type(login, R.id.new_log_user_cord, code("13910000011", 2));
        tap(login, R.id.bt_new_login);
        waitForToast("该账号不存在");
        assertNull(AppDriver.peekStarted());
    }

    @Test
    public void bindAndResetScreensRefuseBadInput() {
        BindCallPhoneActivity bind = (BindCallPhoneActivity) AppDriver.start(BindCallPhoneActivity.startIntent("standin-qq", "4"));
        tap(bind, R.id.bt_bind_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.bind_phone, "12345");
        tap(bind, R.id.bt_bind_code);
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.bind_phone, "");
        tap(bind, R.id.bt_bind);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.bind_phone, "13910000014"); // bound without the SMS code: refused, nothing opens
        tap(bind, R.id.bt_bind);
        waitForToast("验证码不能为空");
        assertNull(AppDriver.peekStarted());

        ForgetPassActivity reset = (ForgetPassActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ForgetPassActivity.class));
        type(reset, R.id.registe_user_phone, "13910000012");
        tap(reset, R.id.bt_new_code);
        waitForToast("该账号不存在");
        Accounts.signUp("13910000012", "pass123", "1");
        tap(reset, R.id.bt_new_code);
        code("13910000012", 3);
        type(reset, R.id.phone_code, "999999x");
        tap(reset, R.id.bt_submits);
        waitForToast("验证码错误");
        assertEquals(View.GONE, reset.findViewById(R.id.ll_phone_pass).getVisibility());
    }
}
