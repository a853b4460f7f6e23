package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import selrenix.cn.com.activity.healthycircle.activity.NearLocationActivity;
import selrenix.cn.com.activity.healthycircle.bean.HealthCircleListBean;
import selrenix.cn.com.activity.healthycircle.fragment.CircleFragment;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** H4 (posting from the centre panel or the circle tab's post icon) and H1 (the health-circle feed shows it); an empty post is refused. */
@RunWith(RobolectricTestRunner.class)
public class CirclePostTest {

    /** The phone's position (the location stand-in's places are around Tiananmen). */
    static void deviceAt(double lat, double lng) {
        android.location.LocationManager lm = (android.location.LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
    }

    static HomeActivity openHome(String phone) {
        return AppDriver.openHome(phone, "1");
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

    /** One person's posts, newest first (the stand-in is shared by every test of the JVM). */
    static List<HealthCircleListBean> posts(String uid) {
        return feed(uid, 3);
    }

    static List<HealthCircleListBean> feed(String uid, int type) {
        return RetrofitHttp.getInstance().getHealthCircleList(type, uid, "", 1, 1).toBlocking().first().getData();
    }

    @Test
    public void aTextPostFromTheCentrePanelShowsInTheHealthCircle() {
        AppDriver.server();
        deviceAt(39.9040, 116.3980);
        HomeActivity home = openHome("13700130001");
        Friend me = MyApp.getMyInfo();
        AppDriver.tap(home, R.id.rl_home_bottom_zhong);
        AppDriver.advance(Duration.ofSeconds(1));
        AppDriver.tap(home, R.id.ll_home_more_word);
        Activity send = AppDriver.follow();
        assertTrue(send instanceof HealthySendTextActivity);
        ((EditText) send.findViewById(R.id.et_healthy_text_content)).setText("今天走了一万步");
        AppDriver.tapText(send.getWindow().getDecorView(), "所在位置");
        Intent toPlaces = AppDriver.peekStarted();
        Activity places = AppDriver.follow();
        assertTrue(places instanceof NearLocationActivity);
        AppDriver.waitFor("nearby places", () -> AppDriver.findText(places.getWindow().getDecorView(), "天安门广场") != null);
        AppDriver.tapText(places.getWindow().getDecorView(), "天安门广场");
        assertTrue(places.isFinishing());
        shadowOf(send).receiveResult(toPlaces, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        AppDriver.settle(300);
        assertTrue(AppDriver.texts(send.getWindow().getDecorView()).contains("北京市东城区东长安街"));
        AppDriver.tapText(send.getWindow().getDecorView(), "发表");
        AppDriver.waitFor("the post", send::isFinishing);

        List<HealthCircleListBean> all = posts(me.getUser_uniq());
        assertEquals(1, all.size());
        assertEquals("今天走了一万步", all.get(0).getContent());
        assertEquals("北京市东城区东长安街", all.get(0).getAddress());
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
        // the circle tab's post icon: 发表文字
        CircleFragment circle = circleTab(home);
        AppDriver.tap(circle.getView().findViewById(R.id.img_make_content));
        Activity sheet = AppDriver.follow();
        AppDriver.tapText(sheet.getWindow().getDecorView(), "发表文字");
        Activity send = AppDriver.follow();
        assertTrue(send instanceof HealthySendTextActivity);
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
        assertTrue(posts(uid).isEmpty());
    }

    @Test
    public void theFeedLoadsItsNextPageAtItsEnd() {
        AppDriver.server();
        Friend author = Accounts.signUp("13700130003", "secret1", "1");
        for (int i = 1; i <= 12; i++) CircleActionsTest.postAs(author.getUser_uniq(), "第" + i + "条");
        HomeActivity home = openHome("13700130004");
        CircleFragment circle = circleTab(home);
        View feed = circle.getChildFragmentManager().getFragments().get(0).getView();
        android.support.v7.widget.RecyclerView list = feed.findViewById(R.id.recyclerView);
        AppDriver.waitFor("the first page", () -> listed(feed, 10));
        assertEquals("a page holds ten posts", 12, list.getAdapter().getItemCount());
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() < 14; i++) {
            swipeUp(list);
            frames(home.getWindow().getDecorView()); // the fling runs out and the list comes to rest
        }
        assertTrue("the next page came at the end", listed(feed, 12));
        for (int i = 0; i < 30 && !AppDriver.texts(feed).contains("第1条"); i++) {
            swipeUp(list);
            frames(home.getWindow().getDecorView());
        }
        assertTrue(AppDriver.texts(feed).contains("第1条"));
    }
}
