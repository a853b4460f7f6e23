package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.ChatStore;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.SelectPeopleActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.HealthListBean;
import selrenix.cn.com.bean.PlanDetailsBean;
import selrenix.cn.com.rongyun.message.CustomizeHealPlanMessage;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;

/** G9: a user sends a plan into a recent chat (养无限好友) and shares it outside (QQ through the share stand-in). */
@RunWith(RobolectricTestRunner.class)
public class PlanShareTest {

    @Test
    public void userSendsAPlanIntoAChatAndSharesItOutside() {
        AppDriver.server();
        Friend friend = Accounts.signUp("13700120032", "secret1", "1");
        HomeActivity home = PlansTest.openHome("13700120031", "1");
        Friend me = (Friend) SpUtils.getObject("friendbean");
        RetrofitHttp.getInstance().addFriends(null, null, "你好", me.getUser_uniq(), friend.getUser_uniq(), "3").toBlocking().first();
        PlansTest.ok(RetrofitHttp.getInstance().friendVade(friend.getUser_uniq(), me.getUser_uniq(), null, "2").toBlocking().first());
        RongIM.getInstance().sendMessage(Message.obtain(friend.getI_user_id(), Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("晚上好")), null, null, (IRongCallback.ISendMessageCallback) null);
        AppDriver.settle(200);
        String id = PlanDetailsTest.libraryPlan(me.getUser_uniq(), "三天早睡");
        Activity list = PlansTest.openPlans(home);

        Activity details = (Activity) PlanDetailsTest.openRow(list, "计划库", 3, "三天早睡")[0];
        AppDriver.tap(details, R.id.img_base_layout_right);
        PlansTest.tapInDialog("发送计划");
        PlansTest.tapInDialog("养无限好友");
        DatePickerDialog date = (DatePickerDialog) PlansTest.latestDialog();
        AppDriver.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        Activity pick = AppDriver.follow();
        assertTrue(pick instanceof SelectPeopleActivity);
        AppDriver.waitFor("the recent chat", () -> AppDriver.findText(pick.getWindow().getDecorView(), "小明") != null);
        AppDriver.tapText(pick.getWindow().getDecorView(), "小明");
        PlansTest.tapInDialog("发送");
        AppDriver.waitFor("sent", pick::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        List<Message> chat = ChatStore.get().getMessages(Conversation.ConversationType.PRIVATE, friend.getI_user_id());
        Message last = chat.get(chat.size() - 1);
        assertTrue(last.getContent() instanceof CustomizeHealPlanMessage);
        HealthListBean sent = new Gson().fromJson(((CustomizeHealPlanMessage) last.getContent()).content, HealthListBean.class);
        assertEquals("三天早睡", sent.getTitle());
        PlanDetailsBean seen = PlansTest.ok(RetrofitHttp.getInstance().getHealthDetail(friend.getUser_uniq(), sent.getId(), 3).toBlocking().first());
        assertEquals("三天早睡", seen.getTitle());
        assertEquals(3, seen.getDates().size());
        assertEquals(me.getUser_uniq(), seen.getAuthor().getUser_uniq());
        assertTrue("the sender's library keeps its plan", !id.equals(sent.getId()));

        AppDriver.tap(details, R.id.img_base_layout_right);
        PlansTest.tapInDialog("发送计划");
        PlansTest.tapInDialog("QQ好友");
        assertEquals("QQ 分享成功", ShadowToast.getTextOfLatestToast());
    }
}
