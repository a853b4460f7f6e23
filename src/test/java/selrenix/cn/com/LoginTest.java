package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
        a.findViewById(id).performClick();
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
        View v = find(d.getWindow().getDecorView(), row);
        v.performClick();
        AppDriver.settle(50);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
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
}
