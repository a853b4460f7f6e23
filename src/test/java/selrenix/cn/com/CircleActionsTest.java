package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.healthycircle.activity.ClockDialogActivity;
import selrenix.cn.com.activity.healthycircle.activity.KeyBoradActivity;
import selrenix.cn.com.activity.healthycircle.bean.HealthCircleListBean;
import selrenix.cn.com.activity.healthycircle.fragment.CircleFragment;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** H3: like a post, comment on it, reply to someone's comment, delete my comment; someone else's comment can only be answered. */
@RunWith(RobolectricTestRunner.class)
public class CircleActionsTest {

    static void postAs(String uid, String text) {
        RetrofitHttp.getInstance().setTodayHealthCircle(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                "{\"type\":0,\"user_id\":\"" + uid + "\",\"upload_file\":[],\"content\":\"" + text + "\",\"address\":\"\"}"))
                .toBlocking().first();
    }

    private static HealthCircleListBean post(String uid) {
        List<HealthCircleListBean> all = CirclePostTest.posts(uid);
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** The first post row of the shown feed. */
    private static View row(CircleFragment circle) {
        RecyclerView rv = circle.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            if (c.findViewById(R.id.img_praise) != null && c.findViewById(R.id.img_praise).isShown()) return c;
        }
        throw new AssertionError("no post row shown");
    }

    private static void comment(String text) {
        Activity keys = AppDriver.follow();
        assertTrue(keys instanceof KeyBoradActivity);
        ((EditText) keys.findViewById(R.id.et_key_borad_comment)).setText(text);
        AppDriver.tapText(keys.getWindow().getDecorView(), "发送");
        assertTrue(keys.isFinishing());
        AppDriver.settle(500);
    }

    @Test
    public void likeCommentReplyAndDeleteMyComment() {
        AppDriver.server();
        Friend author = Accounts.signUp("13700130011", "secret1", "1");
        RetrofitHttp.getInstance().perinfoNew(author.getUser_uniq(), "1", "1", "阿华").toBlocking().first();
        postAs(author.getUser_uniq(), "早睡早起");
        RetrofitHttp.getInstance().comment(0, Integer.parseInt(post(author.getUser_uniq()).getId()), author.getUser_uniq(), "谢谢", "3")
                .toBlocking().first();
        HomeActivity home = CirclePostTest.openHome("13700130012");
        Friend me = MyApp.getMyInfo();
        CircleFragment circle = CirclePostTest.circleTab(home);
        AppDriver.waitFor("the feed", () -> CirclePostTest.listed(circle.getView(), 1));
        CirclePostTest.swipeUp(circle.getView().findViewById(R.id.recyclerView));
        assertTrue(AppDriver.texts(row(circle)).contains("早睡早起"));
        // someone else's post offers no 删除, and the server refuses to delete it
        assertTrue(!row(circle).findViewById(R.id.deleteBtn).isShown());
        assertEquals("只能删除自己的动态", RetrofitHttp.getInstance()
                .deleteHealthyCircle(me.getUser_uniq(), post(author.getUser_uniq()).getId()).toBlocking().first().getMsg());

        AppDriver.tap(row(circle).findViewById(R.id.img_praise));
        AppDriver.waitFor("the like", () -> post(author.getUser_uniq()).getPraiseList().size() == 1);
        assertEquals(me.getUser_uniq(), post(author.getUser_uniq()).getPraiseList().get(0).getUser_uniq());

        AppDriver.tap(row(circle).findViewById(R.id.img_comment));
        comment("坚持就是胜利");
        AppDriver.waitFor("the comment", () -> post(author.getUser_uniq()).getCommentList().size() == 2);
        assertTrue(AppDriver.texts(row(circle)).contains("小明: 坚持就是胜利"));

        // tapping the author's comment (shown under the author's name) opens a reply, not a delete
        AppDriver.tapText(row(circle), "阿华: 谢谢");
        assertTrue(AppDriver.peekStarted().getComponent().getClassName().endsWith("KeyBoradActivity"));
        comment("不客气");
        AppDriver.waitFor("the reply", () -> post(author.getUser_uniq()).getCommentList().size() == 3);
        assertEquals("不客气", post(author.getUser_uniq()).getCommentList().get(2).getContent());
        AppDriver.waitFor("the reply shown", () -> AppDriver.texts(row(circle)).contains("小明 回复 阿华: 不客气"));

        // my own comment offers 删除
        AppDriver.tapText(row(circle), "小明: 坚持就是胜利");
        Activity sheet = AppDriver.follow();
        assertTrue(sheet instanceof ClockDialogActivity);
        AppDriver.tapText(sheet.getWindow().getDecorView(), "删除");
        AppDriver.waitFor("the deletion", () -> post(author.getUser_uniq()).getCommentList().size() == 2);
        for (HealthCircleListBean.CommentListBean c : post(author.getUser_uniq()).getCommentList()) {
            assertTrue(!"坚持就是胜利".equals(c.getContent()));
        }
        assertTrue(!AppDriver.texts(row(circle)).contains("坚持就是胜利"));
        assertNull(AppDriver.follow());
    }
}
