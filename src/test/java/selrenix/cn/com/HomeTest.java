package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import selrenix.cn.com.activity.HealthRecordActivity;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.PersonalInformationActivtiy;
import selrenix.cn.com.activity.healthplan.activity.AddplanTypeActivity;
import selrenix.cn.com.activity.healthplan.activity.HealthExpertPlanActivity;
import selrenix.cn.com.activity.healthplan.activity.HealthPlanActivity;
import selrenix.cn.com.activity.healthycircle.activity.CameraActivity;
import selrenix.cn.com.activity.healthycircle.activity.HealthyCircleNewActivity;
import selrenix.cn.com.activity.healthycircle.activity.HealthySendTextActivity;
import selrenix.cn.com.activity.healthycircle.activity.PhotoSelectActivity;
import selrenix.cn.com.activity.mine.activity.ContactServerActivity;
import selrenix.cn.com.activity.mine.activity.InputExpInfoActivity;
import selrenix.cn.com.activity.mine.activity.MyAssetsActivity;
import selrenix.cn.com.activity.mine.activity.ServiceSettingActivity;
import selrenix.cn.com.activity.mine.activity.SetActivity;
import selrenix.cn.com.activity.order.activity.OrderManagerActivity;
import selrenix.cn.com.activity.healthycircle.fragment.CircleFragment;
import selrenix.cn.com.fragment.ExpertFragment;
import selrenix.cn.com.fragment.InquiryFragment;
import selrenix.cn.com.fragment.PresonalCenterFragment;
import selrenix.cn.com.fragment.UserFragment;

/** B1: a normal user and an expert move around Home: four tabs and the centre panel. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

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
        walk(AppDriver.openHome("13800000101", "1"), UserFragment.class, "小明");
        walk(AppDriver.openHome("13800000102", "2"), ExpertFragment.class, "王医生");
        for (String line : AppDriver.server().log()) {
            System.out.println("server: " + line);
        }
    }

    /** The screen the last tap asked for (all asks drained), started as the system starts it. */
    private static Activity opened(Class<?> expected) {
        Intent next = AppDriver.peekStarted();
        assertNotNull("no screen opened, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity screen = AppDriver.follow();
        assertTrue(expected.isInstance(screen));
        return screen;
    }

    private static View panel(HomeActivity home) {
        View panel = home.findViewById(R.id.home_center_more);
        if (panel.getVisibility() != View.VISIBLE) {
            AppDriver.tap(home, R.id.rl_home_bottom_zhong);
            AppDriver.advance(Duration.ofSeconds(1));
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        return panel;
    }

    /** Each choice of the centre panel opens its screen and closes the panel; 关闭 closes it. */
    private static void centrePanel(HomeActivity home) {
        String[] words = {"新建计划", "发一段文字", "拍照发图片视频", "从相册选择"};
        Class<?>[] screens = {AddplanTypeActivity.class, HealthySendTextActivity.class, CameraActivity.class, PhotoSelectActivity.class};
        for (int i = 0; i < words.length; i++) {
            AppDriver.tapText(panel(home), words[i]);
            AppDriver.advance(Duration.ofSeconds(1));
            assertEquals(View.GONE, home.findViewById(R.id.home_center_more).getVisibility());
            opened(screens[i]);
        }
        AppDriver.tapText(panel(home), "关闭");
        AppDriver.advance(Duration.ofSeconds(1));
        assertEquals(View.GONE, home.findViewById(R.id.home_center_more).getVisibility());
        assertEquals(null, AppDriver.peekStarted());
    }

    @Test
    public void centrePanelChoicesOpenTheirScreensForAUserAndAnExpert() {
        centrePanel(AppDriver.openHome("13700071001", "1"));
        centrePanel(AppDriver.openHome("13700071002", "2"));
    }

    private static void row(HomeActivity home, String word, Class<?> screen) {
        tab(home, R.id.rl_home_bottom_4, 3);
        AppDriver.tapText(home.getSupportFragmentManager().findFragmentByTag("tab3").getView(), word);
        opened(screen);
    }

    /** Each row of the 我的 tab opens its screen (the user's rows, then the expert's). */
    @Test
    public void mineTabRowsOpenTheirScreens() {
        HomeActivity home = AppDriver.openHome("13700071003", "1");
        row(home, "个人信息", PersonalInformationActivtiy.class);
        row(home, "健康档案", HealthRecordActivity.class);
        row(home, "健康计划", HealthPlanActivity.class);
        row(home, "我的健康圈", HealthyCircleNewActivity.class);
        row(home, "我的订单", OrderManagerActivity.class);
        row(home, "设置", SetActivity.class);
        row(home, "联系客服", ContactServerActivity.class);
        View mine = home.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        for (String soon : new String[]{"我的收藏", "任务中心"}) {
            AppDriver.tapText(mine, soon);
            assertEquals("该功能还在建设中，敬请期待。", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, AppDriver.findText(mine, "我的资产"));

        HomeActivity expert = AppDriver.openHome("13700071004", "2");
        row(expert, "健康计划", HealthExpertPlanActivity.class);
        row(expert, "我的资产", MyAssetsActivity.class);
        row(expert, "服务设置", ServiceSettingActivity.class);
        row(expert, "专家资料完善", InputExpInfoActivity.class);
        assertEquals(null, AppDriver.findText(expert.getSupportFragmentManager().findFragmentByTag("tab3").getView(), "我的订单"));
    }
}
