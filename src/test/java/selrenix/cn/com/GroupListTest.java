package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.chat.acitivity.ConversationActivity;
import selrenix.cn.com.activity.group.activity.MyGroupActicity;
import selrenix.cn.com.bean.Friend;

/** E4: Tab1 我的群 lists the groups the user made and joined; a row opens the group's chat. */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest {

    @Test
    public void myGroupsListsMadeAndJoinedGroupsAndARowOpensTheChat() {
        Friend wang = GroupSteps.person("13700083001", "老王");
        Friend me = Accounts.signedIn("13700083000", "1");
        GroupSteps.group(me, "我的跑团");
        String joined = GroupSteps.group(wang, "老王的群", me);
        HomeActivity home = AppDriver.home();
        AppDriver.tap(home, R.id.rl_home_bottom_2);
        View contacts = home.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        AppDriver.waitFor("the contacts header", () -> AppDriver.shown(contacts, R.id.rl_my_group) != null);
        AppDriver.tap(AppDriver.shown(contacts, R.id.rl_my_group));
        MyGroupActicity groups = (MyGroupActicity) AppDriver.follow();
        View root = groups.getWindow().getDecorView();
        AppDriver.waitFor("my groups", () -> AppDriver.findText(root, "老王的群(2)") != null);
        assertNotNull(AppDriver.findText(root, "我创建的群（1）"));
        assertNotNull(AppDriver.findText(root, "我的跑团(1)"));
        assertNotNull(AppDriver.findText(root, "我加入的群（1）"));

        AppDriver.tapText(root, "老王的群(2)");
        Intent started = AppDriver.peekStarted();
        assertEquals(joined, Uri.parse(started.getDataString()).getQueryParameter("targetId"));
        Activity chat = AppDriver.follow();
        assertTrue(chat instanceof ConversationActivity);
    }
}
