package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.healthycircle.activity.ImagePagerActivity;
import selrenix.cn.com.activity.healthycircle.activity.ScanRideoActivity;
import selrenix.cn.com.activity.healthycircle.fragment.CircleFragment;
import selrenix.cn.com.activity.healthycircle.view.BadgeView;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.rxhttp.IHttp;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.PushUtils;

/** H8: a post's picture opens the image pager, its video the player; H3: my own post is deleted after 删除 and its confirmation. */
@RunWith(RobolectricTestRunner.class)
public class CircleViewTest {

    private static String upload(String name, String type, byte[] data) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file=0", name, RequestBody.create(MediaType.parse(type), data)).build();
        return RetrofitHttp.getInstance().dealPictures(body).toBlocking().first().getData().get(0);
    }

    private static void post(String uid, int type, String url, String text) {
        RetrofitHttp.getInstance().setTodayHealthCircle(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                "{\"type\":" + type + ",\"user_id\":\"" + uid + "\",\"upload_file\":[\"" + url + "\"],\"content\":\"" + text + "\"}"))
                .toBlocking().first();
    }

    /** The shown feed row that holds this text. */
    private static View row(View feed, String text) {
        RecyclerView rv = feed.findViewById(R.id.recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppDriver.findText(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        throw new AssertionError("no row with " + text + " among:\n" + AppDriver.texts(feed));
    }

    @Test
    public void picturesAndVideoOpenFullScreenAndMyPostIsDeleted() {
        AppDriver.server();
        Friend me = Accounts.signedIn("13700130051", "1");
        IHttp http = RetrofitHttp.getInstance();
        String picture = upload("a.png", "image/png", new byte[]{1, 2, 3, 4});
        String clip = upload("v.mp4", "video/mp4", new byte[]{5, 6, 7, 8});
        post(me.getUser_uniq(), 1, clip, "视频动态");
        post(me.getUser_uniq(), 0, picture, "图片动态");

        HomeActivity home = AppDriver.home();
        CircleFragment circle = CirclePostTest.circleTab(home);
        View feed = circle.getChildFragmentManager().getFragments().get(0).getView(); // 健康圈
        AppDriver.waitFor("the feed", () -> CirclePostTest.listed(feed, 2));
        CirclePostTest.swipeUp(feed.findViewById(R.id.recyclerView));

        ViewGroup grid = row(feed, "图片动态").findViewById(R.id.circleImg);
        AppDriver.tap(((ViewGroup) grid.getChildAt(0)).getChildAt(0));
        Activity pager = AppDriver.follow();
        assertTrue(pager instanceof ImagePagerActivity);
        ArrayList<String> urls = pager.getIntent().getStringArrayListExtra(ImagePagerActivity.INTENT_IMGURLS);
        assertEquals(1, urls.size());
        assertTrue(urls.get(0), urls.get(0).endsWith(picture));

        CirclePostTest.swipeUp(feed.findViewById(R.id.recyclerView));
        AppDriver.tap(row(feed, "视频动态").findViewById(R.id.surface_video_button));
        Activity player = AppDriver.follow();
        assertTrue(player instanceof ScanRideoActivity);
        assertEquals(clip, player.getIntent().getStringExtra("video_url"));

        CirclePostTest.swipeDown(feed.findViewById(R.id.recyclerView));
        CirclePostTest.swipeUp(feed.findViewById(R.id.recyclerView));
        AppDriver.tapText(row(feed, "图片动态"), "删除");
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(dialog).contains("确认删除该内容吗?"));
        AppDriver.tapText(dialog, "确定");
        AppDriver.waitFor("the deletion", () -> CirclePostTest.posts(me.getUser_uniq()).size() == 1);
        assertEquals("视频动态", CirclePostTest.posts(me.getUser_uniq()).get(0).getContent());
        CirclePostTest.frames(home.getWindow().getDecorView()); // the row's removal plays out
        assertTrue(!AppDriver.texts(feed).contains("图片动态"));
    }

    @Test
    public void aRedDotPushWithoutTheFriendCircleCountMarksOnlyTheHealthTab() {
        AppDriver.server();
        HomeActivity home = CirclePostTest.openHome("13700130052");
        CircleFragment circle = CirclePostTest.circleTab(home);
        Map<String, Object> counts = new HashMap<>();
        counts.put("3", "2");
        PushUtils.PushMessage(new MessageModel(11, counts));
        AppDriver.settle(100);
        TabLayout tabs = circle.getView().findViewById(R.id.circle_tabs);
        assertNotNull("the health tab's red dot", ChatTest.find(tabs.getTabAt(0).getCustomView(), BadgeView.class));
        assertNull("the friend tab's red dot", ChatTest.find(tabs.getTabAt(1).getCustomView(), BadgeView.class));
    }
}
