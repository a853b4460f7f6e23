package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import io.rong.message.RecallNotificationMessage;
import selrenix.cn.com.bean.CommonBean;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.chat.acitivity.ConversationActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.util.SpUtils;

/** C1, C2, C4, C5: two accounts signed in one after the other exchange messages; the list shows the conversation. */
@RunWith(RobolectricTestRunner.class)
// the chat service and the message menu read the clock that AppDriver.advance moves (a recall has a time window)
@Config(instrumentedPackages = {"io.rong.imlib", "selrenix.cn.com.activity.chat.listener"})
public class ChatTest {

    /** The user signs in again (the app saved "friendbean" at its login), then the program starts. */
    static HomeActivity home(Friend who) {
        SpUtils.putObject("friendbean", who);
        SpUtils.putString("user_phone", who.getLogin_name());
        MyApp.removerUser();
        HomeActivity home = AppDriver.home();
        AppDriver.settle(500);
        return home;
    }

    /** The chat that a "发消息" button opens (RongIM.startPrivateChat: the conversation URI). */
    static ConversationActivity chatWith(Friend peer, Conversation.ConversationType type) {
        Uri uri = Uri.parse("rong://" + RuntimeEnvironment.getApplication().getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", peer.getI_user_id())
                .appendQueryParameter("title", peer.get_nike_name()).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setClass(RuntimeEnvironment.getApplication(), ConversationActivity.class);
        ConversationActivity chat = (ConversationActivity) AppDriver.start(intent);
        AppDriver.settle(500);
        return chat;
    }

    static EditText input(Activity a) {
        return find(a.getWindow().getDecorView(), EditText.class);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) return (T) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    static List<Message> stored(Conversation.ConversationType type, String target) {
        List<Message>[] out = new List[1];
        RongIMClient.getInstance().getHistoryMessages(type, target, -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> m) {
                out[0] = m;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                throw new AssertionError(e.toString());
            }
        });
        AppDriver.waitFor("history", () -> out[0] != null);
        return out[0];
    }

    @Test
    public void twoAccountsExchangeMessagesAndSeeTheConversationInTheList() {
        AppDriver.server();
        Friend expert = Accounts.signUp("13700080002", "secret1", "2");
        Friend user = Accounts.signedIn("13700080001", "1");
        HomeActivity homeA = home(user);
        AppDriver.tap(homeA, R.id.rl_home_bottom_4);
        assertEquals(3, homeA.getCurrentTab());
        ConversationActivity chat = chatWith(expert, Conversation.ConversationType.PRIVATE);
        // not friends yet: no chat details
        assertEquals(View.GONE, chat.findViewById(R.id.img_user_detail).getVisibility());
        input(chat).setText("医生您好");
        AppDriver.tapText(chat.getWindow().getDecorView(), "发送");
        assertTrue(AppDriver.texts(chat.getWindow().getDecorView()).contains("医生您好"));
        List<Message> mine = stored(Conversation.ConversationType.PRIVATE, expert.getI_user_id());
        assertEquals("医生您好", ((TextMessage) mine.get(0).getContent()).getContent());
        // an empty message is not sent
        send(chat, "   ");
        assertEquals(1, stored(Conversation.ConversationType.PRIVATE, expert.getI_user_id()).size());
        // closing the chat goes back to Home's chat tab
        AppDriver.tap(chat, R.id.tv_close_activity);
        assertTrue(chat.isFinishing());
        assertEquals(0, homeA.getCurrentTab());

        HomeActivity home = home(expert);
        View list = home.findViewById(R.id.fragment_container);
        AppDriver.waitFor("row", () -> AppDriver.texts(list).contains("医生您好"));
        ListView rows = find(list, ListView.class);
        assertEquals("1", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_unread_message)).getText().toString());
        assertNotNull(AppDriver.findText(rows.getChildAt(0), "小明"));
        AppDriver.tap(rows.getChildAt(0));
        AppDriver.advance(Duration.ofMillis(200));
        ConversationActivity got = (ConversationActivity) AppDriver.follow();
        AppDriver.settle(500);
        assertTrue(AppDriver.texts(got.getWindow().getDecorView()).contains("医生您好"));
        // read now: no unread count left
        assertEquals(0, ChatSettingsTest.conversation(Conversation.ConversationType.PRIVATE, user.getI_user_id()).getUnreadMessageCount());
        // the sender's portrait (name) opens the sender's page
        AppDriver.tap(AppDriver.findText(got.findViewById(R.id.frg_container), "小明"));
        AppDriver.waitFor("profile", () -> AppDriver.peekStarted() != null);
        Activity profile = AppDriver.follow();
        AppDriver.settle(300);
        assertTrue(profile.getClass().getName(), profile.getClass().getSimpleName().matches("(UserDetail|ExpertSee).*"));
    }

    /** A finger held on the view until the long press fires. */
    static void longPress(View v) {
        Rect r = new Rect();
        assertTrue(v.isShown() && v.getGlobalVisibleRect(r));
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        AppDriver.advance(Duration.ofMillis(800));
        long u = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(t, u, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0);
        root.dispatchTouchEvent(up);
        AppDriver.settle(100);
    }

    /** Long-presses the message bubble showing this text and picks an option of the menu that opens. */
    static String messageMenu(Activity chat, String bubble, String option) {
        View v = AppDriver.findText(chat.getWindow().getDecorView(), bubble);
        assertNotNull(AppDriver.texts(chat.getWindow().getDecorView()), v);
        longPress(v);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        String offered = AppDriver.texts(menu.getWindow().getDecorView());
        if (option != null) {
            AppDriver.tapText(menu.getWindow().getDecorView(), option);
            AppDriver.settle(300);
        } else {
            AppDriver.tapText(menu.getWindow().getDecorView(), "取消");
        }
        return offered;
    }

    static void send(Activity chat, String text) {
        input(chat).setText(text);
        AppDriver.tapText(chat.getWindow().getDecorView(), "发送");
    }

    @Test
    public void aMessageIsCopiedCollectedRecalledAndDeleted() {
        AppDriver.server();
        Friend expert = Accounts.signUp("13700080012", "secret1", "2");
        Friend user = Accounts.signedIn("13700080011", "1");
        home(user);
        ConversationActivity chat = chatWith(expert, Conversation.ConversationType.PRIVATE);
        send(chat, "第一条");
        send(chat, "第二条");
        send(chat, "第三条");

        String offered = messageMenu(chat, "第一条", "复制消息");
        assertTrue(offered, offered.contains("复制消息") && offered.contains("删除消息") && offered.contains("撤回消息") && offered.contains("收藏消息"));
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第一条", clip.getText().toString());

        messageMenu(chat, "第一条", "收藏消息");
        AppDriver.waitFor("收藏成功", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        List<?> favourites = RetrofitHttp.getInstance().collectionList(user.getUser_uniq()).toBlocking().first().getData();
        assertEquals(1, favourites.size());

        messageMenu(chat, "第二条", "撤回消息");
        View screen = chat.getWindow().getDecorView();
        assertTrue(AppDriver.texts(screen).contains("你撤回了一条消息"));
        assertTrue(AppDriver.findText(screen, "第二条") == null);

        messageMenu(chat, "第一条", "删除消息");
        assertTrue(AppDriver.findText(screen, "第一条") == null);
        List<Message> left = stored(Conversation.ConversationType.PRIVATE, expert.getI_user_id());
        assertEquals(2, left.size());
        assertTrue(left.get(1).getContent() instanceof RecallNotificationMessage);

        // a minute on, a message can no longer be recalled
        AppDriver.advance(Duration.ofSeconds(61));
        offered = messageMenu(chat, "第三条", null);
        assertTrue(offered, offered.contains("删除消息") && !offered.contains("撤回消息"));

        // the peer sees the recall notice, not the message, and cannot recall what it did not send
        chat.finish();
        home(expert);
        ConversationActivity theirs = chatWith(user, Conversation.ConversationType.PRIVATE);
        View seen = theirs.getWindow().getDecorView();
        assertTrue(AppDriver.texts(seen), AppDriver.texts(seen).contains("撤回了一条消息") && AppDriver.findText(seen, "第二条") == null);
        assertTrue(AppDriver.findText(seen, "第一条") != null);
        offered = messageMenu(theirs, "第一条", null);
        assertTrue(offered, !offered.contains("撤回消息"));
    }

    static View popup() {
        PopupWindow pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing());
        return pop.getContentView();
    }

    @Test
    public void quickReplyPhrasesAreAddedEditedAndSent() {
        AppDriver.server();
        Friend expert = Accounts.signedIn("13700080022", "2");
        Friend user = Accounts.signUp("13700080021", "secret1", "1");
        home(expert);
        ConversationActivity chat = chatWith(user, Conversation.ConversationType.PRIVATE);
        View screen = chat.getWindow().getDecorView();
        AppDriver.tapText(screen, "+");
        AppDriver.tapText(screen, "常用语");
        AppDriver.settle(300);
        AppDriver.tapText(popup(), "添加常用语");
        View add = popup();
        ((EditText) add.findViewById(R.id.add_common_detail)).setText("请按时服药");
        AppDriver.tapText(add, "保存并发送");
        AppDriver.settle(500);
        assertTrue(AppDriver.findText(screen, "请按时服药") != null);
        List<CommonBean> phrases = RetrofitHttp.getInstance().getCommonList(expert.getUser_uniq(), "1").toBlocking().first().getData();
        assertEquals(1, phrases.size());
        assertEquals("请按时服药", phrases.get(0).getName());

        // edit it, then send it from the list
        AppDriver.tapText(screen, "常用语");
        AppDriver.settle(300);
        View list = popup();
        AppDriver.tapText(list, "编辑常用语");
        AppDriver.tapText(list, "编辑");
        View edit = popup();
        EditText text = edit.findViewById(R.id.add_common_detail);
        assertEquals("请按时服药", text.getText().toString());
        text.setText("请饭后服药");
        AppDriver.tapText(edit, "保存");
        AppDriver.settle(500);
        phrases = RetrofitHttp.getInstance().getCommonList(expert.getUser_uniq(), "1").toBlocking().first().getData();
        assertEquals(1, phrases.size());
        assertEquals("请饭后服药", phrases.get(0).getName());
        AppDriver.tapText(screen, "常用语");
        AppDriver.settle(300);
        ListView rows = find(popup(), ListView.class);
        assertTrue("the phrase's row shows whole", rows.getChildCount() == 1 && rows.getChildAt(0).getBottom() <= rows.getHeight());
        AppDriver.tapText(popup(), "请饭后服药");
        AppDriver.advance(Duration.ofMillis(200));
        assertTrue(AppDriver.findText(screen, "请饭后服药") != null);
        List<Message> sent = stored(Conversation.ConversationType.PRIVATE, user.getI_user_id());
        assertEquals("请饭后服药", ((TextMessage) sent.get(0).getContent()).getContent());

        // an empty phrase is refused
        AppDriver.tapText(screen, "常用语");
        AppDriver.settle(300);
        AppDriver.tapText(popup(), "添加常用语");
        AppDriver.tapText(popup(), "保存");
        AppDriver.settle(500);
        assertEquals(1, RetrofitHttp.getInstance().getCommonList(expert.getUser_uniq(), "1").toBlocking().first().getData().size());
    }

    static void befriend(Friend a, Friend b) {
        RetrofitHttp.getInstance().addFriends(null, null, "你好", a.getUser_uniq(), b.getUser_uniq(), "3").toBlocking().first();
        ResponseBean<?> ok = RetrofitHttp.getInstance().friendVade(b.getUser_uniq(), a.getUser_uniq(), null, "2").toBlocking().first();
        assertEquals("200", ok.getCode());
    }

    @Test
    public void searchFindsMyFriendsOnlyAndOpensTheirPage() {
        AppDriver.server();
        Friend friend = Accounts.signUp("13700080032", "secret1", "2");
        Accounts.signUp("13700080033", "secret1", "2"); // another 王医生, not a friend
        Friend user = Accounts.signedIn("13700080031", "1");
        befriend(user, friend);
        HomeActivity home = home(user);
        AppDriver.tapText(home.getWindow().getDecorView(), "搜索");
        Activity search = AppDriver.follow();
        EditText box = search.findViewById(R.id.edt_search);
        box.setText("王医生");
        AppDriver.settle(800);
        android.support.v7.widget.RecyclerView list = search.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        List<selrenix.cn.com.bean.SearchBean> found = RetrofitHttp.getInstance().userSearch(user.getUser_uniq(), "王医生").toBlocking().first().getData();
        assertEquals(friend.getUser_uniq(), found.get(0).getUser_id());
        AppDriver.tapText(list, "王医生");
        AppDriver.settle(800);
        Activity page = AppDriver.follow();
        assertNotNull(page);
        assertTrue(page.getClass().getSimpleName(), page.getClass().getSimpleName().startsWith("UserDetail"));

        // nobody else matches
        box.setText("李");
        AppDriver.settle(800);
        assertEquals(0, list.getAdapter().getItemCount());

        // groups: one I am in opens its page, one I am not in opens the page to join it
        selrenix.cn.com.rxhttp.IHttp http = RetrofitHttp.getInstance();
        String mine = http.groupCreatename(friend.getUser_uniq(), "健康小组", "/files/none.png").toBlocking().first().getData().getGroup_id();
        http.groupJoin(friend.getUser_uniq(), mine, "," + user.getI_user_id(), "1").toBlocking().first();
        http.groupCreatename(friend.getUser_uniq(), "健康讲座", "/files/none.png").toBlocking().first();
        box.setText("健康");
        AppDriver.settle(800);
        assertEquals(2, list.getAdapter().getItemCount());
        AppDriver.tapText(list, "健康小组(2)");
        AppDriver.settle(300);
        Intent open = AppDriver.peekStarted();
        assertTrue(open.getComponent().getClassName().endsWith(".GroupInfoActivity"));
        assertEquals(mine, open.getStringExtra("con_id"));
        AppDriver.follow();
        AppDriver.tapText(list, "健康讲座(1)");
        AppDriver.settle(300);
        assertTrue(AppDriver.peekStarted().getComponent().getClassName().endsWith(".GroupInfoNotInsideActivity"));
    }

    @Test
    public void aUserInServiceSeesWhatIsLeftThenUsesTheLastFreeMessage() {
        AppDriver.server();
        Friend doc = Accounts.signUp("13700080062", "secret1", "2");
        Friend me = Accounts.signedIn("13700080061", "1");
        selrenix.cn.com.rxhttp.IHttp http = RetrofitHttp.getInstance();
        assertEquals("200", http.customizeServerMoney(doc.getUser_uniq(), "1", "1", "0").toBlocking().first().getCode());
        String order = http.createOrder("1", doc.getUser_uniq(), "0", me.getUser_uniq()).toBlocking().first().getData().getOrder_num();
        assertEquals("200", http.createdTalkRule(order).toBlocking().first().getCode());
        home(me);
        ConversationActivity chat = chatWith(doc, Conversation.ConversationType.PRIVATE);
        assertEquals("剩余10条消息", ((android.widget.TextView) chat.findViewById(R.id.tv_activity_title_low)).getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.rl_bottoms_pp).getVisibility());
        chat.finish();

        // each reply of the expert uses one of the ten messages
        home(doc);
        ConversationActivity reply = chatWith(me, Conversation.ConversationType.PRIVATE);
        send(reply, "请讲");
        AppDriver.waitFor("one used", () -> "9".equals(http.getPerson(me.getUser_uniq(), me.getI_user_id(), doc.getUser_uniq())
                .toBlocking().first().getData().getMyService().getService_number()));
        reply.finish();
        home(me);
        chat = chatWith(doc, Conversation.ConversationType.PRIVATE);
        assertEquals("剩余9条消息", ((android.widget.TextView) chat.findViewById(R.id.tv_activity_title_low)).getText().toString());
        chat.finish();

        // the last of the ten ends the service: the bar offers the one free message and the purchase
        home(doc);
        reply = chatWith(me, Conversation.ConversationType.PRIVATE);
        for (int i = 0; i < 9; i++) {
            send(reply, "回复" + i);
        }
        AppDriver.waitFor("all used", () -> "0".equals(http.getPerson(me.getUser_uniq(), me.getI_user_id(), doc.getUser_uniq())
                .toBlocking().first().getData().getMyService().getService_number()));
        reply.finish();
        home(me);
        chat = chatWith(doc, Conversation.ConversationType.PRIVATE);
        View screen = chat.getWindow().getDecorView();
        AppDriver.tapText(screen, "最后一次免费提问");
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(sure.getWindow().getDecorView()).contains("确认使用本次机会吗？"));
        AppDriver.tapText(sure.getWindow().getDecorView(), "确定");
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edit_text_number)).setText("最后想问一下");
        AppDriver.tapText(ask.getWindow().getDecorView(), "确定");
        AppDriver.waitFor("bar", () -> chat2Gone(screen));
        assertNotNull(AppDriver.findText(screen, "最后想问一下"));
        assertEquals("最后想问一下", ((TextMessage) stored(Conversation.ConversationType.PRIVATE, doc.getI_user_id()).get(0).getContent()).getContent());
        assertEquals("1", http.getPerson(me.getUser_uniq(), me.getI_user_id(), doc.getUser_uniq()).toBlocking().first().getData().getMyService().getService_message());
        AppDriver.tapText(screen, "去购买服务");
        Intent buy = AppDriver.peekStarted();
        assertTrue(buy.getComponent().getClassName().endsWith("ServiceBuyActivity"));
        assertEquals(doc.getUser_uniq(), buy.getStringExtra("user_id"));
    }

    private static boolean chat2Gone(View screen) {
        return screen.findViewById(R.id.tv_last_input).getVisibility() == View.GONE;
    }
}
