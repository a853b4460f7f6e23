package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.healthycircle.activity.CommentDetailActivity;
import selrenix.cn.com.activity.healthycircle.activity.CommentMessageListActivity;
import selrenix.cn.com.activity.healthycircle.activity.HealthyCircleNewActivity;
import selrenix.cn.com.activity.healthycircle.bean.NewNoticeContentBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.IHttp;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** H7: 我的健康圈 from the 我的 tab shows my own posts, an expert sees a user's posts; H6: its message list shows the notices, opens one's post, and a swiped row is deleted. */
@RunWith(RobolectricTestRunner.class)
public class CircleOwnTest {

    /** A finger drags the row to the left (a swipe row reveals its menu). */
    private static void swipeLeft(View row) {
        Rect r = new Rect();
        assertTrue(row.getGlobalVisibleRect(r));
        View root = row.getRootView();
        float y = r.exactCenterY(), x0 = r.right - 10, x1 = r.left + 10;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y, 0));
        CirclePostTest.frames(root);
    }

    @Test
    public void myCircleAndItsMessages() {
        AppDriver.server();
        IHttp http = RetrofitHttp.getInstance();
        Friend other = Accounts.signUp("13700130031", "secret1", "1");
        Friend me = Accounts.signedIn("13700130032", "1");
        CircleActionsTest.postAs(other.getUser_uniq(), "别人的动态");
        CircleActionsTest.postAs(me.getUser_uniq(), "我的动态");
        int mine = Integer.parseInt(CirclePostTest.feed(me.getUser_uniq(), 2).get(0).getId());
        http.praiseYet(mine, other.getUser_uniq(), "4").toBlocking().first();
        http.comment(0, mine, other.getUser_uniq(), "真棒", "4").toBlocking().first();

        HomeActivity home = AppDriver.home();
        AppDriver.tap(home, R.id.rl_home_bottom_4);
        AppDriver.settle(300);
        AppDriver.tap(home, R.id.ll_my_health_circle);
        Activity circle = AppDriver.follow();
        assertTrue(circle instanceof HealthyCircleNewActivity);
        AppDriver.tapText(circle.getWindow().getDecorView(), "朋友圈");
        CirclePostTest.frames(circle.getWindow().getDecorView());
        Fragment own = ((HealthyCircleNewActivity) circle).getSupportFragmentManager().getFragments().get(1);
        AppDriver.waitFor("my posts", () -> CirclePostTest.listed(own.getView(), 1));
        CirclePostTest.swipeUp(own.getView().findViewById(R.id.recyclerView));
        String shown = AppDriver.texts(own.getView());
        assertTrue(shown, shown.contains("我的动态"));
        assertTrue(!shown.contains("别人的动态"));

        AppDriver.tap(circle, R.id.img_new_take_pic);
        Activity messages = AppDriver.follow();
        assertTrue(messages instanceof CommentMessageListActivity);
        View root = messages.getWindow().getDecorView();
        AppDriver.waitFor("the messages", () -> AppDriver.texts(root).contains("真棒"));
        assertEquals(2, http.msgList(me.getUser_uniq(), 1).toBlocking().first().getData().size());

        AppDriver.tapText(root, "真棒");
        Activity detail = AppDriver.follow();
        assertTrue(detail instanceof CommentDetailActivity);
        assertEquals(String.valueOf(mine), detail.getIntent().getStringExtra("today_id"));
        AppDriver.waitFor("the post", () -> AppDriver.texts(detail.getWindow().getDecorView()).contains("我的动态"));

        RecyclerView list = messages.findViewById(R.id.recyclerView_list);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.findText(list.getChildAt(i), "真棒") != null) row = list.getChildAt(i);
        }
        swipeLeft(row.findViewById(R.id.item_container_smlayout));
        AppDriver.tapText(row, "删除");
        AppDriver.waitFor("the deletion", () -> !AppDriver.texts(root).contains("真棒"));
        List<NewNoticeContentBean> left = http.msgList(me.getUser_uniq(), 1).toBlocking().first().getData();
        assertEquals(1, left.size());
        assertEquals("2", left.get(0).getMsg_type());
    }

    @Test
    public void anExpertViewsAUsersCircle() {
        AppDriver.server();
        Friend user = Accounts.signUp("13700130033", "secret1", "1");
        Friend other = Accounts.signUp("13700130034", "secret1", "1");
        CircleActionsTest.postAs(user.getUser_uniq(), "用户的动态");
        CircleActionsTest.postAs(other.getUser_uniq(), "另一人的动态");
        Accounts.signedIn("13700130035", "2");
        AppDriver.home();
        // the profile's circle row starts this screen for an expert viewing a user (UserDetailForPlatformFriendActivityPresent)
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), HealthyCircleNewActivity.class);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("into_circle_type", 1);
        bundle.putSerializable("user_detail", user);
        intent.putExtras(bundle);
        Activity circle = AppDriver.start(intent);
        assertTrue(!circle.findViewById(R.id.img_new_take_pic).isShown());
        AppDriver.tapText(circle.getWindow().getDecorView(), "朋友圈");
        CirclePostTest.frames(circle.getWindow().getDecorView());
        Fragment theirs = ((HealthyCircleNewActivity) circle).getSupportFragmentManager().getFragments().get(1);
        AppDriver.waitFor("their posts", () -> CirclePostTest.listed(theirs.getView(), 1));
        CirclePostTest.swipeUp(theirs.getView().findViewById(R.id.recyclerView));
        String shown = AppDriver.texts(theirs.getView());
        assertTrue(shown, shown.contains("用户的动态"));
        assertTrue(!shown.contains("另一人的动态"));
    }

    @Test
    public void aUserViewsAFriendsCircleAndComments() {
        AppDriver.server();
        IHttp http = RetrofitHttp.getInstance();
        Friend friend = Accounts.signUp("13700130036", "secret1", "1");
        Friend stranger = Accounts.signUp("13700130037", "secret1", "1");
        Friend me = Accounts.signedIn("13700130038", "1");
        http.addFriends(null, null, null, me.getUser_uniq(), friend.getUser_uniq(), null).toBlocking().first();
        http.addFriends(null, null, null, friend.getUser_uniq(), me.getUser_uniq(), null).toBlocking().first();
        CircleActionsTest.postAs(friend.getUser_uniq(), "朋友圈里的一天");
        CircleActionsTest.postAs(stranger.getUser_uniq(), "路人的一天");
        AppDriver.home();
        // the friend's profile's circle row starts this screen for a user viewing a friend (UserDetailForPlatformFriendActivityPresent)
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                selrenix.cn.com.activity.healthycircle.activity.HealthyCircleActivity.class);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("into_circle_type", 1);
        bundle.putSerializable("user_detail", friend);
        intent.putExtras(bundle);
        Activity circle = AppDriver.start(intent);
        View root = circle.getWindow().getDecorView();
        AppDriver.waitFor("the friend's posts", () -> CirclePostTest.listed(root, 1));
        CirclePostTest.swipeUp(circle.findViewById(R.id.recyclerView));
        String shown = AppDriver.texts(root);
        assertTrue(shown, shown.contains("朋友圈里的一天"));
        assertTrue(!shown.contains("路人的一天"));

        AppDriver.tap(circle, R.id.img_comment);
        ((android.widget.EditText) circle.findViewById(R.id.circleEt)).setText("周末一起爬山");
        AppDriver.tap(circle, R.id.sendIv);
        AppDriver.waitFor("the comment", () -> CirclePostTest.posts(friend.getUser_uniq()).get(0).getCommentList().size() == 1);
        assertEquals(me.getUser_uniq(), CirclePostTest.posts(friend.getUser_uniq()).get(0).getCommentList().get(0).getUser_uniq());
        AppDriver.waitFor("the comment shown", () -> AppDriver.texts(root).contains("小明: 周末一起爬山"));
    }
}
