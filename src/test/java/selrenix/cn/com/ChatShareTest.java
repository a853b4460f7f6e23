package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import selrenix.cn.com.activity.BrowseHealthFileActivity;
import selrenix.cn.com.activity.SendRecordsActivity;
import selrenix.cn.com.activity.chat.acitivity.ConversationActivity;
import selrenix.cn.com.bean.BrowseShareArchivesBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.UserMembersBean;
import selrenix.cn.com.rongyun.message.CustomizeHealthFileMessage;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** What is sent inside a chat: C6 my health record (C8: the peer reads it), C9 a plan, C10 a plan or person card opened. */
@RunWith(RobolectricTestRunner.class)
public class ChatShareTest {

    @Test
    public void aUserSendsTheHealthRecordAndTheExpertReadsIt() {
        AppDriver.server();
        Friend expert = Accounts.signUp("13700080092", "secret1", "2");
        Friend user = Accounts.signedIn("13700080091", "1");
        ChatTest.home(user);
        ConversationActivity chat = ChatTest.chatWith(expert, Conversation.ConversationType.PRIVATE);
        View screen = chat.getWindow().getDecorView();
        AppDriver.tapText(screen, "+");
        AppDriver.tapText(screen, "健康档案");
        SendRecordsActivity send = (SendRecordsActivity) AppDriver.follow();
        AppDriver.waitFor("record", () -> ((ListView) send.findViewById(R.id.list_records)).getCount() > 0);
        AppDriver.settle(200);
        assertNotNull(AppDriver.findText(send.getWindow().getDecorView(), "发送小明档案"));
        AppDriver.tapText(send.getWindow().getDecorView(), "发送");
        AppDriver.waitFor("档案发送成功", () -> "档案发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(send.isFinishing());
        AppDriver.settle(300);
        List<Message> sent = ChatTest.stored(Conversation.ConversationType.PRIVATE, expert.getI_user_id());
        UserMembersBean shared = new Gson().fromJson(((CustomizeHealthFileMessage) sent.get(0).getContent()).content, UserMembersBean.class);
        BrowseShareArchivesBean stored = RetrofitHttp.getInstance().browseShareArchivesInfo(user.getUser_uniq(), shared.getRecordid())
                .toBlocking().first().getData();
        assertEquals("小明", stored.getNickname());
        assertEquals("小明", ((android.widget.TextView) chat.findViewById(R.id.frg_container).findViewById(R.id.text_name)).getText().toString());
        chat.finish();

        ChatTest.home(expert);
        ConversationActivity theirs = ChatTest.chatWith(user, Conversation.ConversationType.PRIVATE);
        View bubble = theirs.findViewById(R.id.frg_container).findViewById(R.id.text_name);
        assertEquals("小明", ((android.widget.TextView) bubble).getText().toString());
        AppDriver.tap(bubble);
        Activity read = AppDriver.follow();
        assertTrue(read instanceof BrowseHealthFileActivity);
        AppDriver.settle(500);
        assertNotNull(AppDriver.texts(read.getWindow().getDecorView()), AppDriver.findText(read.getWindow().getDecorView(), "小明"));
    }
}
