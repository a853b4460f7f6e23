package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import selrenix.cn.com.util.api.Intent_Config;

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

    @Test
    public void tapsOnASharedFileThatDidNotLoadDoNothing() {
        Friend user = Accounts.signedIn("13700080121", "1");
        Activity read = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), BrowseHealthFileActivity.class)
                .putExtra(Intent_Config.RECORDS_ID, "404").putExtra("con_id", user.getUser_uniq()));
        AppDriver.waitFor("档案不存在", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("档案不存在"));
        AppDriver.tap(read, R.id.ll_examination_report);
        AppDriver.tap(read, R.id.ll_trace_element);
        assertFalse(read.isFinishing());
        assertNull(AppDriver.peekStarted());
    }

    static final String SLEEP = "{\"content\":[{\"name\":\"早睡计划\",\"type\":21,\"dates\":\"22:30\",\"time\":\"8\",\"share\":1}]}";

    /** A 3-day sleep plan from today in the user's plan library, made through the app's IHttp as the plan editor makes it. */
    private static String libraryPlan(String uid, String title) {
        selrenix.cn.com.rxhttp.IHttp http = RetrofitHttp.getInstance();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        String id = http.healthMain(uid, title, 6, 0, today, selrenix.cn.com.util.AbDateUtil.getAppointString(new java.util.Date(), 2)).toBlocking().first().getData();
        assertEquals("200", http.healthDetail(uid, id, 6, "", today, SLEEP, "1").toBlocking().first().getCode());
        assertEquals("200", http.healthDetailTempToFormal(uid, id, 6, 0).toBlocking().first().getCode());
        return id;
    }

    /** Lets the screen draw frames for a second (a paging ViewPager scrolls while it draws). */
    private static void frames(Activity a) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            AppDriver.advance(java.time.Duration.ofMillis(50));
            a.getWindow().getDecorView().draw(new android.graphics.Canvas(bitmap));
        }
        AppDriver.settle(100);
    }

    @Test
    public void aPlanSentIntoAChatOpensForThePeer() {
        AppDriver.server();
        Friend expert = Accounts.signUp("13700080102", "secret1", "2");
        Friend user = Accounts.signedIn("13700080101", "1");
        libraryPlan(user.getUser_uniq(), "三天早睡");
        ChatTest.home(user);
        ConversationActivity chat = ChatTest.chatWith(expert, Conversation.ConversationType.PRIVATE);
        View screen = chat.getWindow().getDecorView();
        AppDriver.tapText(screen, "+");
        AppDriver.tapText(screen, "健康计划");
        Activity plans = AppDriver.follow();
        AppDriver.settle(500);
        AppDriver.tapText(plans.getWindow().getDecorView(), "计划库");
        frames(plans);
        AppDriver.waitFor("row", () -> AppDriver.findText(plans.getWindow().getDecorView(), "三天早睡") != null);
        AppDriver.tapText(plans.getWindow().getDecorView(), "三天早睡");
        Activity details = AppDriver.follow();
        AppDriver.waitFor("days", () -> AppDriver.texts(details.getWindow().getDecorView()).contains("早睡计划"));
        AppDriver.tapText(details.getWindow().getDecorView(), "发送计划");
        AppDriver.settle(500);
        AppDriver.settle(500);
        AppDriver.waitFor("sent", details::isFinishing);
        AppDriver.settle(300);
        List<Message> sent = ChatTest.stored(Conversation.ConversationType.PRIVATE, expert.getI_user_id());
        selrenix.cn.com.bean.HealthListBean plan = new Gson().fromJson(
                ((selrenix.cn.com.rongyun.message.CustomizeHealPlanMessage) sent.get(0).getContent()).content, selrenix.cn.com.bean.HealthListBean.class);
        assertEquals("三天早睡", plan.getTitle());
        assertEquals("三天早睡", ((android.widget.TextView) chat.findViewById(R.id.frg_container).findViewById(R.id.healthy_list_name)).getText().toString());
        chat.finish();

        // C10: the expert opens the plan from its bubble
        ChatTest.home(expert);
        ConversationActivity theirs = ChatTest.chatWith(user, Conversation.ConversationType.PRIVATE);
        AppDriver.tap(theirs.findViewById(R.id.frg_container).findViewById(R.id.healthy_list_name));
        Activity opened = AppDriver.follow();
        assertTrue(opened instanceof selrenix.cn.com.activity.healthplan.activity.HealthPlanDetailsActivity);
        AppDriver.waitFor("the plan", () -> AppDriver.texts(opened.getWindow().getDecorView()).contains("早睡计划"));
        assertTrue(AppDriver.texts(opened.getWindow().getDecorView()).contains("三天早睡"));
    }

    @Test
    public void aPersonCardSentIntoAChatOpensThePersonsPage() {
        AppDriver.server();
        Friend expert = Accounts.signUp("13700080112", "secret1", "2");
        Friend user = Accounts.signedIn("13700080111", "1");
        ChatTest.home(user);
        ConversationActivity chat = ChatTest.chatWith(expert, Conversation.ConversationType.PRIVATE);
        ChatTest.send(chat, "您好");
        chat.finish();

        // 分享 → 养无限 on my own page starts the picker with my card (type 100); a recent chat is picked
        Friend me = RetrofitHttp.getInstance().getPerson(user.getUser_uniq(), user.getI_user_id(), user.getUser_uniq()).toBlocking().first().getData();
        Activity pick = AppDriver.start(selrenix.cn.com.activity.contact.present.SelectPeopleActivityPresent.startIntent(me, 100));
        AppDriver.waitFor("recent chats", () -> AppDriver.findText(pick.getWindow().getDecorView(), "王医生") != null);
        AppDriver.tapText(pick.getWindow().getDecorView(), "王医生");
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppDriver.tapText(ask.getWindow().getDecorView(), "发送");
        AppDriver.settle(300);
        List<Message> sent = ChatTest.stored(Conversation.ConversationType.PRIVATE, expert.getI_user_id());
        assertTrue(sent.get(0).getContent() instanceof selrenix.cn.com.rongyun.message.CustomizeUserPersonalCardMessage);

        ChatTest.home(expert);
        ConversationActivity theirs = ChatTest.chatWith(user, Conversation.ConversationType.PRIVATE);
        android.widget.TextView card = theirs.findViewById(R.id.frg_container).findViewById(R.id.tv_01);
        assertEquals("小明", card.getText().toString());
        AppDriver.tap(card);
        AppDriver.waitFor("the page", () -> AppDriver.peekStarted() != null);
        Activity page = AppDriver.follow();
        AppDriver.settle(300);
        assertTrue(page.getClass().getName(), page.getClass().getSimpleName().matches("(UserDetail|ExpertSee).*"));
        assertNotNull(AppDriver.texts(page.getWindow().getDecorView()), AppDriver.findText(page.getWindow().getDecorView(), "小明"));
    }
}
