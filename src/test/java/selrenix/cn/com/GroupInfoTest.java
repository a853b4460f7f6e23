package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;
import selrenix.cn.com.activity.chat.acitivity.ConversationActivity;
import selrenix.cn.com.activity.group.activity.GroupInfoActivity;
import selrenix.cn.com.activity.group.activity.GroupMemberScanActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.GroupInfo;

/** E5: a member opens the group's details from its chat title and views all its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoTest {

    /** The group's chat (as 我的群 opens it) → the title's detail icon → 群聊天详情. */
    static GroupInfoActivity openInfo(String groupId, String name) {
        AppDriver.home();
        RongIM.getInstance().startGroupChat(RuntimeEnvironment.getApplication(), groupId, name);
        ConversationActivity chat = (ConversationActivity) AppDriver.follow();
        AppDriver.waitFor("the chat", () -> chat.findViewById(R.id.img_user_detail).isShown());
        AppDriver.tap(chat, R.id.img_user_detail);
        AppDriver.waitFor("the group page", () -> AppDriver.peekStarted() != null);
        GroupInfoActivity info = (GroupInfoActivity) AppDriver.follow();
        AppDriver.waitFor("the group's details", () -> AppDriver.findText(info.getWindow().getDecorView(), name) != null);
        return info;
    }

    @Test
    public void aMemberSeesTheGroupAndAllItsMembers() {
        Friend wang = GroupSteps.person("13700084001", "老王");
        Friend li = GroupSteps.person("13700084002", "阿李");
        Friend me = Accounts.signedIn("13700084000", "1");
        String gid = GroupSteps.group(wang, "健康讲堂", me, li);
        GroupInfoActivity info = openInfo(gid, "健康讲堂");
        View page = info.getWindow().getDecorView();
        assertNotNull(AppDriver.findText(page, "群聊天详情"));
        assertNotNull(AppDriver.findText(page, gid));
        for (String name : new String[]{"老王", "小明", "阿李"}) {
            assertNotNull(name, AppDriver.findText(info.findViewById(R.id.rv_group_member), name));
        }
        assertEquals(View.GONE, info.findViewById(R.id.rl_group_manage).getVisibility());
        assertTrue(info.findViewById(R.id.btn_group_exit).isShown());

        AppDriver.tap(info, R.id.tv_group_scan_member);
        GroupMemberScanActivity all = (GroupMemberScanActivity) AppDriver.follow();
        View list = all.findViewById(R.id.recyclerView);
        AppDriver.waitFor("the members", () -> AppDriver.findText(list, "阿李") != null);
        assertNotNull(AppDriver.findText(list, "群主"));
        assertNotNull(AppDriver.findText(list, "老王"));
        AppDriver.tapText(list, "阿李");
        AppDriver.waitFor("the profile", () -> AppDriver.peekStarted() != null);
        Intent profile = AppDriver.peekStarted();
        assertTrue(profile.getComponent().getClassName(), profile.getComponent().getClassName().contains("UserDetail"));

        GroupInfo stored = GroupSteps.detail(me, gid);
        assertEquals("3", stored.getUser_role());
        assertEquals(wang.getUser_uniq(), stored.getMembers().getGroup_master().getUser_uniq());
        assertEquals(2, stored.getMembers().getGroup_member().size());
    }
}
