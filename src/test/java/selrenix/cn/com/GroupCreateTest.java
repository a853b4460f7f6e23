package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.chat.acitivity.ConversationActivity;
import selrenix.cn.com.activity.group.activity.CreateGroupActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MyGroupBean;
import selrenix.cn.com.bean.MyGroupListBean;

/** E1, E2: create a group from Tab0 "+" 创建群聊, by picking friends or by a name and an avatar. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

    private static CreateGroupActivity openCreate() {
        HomeActivity home = GroupSteps.home();
        AppDriver.tap(home, R.id.rl_home_bottom_1);
        AppDriver.tap(home, R.id.img_add_pop);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.tap(pop.getContentView().findViewById(R.id.cl_create_group));
        return (CreateGroupActivity) AppDriver.follow();
    }

    @Test
    public void pickFriendsCreatesAnUnnamedGroupAndOpensItsChat() {
        Friend hua = GroupSteps.person("13700081001", "阿华");
        Friend fang = GroupSteps.person("13700081002", "阿芳");
        Friend me = Accounts.signedIn("13700081000", "1");
        GroupSteps.befriend(me, hua);
        GroupSteps.befriend(me, fang);
        CreateGroupActivity create = openCreate();
        RecyclerView friends = create.findViewById(R.id.friends_list);
        AppDriver.waitFor("friends", () -> AppDriver.findText(friends, "阿华") != null);
        AppDriver.tapText(friends, "阿华");
        AppDriver.tap(create, R.id.create_immediately);
        AppDriver.waitFor("the chat", () -> AppDriver.peekStarted() != null);
        Activity chat = AppDriver.follow();
        assertTrue(chat instanceof ConversationActivity);

        MyGroupListBean mine = GroupSteps.ok(GroupSteps.http().getMyGroupInfo(me.getUser_uniq()).toBlocking().first());
        assertEquals(1, mine.getMy_king_group().getGroup_info().size());
        MyGroupBean g = mine.getMy_king_group().getGroup_info().get(0);
        assertEquals("未命名群聊", g.getGroup_name());
        assertEquals("2", g.getGroup_users_many());
        assertEquals("3", GroupSteps.detail(hua, g.getGroup_id()).getUser_role());
        assertEquals("", GroupSteps.detail(fang, g.getGroup_id()).getUser_role());
    }
}
