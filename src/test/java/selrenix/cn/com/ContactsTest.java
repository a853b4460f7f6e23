package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.contact.Activity.MyNewFriendsActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.IHttp;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** Contacts (issue 9): the contacts tab, friend requests and the red dots. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** Signs the user up and in, and opens Home as the program does. */
    static HomeActivity openHome(String phone, String type) {
        AppDriver.grantPermissions();
        Accounts.signedIn(phone, type);
        AppDriver.launch();
        AppDriver.advance(Duration.ofSeconds(3));
        AppDriver.waitFor("Home", () -> AppDriver.peekStarted() != null);
        return (HomeActivity) AppDriver.follow();
    }

    /** The contacts tab of Home. */
    static View contactsTab(HomeActivity home) {
        AppDriver.tap(home, R.id.rl_home_bottom_2);
        AppDriver.settle(500);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("tab1");
        return tab.getView();
    }

    /** The shown view with this id under root (list rows reuse ids), or null. */
    static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** A finger's swipe up over a list: it moves by half its height. */
    static void swipeUp(View list) {
        list.scrollBy(0, list.getHeight() / 2);
        AppDriver.settle(200);
    }

    static List<Friend> friendsOf(String uid) {
        return RetrofitHttp.getInstance().getFriendsList(uid).toBlocking().first().getData().getList();
    }

    static String redFriends(String uid) {
        return RetrofitHttp.getInstance().getRedTipNum(uid).toBlocking().first().getData().getFriend_num();
    }

    /** D1, D6: a request shows as the red dot on 新的朋友; accepting it clears the dot and lists the friend. */
    @Test
    public void aFriendRequestIsAcceptedFromNewFriendsAndTheFriendIsListed() {
        AppDriver.server();
        IHttp http = RetrofitHttp.getInstance();
        Friend asker = Accounts.signUp("13700080002", "secret1", "1");
        http.perinfoNew(asker.getUser_uniq(), "1", "1", "张三").toBlocking().first();
        AppDriver.grantPermissions();
        Friend me = Accounts.signedIn("13700080001", "1");
        http.addFriends(null, null, "我是张三", asker.getUser_uniq(), me.getUser_uniq(), "3").toBlocking().first();
        AppDriver.launch();
        AppDriver.advance(Duration.ofSeconds(3));
        AppDriver.waitFor("Home", () -> AppDriver.peekStarted() != null);
        HomeActivity home = (HomeActivity) AppDriver.follow();

        View contacts = contactsTab(home);
        AppDriver.waitFor("the red dot", () -> {
            View dot = shown(contacts, R.id.tv_new_friend_number);
            return dot != null && "1".contentEquals(((TextView) dot).getText());
        });
        assertEquals("1", redFriends(me.getUser_uniq()));

        AppDriver.tap(shown(contacts, R.id.rl_my_friend));
        Activity requests = AppDriver.follow();
        assertTrue(requests instanceof MyNewFriendsActivity);
        AppDriver.waitFor("the request", () -> AppDriver.findText(requests.getWindow().getDecorView(), "我是张三") != null);
        AppDriver.tap(requests, R.id.tongguo);
        AppDriver.waitFor("accepted", () -> AppDriver.findText(requests.getWindow().getDecorView(), "已接受") != null);

        assertEquals("0", redFriends(me.getUser_uniq()));
        assertEquals(1, friendsOf(me.getUser_uniq()).size());
        assertEquals(asker.getUser_uniq(), friendsOf(me.getUser_uniq()).get(0).getUser_uniq());
        AppDriver.waitFor("the red dot gone", () -> shown(contacts, R.id.tv_new_friend_number) == null);

        swipeUp(contacts.findViewById(R.id.recyclerView));
        AppDriver.tapText(contacts, "好友");
        AppDriver.waitFor("the friend listed", () -> AppDriver.findText(contacts, "张三") != null);
    }
}
