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

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.chat.acitivity.ConversationActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.util.SpUtils;

/** C1, C2: two accounts signed in one after the other exchange messages; the list shows the conversation. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The user signs in again (the app saved "friendbean" at its login), then the program starts. */
    private static HomeActivity home(Friend who) {
        SpUtils.putObject("friendbean", who);
        SpUtils.putString("user_phone", who.getLogin_name());
        MyApp.removerUser();
        AppDriver.grantPermissions();
        AppDriver.launch();
        AppDriver.advance(Duration.ofSeconds(3));
        AppDriver.waitFor("Home", () -> AppDriver.peekStarted() != null);
        HomeActivity home = (HomeActivity) AppDriver.follow();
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
        home(user);
        ConversationActivity chat = chatWith(expert, Conversation.ConversationType.PRIVATE);
        input(chat).setText("医生您好");
        AppDriver.tapText(chat.getWindow().getDecorView(), "发送");
        assertTrue(AppDriver.texts(chat.getWindow().getDecorView()).contains("医生您好"));
        List<Message> mine = stored(Conversation.ConversationType.PRIVATE, expert.getI_user_id());
        assertEquals("医生您好", ((TextMessage) mine.get(0).getContent()).getContent());

        HomeActivity home = home(expert);
        View list = home.findViewById(R.id.fragment_container);
        AppDriver.waitFor("row", () -> AppDriver.texts(list).contains("医生您好"));
        System.out.println(AppDriver.texts(list));
        ListView rows = find(list, ListView.class);
        AppDriver.tap(rows.getChildAt(0));
        AppDriver.advance(Duration.ofMillis(200));
        ConversationActivity got = (ConversationActivity) AppDriver.follow();
        AppDriver.settle(500);
        System.out.println(AppDriver.texts(got.getWindow().getDecorView()));
        assertTrue(AppDriver.texts(got.getWindow().getDecorView()).contains("医生您好"));
    }
}
