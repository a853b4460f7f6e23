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
        HomeActivity home = AppDriver.openHome("13700120031", "1");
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

    /** G5 (a received plan: 保存, then 执行计划) and G11 (咨询 opens the author's page), opened as the chat bubble opens it. */
    @Test
    public void userSavesAndRunsAnExpertsPlanFromAChatAndConsultsTheAuthor() {
        AppDriver.server();
        Friend expert = Accounts.signUp("13700120042", "secret1", "2");
        String library = PlanDetailsTest.libraryPlan(expert.getUser_uniq(), "专家睡眠方案");
        AppDriver.openHome("13700120041", "1");
        Friend me = (Friend) SpUtils.getObject("friendbean");
        String shared = PlansTest.ok(RetrofitHttp.getInstance().shareHealth(expert.getUser_uniq(), library, me.getUser_uniq(),
                PlansTest.today(), "3", "1", "1").toBlocking().first()).getId();

        Activity details = AppDriver.start(selrenix.cn.com.activity.healthplan.activity.HealthPlanDetailsActivity.startIntent(shared, 3, 3, 1));
        AppDriver.waitFor("the plan", () -> PlanDetailsTest.screen(details).contains("早睡计划"));
        assertTrue(PlanDetailsTest.screen(details).contains("王医生"));
        AppDriver.tap(details, R.id.tv_base_layout_right);
        AppDriver.waitFor("saved", details::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("专家睡眠方案", PlanDetailsTest.plans(me.getUser_uniq(), 0, 1).get(0).getTitle());

        Activity again = AppDriver.start(selrenix.cn.com.activity.healthplan.activity.HealthPlanDetailsActivity.startIntent(shared, 3, 3, 1));
        AppDriver.waitFor("the plan", () -> PlanDetailsTest.screen(again).contains("早睡计划"));
        assertTrue("saved already", !PlanDetailsTest.screen(again).contains("保存"));
        AppDriver.tapText(again.getWindow().getDecorView(), "执行计划");
        AppDriver.waitFor("running", again::isFinishing);
        assertEquals("执行成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PlanDetailsTest.plans(me.getUser_uniq(), 1, 2).size());

        Activity third = AppDriver.start(selrenix.cn.com.activity.healthplan.activity.HealthPlanDetailsActivity.startIntent(shared, 3, 3, 1));
        AppDriver.waitFor("the plan", () -> PlanDetailsTest.screen(third).contains("早睡计划"));
        AppDriver.tapText(third.getWindow().getDecorView(), "咨询");
        AppDriver.waitFor("the author's page", () -> AppDriver.peekStarted() != null);
        Activity author = AppDriver.follow();
        AppDriver.waitFor("the author's name", () -> PlanDetailsTest.screen(author).contains("王医生"));
    }
}
