package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.SendRecordsActivity;
import selrenix.cn.com.activity.chat.acitivity.ChatDetailActivity;
import selrenix.cn.com.activity.chat.acitivity.ConversationActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rongyun.message.CustomizeAskFileMessage;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** C7 (an expert asks for the health record, the user answers the request) and C11's pin, mute and clear. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {

    static Conversation conversation(Conversation.ConversationType type, String target) {
        Conversation[] out = new Conversation[1];
        boolean[] done = new boolean[1];
        RongIMClient.getInstance().getConversation(type, target, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation c) {
                out[0] = c;
                done[0] = true;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                throw new AssertionError(e.toString());
            }
        });
        AppDriver.waitFor("conversation", () -> done[0]);
        return out[0];
    }

    @Test
    public void anExpertAsksForTheHealthRecordAndTheUserAnswers() {
        AppDriver.server();
        Friend user = Accounts.signUp("13700080041", "secret1", "1");
        Friend expert = Accounts.signedIn("13700080042", "2");
        ChatTest.home(expert);
        ConversationActivity chat = ChatTest.chatWith(user, Conversation.ConversationType.PRIVATE);
        View screen = chat.getWindow().getDecorView();
        AppDriver.tapText(screen, "+");
        AppDriver.tapText(screen, "健康档案");
        assertNotNull(AppDriver.texts(screen), AppDriver.findText(screen, "索要健康档案"));
        List<Message> sent = ChatTest.stored(Conversation.ConversationType.PRIVATE, user.getI_user_id());
        assertTrue(sent.get(0).getContent() instanceof CustomizeAskFileMessage);
        chat.finish();

        ChatTest.home(user);
        ConversationActivity theirs = ChatTest.chatWith(expert, Conversation.ConversationType.PRIVATE);
        AppDriver.tapText(theirs.getWindow().getDecorView(), "索要健康档案");
        Intent next = AppDriver.peekStarted();
        assertEquals(SendRecordsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", -1));
        assertEquals(expert.getI_user_id(), next.getStringExtra("friend_id"));
    }

    @Test
    public void aConversationIsPinnedMutedAndCleared() {
        AppDriver.server();
        Friend first = Accounts.signUp("13700080052", "secret1", "2");
        Friend second = Accounts.signUp("13700080053", "secret1", "2");
        Friend user = Accounts.signedIn("13700080051", "1");
        ChatTest.befriend(user, first);
        ChatTest.home(user);
        ConversationActivity chat = ChatTest.chatWith(first, Conversation.ConversationType.PRIVATE);
        ChatTest.send(chat, "给第一位医生");
        chat.finish();
        chat = ChatTest.chatWith(second, Conversation.ConversationType.PRIVATE);
        ChatTest.send(chat, "给第二位医生");
        chat.finish();

        chat = ChatTest.chatWith(first, Conversation.ConversationType.PRIVATE);
        AppDriver.tap(chat, R.id.img_user_detail);
        ChatDetailActivity detail = (ChatDetailActivity) AppDriver.follow();
        AppDriver.settle(300);
        AppDriver.tap(detail, R.id.switch_top);
        AppDriver.waitFor("置顶成功", () -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.tap(detail, R.id.switch_dnd);
        AppDriver.waitFor("免打扰", () -> "设置消息免打扰成功".equals(ShadowToast.getTextOfLatestToast()));
        Conversation c = conversation(Conversation.ConversationType.PRIVATE, first.getI_user_id());
        assertTrue(c.isTop());
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, c.getNotificationStatus());

        // the pinned conversation heads the list although the other one is newer
        HomeActivity home = ChatTest.home(user);
        View list = home.findViewById(R.id.fragment_container);
        AppDriver.waitFor("rows", () -> AppDriver.texts(list).contains("给第二位医生"));
        ListView rows = ChatTest.find(list, ListView.class);
        assertTrue(AppDriver.texts(rows.getChildAt(0)).contains("给第一位医生"));

        // clearing asks first; 取消 keeps the messages, 确定 clears them
        AppDriver.tapText(detail.getWindow().getDecorView(), "清空聊天记录");
        Dialog ask = ShadowDialog.getLatestDialog();
        AppDriver.tapText(ask.getWindow().getDecorView(), "取消");
        assertEquals(1, ChatTest.stored(Conversation.ConversationType.PRIVATE, first.getI_user_id()).size());
        AppDriver.tapText(detail.getWindow().getDecorView(), "清空聊天记录");
        ask = ShadowDialog.getLatestDialog();
        AppDriver.tapText(ask.getWindow().getDecorView(), "确定");
        AppDriver.waitFor("清除", () -> "清除消息记录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ChatTest.stored(Conversation.ConversationType.PRIVATE, first.getI_user_id()).size());
        AppDriver.settle(300);
        assertTrue(AppDriver.findText(chat.getWindow().getDecorView(), "给第一位医生") == null);
    }

    @Test
    public void aFriendGetsARemarkAndAComplaint() {
        AppDriver.server();
        Friend expert = Accounts.signUp("13700080082", "secret1", "2");
        Friend user = Accounts.signedIn("13700080081", "1");
        ChatTest.befriend(user, expert);
        ChatTest.home(user);
        ConversationActivity chat = ChatTest.chatWith(expert, Conversation.ConversationType.PRIVATE);
        AppDriver.tap(chat, R.id.img_user_detail);
        ChatDetailActivity detail = (ChatDetailActivity) AppDriver.follow();
        AppDriver.settle(300);

        AppDriver.tapText(detail.getWindow().getDecorView(), "设置备注");
        Activity remark = AppDriver.follow();
        AppDriver.tapText(remark.getWindow().getDecorView(), "确定");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) remark.findViewById(R.id.edit_name)).setText("张主任");
        AppDriver.tapText(remark.getWindow().getDecorView(), "确定");
        AppDriver.waitFor("修改成功", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(remark.isFinishing());
        assertEquals("张主任", RetrofitHttp.getInstance().getPerson(user.getUser_uniq(), user.getI_user_id(), expert.getUser_uniq())
                .toBlocking().first().getData().getReal_name());
        // the details, opened again, show the remark
        detail.finish();
        AppDriver.tap(chat, R.id.img_user_detail);
        detail = (ChatDetailActivity) AppDriver.follow();
        AppDriver.settle(500);
        assertNotNull(AppDriver.findText(detail.getWindow().getDecorView(), "张主任"));

        AppDriver.tapText(detail.getWindow().getDecorView(), "投诉");
        Activity complain = AppDriver.follow();
        AppDriver.tapText(complain.getWindow().getDecorView(), "确定");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) complain.findViewById(R.id.edit_name)).setText("回复太慢");
        AppDriver.tapText(complain.getWindow().getDecorView(), "确定");
        AppDriver.waitFor("投诉成功", () -> "投诉成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(complain.isFinishing());

        // the person row opens the expert's page
        AppDriver.tap(detail, R.id.user_layout);
        assertEquals(selrenix.cn.com.activity.contact.Activity.ExpertDetailActivity.class.getName(), AppDriver.peekStarted().getComponent().getClassName());
        assertEquals(expert.getUser_uniq(), AppDriver.peekStarted().getStringExtra("con_id"));
    }
}
