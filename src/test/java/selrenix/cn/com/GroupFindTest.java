package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.chat.acitivity.ConversationActivity;
import selrenix.cn.com.activity.contact.Activity.AddFriendsActivity;
import selrenix.cn.com.activity.contact.fragment.AddGroupFrament;
import selrenix.cn.com.activity.group.activity.CategoryGroupActivity;
import selrenix.cn.com.activity.group.activity.GroupInfoNotInsideActivity;
import selrenix.cn.com.activity.group.activity.GroupManagerScanActivity;
import selrenix.cn.com.activity.group.activity.GroupQRCodeActivity;
import selrenix.cn.com.activity.group.activity.SearchGroupActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.NewFriendBean;

/** E3: find a group (a category or a search on Tab0 "+" 加好友/群 → 添加群) and apply to join it, or enter its chat. */
@RunWith(RobolectricTestRunner.class)
public class GroupFindTest {

    /** Home → "+" → 加好友、群 → tab 添加群: the tab's view. */
    private static View addGroupTab() {
        HomeActivity home = AppDriver.home();
        AppDriver.tap(home, R.id.rl_home_bottom_1);
        AppDriver.tap(home, R.id.img_add_pop);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.tap(pop.getContentView().findViewById(R.id.cl_add_friend_and_group));
        AddFriendsActivity add = (AddFriendsActivity) AppDriver.follow();
        AppDriver.tapText(add.getWindow().getDecorView(), "添加群");
        ViewPager pager = add.findViewById(R.id.vp_group_or_friends);
        AppDriver.waitFor("the group tab", () -> {
            pager.computeScroll();
            return pager.getScrollX() == pager.getWidth();
        });
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddGroupFrament) {
                return f.getView();
            }
        }
        throw new AssertionError("no 添加群 tab");
    }

    @Test
    public void aCategoryListsTheGroupAndTheUserAppliesToJoin() {
        Friend wang = GroupSteps.person("13700082001", "老王");
        String gid = GroupSteps.group(wang, "内科交流群");
        Friend me = Accounts.signedIn("13700082000", "1");
        View tab = addGroupTab();
        AppDriver.waitFor("categories", () -> AppDriver.findText(tab, "内科") != null);
        AppDriver.tapText(tab, "内科");
        CategoryGroupActivity category = (CategoryGroupActivity) AppDriver.follow();
        View list = category.findViewById(R.id.rv_category_group_list);
        AppDriver.waitFor("the group", () -> AppDriver.findText(list, "内科交流群") != null);
        AppDriver.tapText(list, "内科交流群");
        GroupInfoNotInsideActivity info = (GroupInfoNotInsideActivity) AppDriver.follow();
        AppDriver.waitFor("the join button", () -> AppDriver.findText(info.getWindow().getDecorView(), "申请加入该群") != null);
        assertTrue(AppDriver.texts(info.getWindow().getDecorView()).contains(gid));
        assertNotNull(AppDriver.findText(info.getWindow().getDecorView(), "1人"));
        AppDriver.tap(info, R.id.rl_manager_scan);
        Activity managers = AppDriver.follow();
        assertTrue(managers instanceof GroupManagerScanActivity);
        AppDriver.waitFor("the owner", () -> AppDriver.findText(managers.getWindow().getDecorView(), "老王") != null);
        AppDriver.tap(info, R.id.btn_apply_join_group);
        PopupWindow apply = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) apply.getContentView().findViewById(R.id.et_personal_introduce)).setText("我想加入");
        AppDriver.tap(apply.getContentView().findViewById(R.id.tv_sure));
        AppDriver.waitFor("the waiting notice", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != apply && p.isShowing() && AppDriver.texts(p.getContentView()).contains("申请已发送");
        });

        assertEquals("0", GroupSteps.detail(me, gid).getIn_group());
        List<NewFriendBean> rows = GroupSteps.ok(GroupSteps.http().getNewFriend(wang.getUser_uniq()).toBlocking().first());
        assertEquals("7", rows.get(0).getGroup_status());
        assertEquals(me.getUser_uniq(), rows.get(0).getUser_uniq());
        assertEquals("我想加入", rows.get(0).getNote());
    }

    @Test
    public void aMemberFindsTheGroupByItsNumberAndEntersItsChat() {
        Friend wang = GroupSteps.person("13700082011", "老王");
        Friend me = Accounts.signedIn("13700082010", "1");
        String gid = GroupSteps.group(wang, "跑步群", me);
        GroupSteps.http().changeGroupSummary(wang.getUser_uniq(), gid, "每周六早上一起跑五公里").toBlocking().first();
        View tab = addGroupTab();
        AppDriver.tap(tab.findViewById(R.id.to_add_group));
        SearchGroupActivity search = (SearchGroupActivity) AppDriver.follow();
        ((EditText) search.findViewById(R.id.et_search_group)).setText(gid);
        View list = search.findViewById(R.id.rv_search_group);
        AppDriver.waitFor("the group", () -> AppDriver.findText(list, "跑步群") != null);
        assertNotNull(AppDriver.findText(list, "2人"));
        AppDriver.tapText(list, "跑步群");
        GroupInfoNotInsideActivity info = (GroupInfoNotInsideActivity) AppDriver.follow();
        AppDriver.waitFor("the chat button", () -> AppDriver.findText(info.getWindow().getDecorView(), "进入群聊") != null);
        AppDriver.tap(info, R.id.on_image_qr_code);
        Activity qr = AppDriver.follow();
        assertTrue(qr instanceof GroupQRCodeActivity);
        assertNotNull(AppDriver.findText(qr.findViewById(R.id.rl_content_qr), "每周六早上一起跑五公里"));
        AppDriver.tap(info, R.id.btn_apply_join_group);
        Activity chat = AppDriver.follow();
        assertTrue(chat instanceof ConversationActivity);
        assertEquals("1", GroupSteps.detail(me, gid).getIn_group());
    }
}
