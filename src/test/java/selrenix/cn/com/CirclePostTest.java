package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.healthycircle.activity.HealthySendTextActivity;
import selrenix.cn.com.activity.healthycircle.bean.HealthCircleListBean;
import selrenix.cn.com.activity.healthycircle.fragment.CircleFragment;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** H4 (posting from the centre panel) and H1 (the health-circle feed shows it); an empty post is refused. */
@RunWith(RobolectricTestRunner.class)
public class CirclePostTest {

    static HomeActivity openHome(String phone) {
        AppDriver.grantPermissions();
        Accounts.signedIn(phone, "1");
        return launchHome();
    }

    /** The program's start for the signed-in user, up to Home. */
    static HomeActivity launchHome() {
        AppDriver.grantPermissions();
        AppDriver.launch();
        AppDriver.advance(Duration.ofSeconds(3));
        AppDriver.waitFor("Home", () -> AppDriver.peekStarted() != null);
        return (HomeActivity) AppDriver.follow();
    }

    static CircleFragment circleTab(HomeActivity home) {
        AppDriver.tap(home, R.id.rl_home_bottom_3);
        AppDriver.settle(800);
        Fragment shown = home.getSupportFragmentManager().findFragmentByTag("tab2");
        assertTrue(shown instanceof CircleFragment);
        return (CircleFragment) shown;
    }

    /** The screen draws its frames for a while (a pager's page change scrolls as frames are drawn). */
    static void frames(View root) {
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            AppDriver.advance(Duration.ofMillis(20));
            root.draw(new android.graphics.Canvas(bmp));
        }
        AppDriver.settle(100);
    }

    /** true once the shown feed list holds n posts (beside its header and footer rows). */
    static boolean listed(View root, int n) {
        android.support.v7.widget.RecyclerView rv = root.findViewById(R.id.recyclerView);
        return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n + 2;
    }

    /** A finger drags the list up by about its height (the feed's cover header fills the first screen). */
    static void swipeUp(View list) {
        swipe(list, true);
    }

    /** A finger drags the list down from its top: back to the cover, and further pulls it to refresh. */
    static void swipeDown(View list) {
        swipe(list, false);
        swipe(list, false);
    }

    private static void swipe(View list, boolean up) {
        android.graphics.Rect r = new android.graphics.Rect();
        assertTrue(list.getGlobalVisibleRect(r));
        View root = list.getRootView();
        float x = r.exactCenterX(), y0 = up ? r.bottom - 10 : r.top + 10, y1 = up ? r.top + 10 : r.bottom - 10;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, y1, 0));
        AppDriver.settle(500);
    }

    static List<HealthCircleListBean> feed(String uid, int type) {
        return RetrofitHttp.getInstance().getHealthCircleList(type, uid, "", 1, 1).toBlocking().first().getData();
    }

    @Test
    public void aTextPostFromTheCentrePanelShowsInTheHealthCircle() {
        AppDriver.server();
        HomeActivity home = openHome("13700130001");
        Friend me = MyApp.getMyInfo();
        AppDriver.tap(home, R.id.rl_home_bottom_zhong);
        AppDriver.advance(Duration.ofSeconds(1));
        AppDriver.tap(home, R.id.ll_home_more_word);
        Activity send = AppDriver.follow();
        assertTrue(send instanceof HealthySendTextActivity);
        ((EditText) send.findViewById(R.id.et_healthy_text_content)).setText("今天走了一万步");
        AppDriver.tapText(send.getWindow().getDecorView(), "发表");
        AppDriver.waitFor("the post", send::isFinishing);

        List<HealthCircleListBean> all = feed(me.getUser_uniq(), 1);
        assertEquals(1, all.size());
        assertEquals("今天走了一万步", all.get(0).getContent());
        assertEquals(me.getUser_uniq(), all.get(0).getUser_uniq());

        CircleFragment circle = circleTab(home);
        AppDriver.waitFor("the feed", () -> listed(circle.getView(), 1));
        swipeUp(circle.getView().findViewById(R.id.recyclerView));
        assertTrue(AppDriver.texts(circle.getView()).contains("今天走了一万步"));
    }

    @Test
    public void anEmptyPostIsRefused() {
        AppDriver.server();
        HomeActivity home = openHome("13700130002");
        AppDriver.tap(home, R.id.rl_home_bottom_zhong);
        AppDriver.advance(Duration.ofSeconds(1));
        AppDriver.tap(home, R.id.ll_home_more_word);
        Activity send = AppDriver.follow();
        AppDriver.tapText(send.getWindow().getDecorView(), "发表");
        AppDriver.settle(300);
        assertEquals("请输入要发表的文字", ShadowToast.getTextOfLatestToast());
        assertTrue(!send.isFinishing());
        String uid = MyApp.getMyInfo().getUser_uniq();
        ResponseBean<String> reply = RetrofitHttp.getInstance().setTodayHealthCircle(RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                "{\"type\":0,\"user_id\":\"" + uid + "\",\"upload_file\":[],\"content\":\" \",\"address\":\"\"}"))
                .toBlocking().first();
        assertEquals("发表内容不能为空", reply.getMsg());
        assertTrue(feed(uid, 1).isEmpty());
    }
}
