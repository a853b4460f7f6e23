package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.healthycircle.fragment.CircleFragment;
import selrenix.cn.com.fragment.ExpertFragment;
import selrenix.cn.com.fragment.InquiryFragment;
import selrenix.cn.com.fragment.PresonalCenterFragment;
import selrenix.cn.com.fragment.UserFragment;

/** B1: a normal user and an expert move around Home: four tabs and the centre panel. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static HomeActivity openHome(String phone, String type) {
        AppDriver.grantPermissions();
        Accounts.signedIn(phone, type);
        AppDriver.launch();
        AppDriver.advance(Duration.ofSeconds(3));
        AppDriver.waitFor("Home", () -> AppDriver.peekStarted() != null);
        return (HomeActivity) AppDriver.follow();
    }

    private static Fragment tab(HomeActivity home, int id, int index) {
        AppDriver.tap(home, id);
        AppDriver.settle(300);
        assertEquals(index, home.getCurrentTab());
        Fragment shown = home.getSupportFragmentManager().findFragmentByTag("tab" + index);
        assertNotNull(shown);
        assertTrue(shown.isVisible());
        return shown;
    }

    private static void walk(HomeActivity home, Class<?> contacts, String nickname) {
        assertTrue(tab(home, R.id.rl_home_bottom_1, 0) instanceof InquiryFragment);
        assertTrue(contacts.isInstance(tab(home, R.id.rl_home_bottom_2, 1)));
        assertTrue(tab(home, R.id.rl_home_bottom_3, 2) instanceof CircleFragment);
        Fragment mine = tab(home, R.id.rl_home_bottom_4, 3);
        assertTrue(mine instanceof PresonalCenterFragment);
        assertTrue(AppDriver.texts(mine.getView()).contains(nickname));
        AppDriver.tap(home, R.id.rl_home_bottom_zhong);
        AppDriver.advance(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_center_more).getVisibility());
    }

    @Test
    public void userAndExpertSwitchThroughTheTabsAndOpenTheCentrePanel() {
        AppDriver.server();
        walk(openHome("13800000101", "1"), UserFragment.class, "小明");
        walk(openHome("13800000102", "2"), ExpertFragment.class, "王医生");
        for (String line : AppDriver.server().log()) {
            System.out.println("server: " + line);
        }
    }
}
