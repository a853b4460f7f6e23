package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.NewLoginActivity;
import selrenix.cn.com.base.WelcomActivity;

/** The program's start: welcome pages, the login screen, Home (jobs A2 and B1's bottom bar). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppDriver.server();
        AppDriver.grantPermissions();
    }

    private static Activity startFromLauncher() {
        AppDriver.launch();
        AppDriver.advance(Duration.ofSeconds(3));
        return AppDriver.follow();
    }

    @Test
    public void firstStartShowsWelcomePagesAndTheLastLeadsToLogin() {
        Activity welcome = startFromLauncher();
        assertTrue(welcome instanceof WelcomActivity);
        ViewPager pager = welcome.findViewById(R.id.viewpage);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        AppDriver.settle(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners() && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                AppDriver.tap(pager.getChildAt(i)); // the page on screen
            }
        }
        assertTrue(AppDriver.follow() instanceof NewLoginActivity);

        Activity second = startFromLauncher();
        assertTrue(second instanceof WelcomActivity);
        assertTrue(second.isFinishing());
        assertTrue(AppDriver.follow() instanceof NewLoginActivity);
    }

    @Test
    public void loginScreenRefusesAnEmptyPhoneNumber() {
        startFromLauncher();
        Activity login = startFromLauncher();
        login = login instanceof NewLoginActivity ? login : AppDriver.follow();
        EditText phone = login.findViewById(R.id.new_log_user_phone);
        phone.setText("");
        AppDriver.tap(login, R.id.bt_new_login);
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOpensForASignedInUserAndItsBottomBarSwitchesTabs() {
        Accounts.signedIn("13800000001", "1");
        AppDriver.launch();
        AppDriver.advance(Duration.ofSeconds(3));
        AppDriver.waitFor("Home", () -> AppDriver.peekStarted() != null);
        HomeActivity home = (HomeActivity) AppDriver.follow();
        assertEquals(0, home.getCurrentTab());
        AppDriver.tap(home, R.id.rl_home_bottom_3);
        assertEquals(2, home.getCurrentTab());
        AppDriver.settle(50);
        AppDriver.tap(home, R.id.rl_home_bottom_4);
        assertEquals(3, home.getCurrentTab());
        AppDriver.settle(50);
        AppDriver.tap(home, R.id.rl_home_bottom_zhong);
        AppDriver.advance(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_center_more).getVisibility());
    }
}
