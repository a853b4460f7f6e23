package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.healthycircle.activity.CommentListActivity;
import selrenix.cn.com.activity.healthycircle.bean.HealthCircleListBean;
import selrenix.cn.com.activity.healthycircle.fragment.CircleFragment;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.IHttp;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** H2: the 朋友圈 feed holds my friends' posts and mine only; H6: a friend's like and comment come as a red dot and a notice, read in 评论详情. */
@RunWith(RobolectricTestRunner.class)
public class CircleFriendsTest {

    @Test
    public void friendsFeedAndItsNotices() {
        AppDriver.server();
        IHttp http = RetrofitHttp.getInstance();
        Friend friend = Accounts.signUp("13700130021", "secret1", "1");
        Friend stranger = Accounts.signUp("13700130022", "secret1", "1");
        Friend me = Accounts.signedIn("13700130023", "1");
        http.addFriends(null, null, null, me.getUser_uniq(), friend.getUser_uniq(), null).toBlocking().first();
        http.addFriends(null, null, null, friend.getUser_uniq(), me.getUser_uniq(), null).toBlocking().first();
        CircleActionsTest.postAs(stranger.getUser_uniq(), "陌生人的动态");
        CircleActionsTest.postAs(me.getUser_uniq(), "我的动态");
        CircleActionsTest.postAs(friend.getUser_uniq(), "朋友的动态");
        int mine = Integer.parseInt(CirclePostTest.feed(me.getUser_uniq(), 2).get(1).getId());
        http.praiseYet(mine, friend.getUser_uniq(), "4").toBlocking().first();
        http.comment(0, mine, friend.getUser_uniq(), "加油", "4").toBlocking().first();

        HomeActivity home = AppDriver.home();
        CircleFragment circle = CirclePostTest.circleTab(home);
        AppDriver.tapText(circle.getView(), "朋友圈");
        CirclePostTest.frames(home.getWindow().getDecorView());
        View friends = circle.getChildFragmentManager().getFragments().get(1).getView();
        assertTrue(friends.isShown());
        AppDriver.waitFor("the friends feed", () -> CirclePostTest.listed(friends, 2));
        List<HealthCircleListBean> feed = CirclePostTest.feed(me.getUser_uniq(), 2);
        assertEquals(2, feed.size());
        assertEquals("朋友的动态", feed.get(0).getContent());
        assertEquals("我的动态", feed.get(1).getContent());

        // Home asks for the red dots when a tab is first made; the feeds may not listen yet then, so the user looks
        // at 我的 (a new tab: Home asks again) and comes back
        AppDriver.tap(home, R.id.rl_home_bottom_4);
        AppDriver.tap(home, R.id.rl_home_bottom_3);
        AppDriver.waitFor("the red dot", () -> AppDriver.texts(friends).contains("2条新消息"));
        AppDriver.tapText(friends, "2条新消息");
        Activity notices = AppDriver.follow();
        assertTrue(notices instanceof CommentListActivity);
        AppDriver.waitFor("the notices", () -> AppDriver.texts(notices.getWindow().getDecorView()).contains("加油"));
        assertEquals("0", http.getRedTipNum(me.getUser_uniq()).toBlocking().first().getData().getCircle_num());

        CirclePostTest.swipeUp(friends.findViewById(R.id.recyclerView));
        String shown = AppDriver.texts(friends);
        assertTrue(shown, shown.contains("朋友的动态"));
        assertTrue(!shown.contains("陌生人的动态"));
    }
}
