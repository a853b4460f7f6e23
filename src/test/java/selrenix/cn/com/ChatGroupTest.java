package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.chat.acitivity.ConversationActivity;
import selrenix.cn.com.activity.group.activity.GroupInfoActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.GroupBean;
import selrenix.cn.com.rxhttp.IHttp;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** C3: members of a group chat see each other's messages; the title opens the group's page. */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupTest {

    /** The group chat that a 我的群 row opens (RongIM.startGroupChat: the conversation URI). */
    private static ConversationActivity groupChat(String groupId, String name) {
        Uri uri = Uri.parse("rong://" + RuntimeEnvironment.getApplication().getPackageName()).buildUpon()
                .appendPath("conversation").appendPath("group")
                .appendQueryParameter("targetId", groupId).appendQueryParameter("title", name).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setClass(RuntimeEnvironment.getApplication(), ConversationActivity.class);
        ConversationActivity chat = (ConversationActivity) AppDriver.start(intent);
        AppDriver.settle(500);
        return chat;
    }

    @Test
    public void membersOfAGroupSeeEachOthersMessages() {
        AppDriver.server();
        Friend member = Accounts.signUp("13700080072", "secret1", "1");
        Friend owner = Accounts.signedIn("13700080071", "1");
        ChatTest.befriend(owner, member);
        IHttp http = RetrofitHttp.getInstance();
        GroupBean g = http.groupCreatename(owner.getUser_uniq(), "晨跑群", "/files/none.png").toBlocking().first().getData();
        assertEquals("200", http.groupJoin(owner.getUser_uniq(), g.getGroup_id(), "," + member.getI_user_id(), "1").toBlocking().first().getCode());

        ChatTest.home(owner);
        ConversationActivity chat = groupChat(g.getGroup_id(), "晨跑群");
        AppDriver.waitFor("title", () -> "晨跑群".contentEquals(((android.widget.TextView) chat.findViewById(R.id.tv_activity_title)).getText()));
        ChatTest.send(chat, "明早六点集合");
        assertNotNull(AppDriver.findText(chat.getWindow().getDecorView(), "明早六点集合"));
        chat.finish();

        HomeActivity home = ChatTest.home(member);
        View list = home.findViewById(R.id.fragment_container);
        AppDriver.waitFor("row", () -> AppDriver.texts(list).contains("明早六点集合") && AppDriver.texts(list).contains("晨跑群"));
        ListView rows = ChatTest.find(list, ListView.class);
        AppDriver.tap(rows.getChildAt(0));
        AppDriver.advance(Duration.ofMillis(200));
        ConversationActivity theirs = (ConversationActivity) AppDriver.follow();
        AppDriver.settle(500);
        View screen = theirs.getWindow().getDecorView();
        assertNotNull(AppDriver.texts(screen), AppDriver.findText(screen, "明早六点集合"));
        List<Message> got = ChatTest.stored(Conversation.ConversationType.GROUP, g.getGroup_id());
        assertEquals(owner.getI_user_id(), got.get(0).getSenderUserId());
        assertEquals("明早六点集合", ((TextMessage) got.get(0).getContent()).getContent());
        ChatTest.send(theirs, "收到");

        AppDriver.tap(theirs, R.id.img_user_detail);
        AppDriver.waitFor("group page", () -> AppDriver.peekStarted() != null);
        Activity page = AppDriver.follow();
        assertTrue(page instanceof GroupInfoActivity);
    }
}
