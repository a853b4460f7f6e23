package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import selrenix.cn.com.activity.group.activity.GroupInfoActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.ResponseBean;

/** E9: a member pins and mutes the group chat, clears its messages and leaves; the owner cannot leave. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatSettingsTest {

    /** What the chat service answers to a call, once the main looper has run its callback. */
    private static <T> T answer(java.util.function.Consumer<RongIMClient.ResultCallback<T>> call) {
        AtomicReference<T> out = new AtomicReference<>();
        call.accept(new RongIMClient.ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                out.set(t);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                throw new AssertionError(e);
            }
        });
        AppDriver.settle(100);
        return out.get();
    }

    @Test
    public void aMemberPinsMutesClearsAndLeavesTheGroupChat() {
        Friend wang = GroupSteps.person("13700088001", "老王");
        Friend me = Accounts.signedIn("13700088000", "1");
        String gid = GroupSteps.group(wang, "健康讲堂", me);
        GroupInfoActivity info = GroupInfoTest.openInfo(gid, "健康讲堂");
        RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, gid, new TextMessage("大家好"), null, null,
                (RongIMClient.SendMessageCallback) null);
        AppDriver.settle(200);

        AppDriver.tap(info, R.id.switch_group_top_chat);
        AppDriver.waitFor("pinned", () -> "打开置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        Conversation c = GroupChatSettingsTest.<Conversation>answer(cb -> RongIMClient.getInstance().getConversation(Conversation.ConversationType.GROUP, gid, cb));
        assertTrue(c.isTop());

        AppDriver.tap(info, R.id.switch_group_no_distrub);
        AppDriver.waitFor("muted", () -> "消息免打扰成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, GroupChatSettingsTest.<Conversation.ConversationNotificationStatus>answer(
                cb -> RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, gid, cb)));

        AppDriver.tap(info, R.id.rl_delete_chat_records);
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppDriver.tap(confirm.findViewById(R.id.tv_dialog_common_ok));
        AppDriver.waitFor("cleared", () -> "清除消息记录成功!".equals(ShadowToast.getTextOfLatestToast()));
        List<Message> left = GroupChatSettingsTest.<List<Message>>answer(
                cb -> RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, gid, -1, 20, cb));
        assertTrue(left == null || left.isEmpty());

        AppDriver.tap(info, R.id.btn_group_exit);
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppDriver.tapText(sheet.getWindow().getDecorView(), "确定");
        AppDriver.waitFor("left", info::isFinishing);
        assertEquals("0", GroupSteps.detail(me, gid).getIn_group());
    }

    @Test
    public void theOwnerCannotLeaveTheGroup() {
        Friend wang = GroupSteps.person("13700088011", "老王");
        Friend me = Accounts.signedIn("13700088010", "1");
        String gid = GroupSteps.group(me, "健康讲堂", wang);
        GroupInfoActivity info = GroupInfoTest.openInfo(gid, "健康讲堂");
        assertEquals(View.GONE, info.findViewById(R.id.btn_group_exit).getVisibility());
        ResponseBean<?> refused = GroupSteps.http().groupQuit(gid, me.getUser_uniq(), "0").toBlocking().first();
        assertEquals("400", refused.getCode());
        assertEquals("群主不能退出群聊，请先转让群", refused.getMsg());
        assertEquals("1", GroupSteps.detail(me, gid).getUser_role());
    }
}
