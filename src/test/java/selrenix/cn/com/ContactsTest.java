package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.contact.Activity.MyNewFriendsActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.NewFriendBean;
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

    /** Taps a list row by its text; a list acts on the tap once the pressed state has shown. */
    static void tapRow(Activity screen, String text) {
        AppDriver.tapText(screen.getWindow().getDecorView(), text);
        AppDriver.advance(Duration.ofMillis(500));
        AppDriver.settle(200);
    }

    static Friend person(String phone, String nickname) {
        Friend f = Accounts.signUp(phone, "secret1", "1");
        RetrofitHttp.getInstance().perinfoNew(f.getUser_uniq(), "1", "1", nickname).toBlocking().first();
        return f;
    }

    static List<NewFriendBean> requestsOf(String uid) {
        return RetrofitHttp.getInstance().getNewFriend(uid).toBlocking().first().getData();
    }

    /** Types the phone into 添加朋友's box and taps 搜索; the result screen, if one opens. */
    static Activity search(Activity screen, String phone) {
        ((EditText) screen.findViewById(R.id.edit_name)).setText(phone);
        AppDriver.settle(100);
        AppDriver.tap(screen, R.id.search_button);
        return AppDriver.follow();
    }

    /** D3, D5: a friend found by phone number is asked at once from the result row, another with a note; the errors. */
    @Test
    public void friendsAreFoundByPhoneNumberAndAsked() {
        AppDriver.server();
        Friend li = person("13700080012", "李四");
        Friend wang = person("13700080013", "王五");
        HomeActivity home = openHome("13700080011", "1");
        String me = MyApp.getMyInfo().getUser_uniq();
        View contacts = contactsTab(home);
        AppDriver.tap(contacts.findViewById(R.id.img_add_pop));
        Activity add = AppDriver.follow();
        AppDriver.tapText(add.getWindow().getDecorView(), "添加朋友");
        Activity searchScreen = AppDriver.follow();

        assertNull(search(searchScreen, "1370008"));
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        Activity nobody = search(searchScreen, "13700080019");
        AppDriver.waitFor("nothing found", () -> nobody.findViewById(R.id.empty_text).isShown());

        Activity found = search(searchScreen, li.getLogin_name());
        AppDriver.waitFor("李四", () -> AppDriver.findText(found.getWindow().getDecorView(), "李四") != null);
        tapRow(found, "李四");
        AppDriver.waitFor("the request sent", () -> !requestsOf(li.getUser_uniq()).isEmpty());
        assertEquals(me, requestsOf(li.getUser_uniq()).get(0).getUser_uniq());
        Activity sent = search(searchScreen, li.getLogin_name());
        AppDriver.waitFor("等待验证", () -> AppDriver.findText(sent.getWindow().getDecorView(), "等待验证") != null);
        assertEquals("1", requestsOf(li.getUser_uniq()).get(0).getStatus());

        RetrofitHttp.getInstance().friendVade(li.getUser_uniq(), me, null, "2").toBlocking().first();
        Activity again = search(searchScreen, li.getLogin_name());
        AppDriver.waitFor("李四", () -> AppDriver.findText(again.getWindow().getDecorView(), "李四") != null);
        tapRow(again, "李四");
        AppDriver.waitFor("already friends", () -> "你们已经是好友".equals(ShadowToast.getTextOfLatestToast()));

        Activity other = search(searchScreen, wang.getLogin_name());
        AppDriver.waitFor("王五", () -> AppDriver.findText(other.getWindow().getDecorView(), "添加") != null);
        AppDriver.tapText(other.getWindow().getDecorView(), "添加");
        Activity check = AppDriver.follow();
        EditText note = check.findViewById(R.id.edt_name);
        assertEquals("我是小明", note.getText().toString());
        note.setText("我是你的老同学");
        AppDriver.tap(check, R.id.tv_send_yang_zhen);
        AppDriver.waitFor("sent", check::isFinishing);
        assertEquals("我是你的老同学", requestsOf(wang.getUser_uniq()).get(0).getNote());
        assertEquals("1", requestsOf(wang.getUser_uniq()).get(0).getStatus());
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** D2, D7, D8, D9: a friend's page from the list; a remark name, a complaint, and deleting the friend. */
    @Test
    public void aFriendsPageSetsARemarkTakesAComplaintAndDeletesTheFriend() {
        AppDriver.server();
        Friend zhao = person("13700080022", "赵六");
        HomeActivity home = openHome("13700080021", "1");
        String me = MyApp.getMyInfo().getUser_uniq();
        IHttp http = RetrofitHttp.getInstance();
        http.addFriends(null, null, "我是赵六", zhao.getUser_uniq(), me, "3").toBlocking().first();
        http.friendVade(me, zhao.getUser_uniq(), null, "2").toBlocking().first();
        View contacts = contactsTab(home);
        swipeUp(contacts.findViewById(R.id.recyclerView));
        AppDriver.tapText(contacts, "好友");
        AppDriver.waitFor("the friend listed", () -> AppDriver.findText(contacts, "赵六") != null);
        AppDriver.tapText(contacts, "赵六");
        AppDriver.waitFor("the page", () -> AppDriver.peekStarted() != null);
        AppDriver.follow();
        Activity page = AppDriver.follow();
        AppDriver.waitFor("the friend's page", () -> AppDriver.findText(root(page), "赵六") != null);
        assertTrue(AppDriver.findText(root(page), "帐号查找") != null);

        AppDriver.tapText(root(page), "设置备注");
        Activity remark = AppDriver.follow();
        ((EditText) remark.findViewById(R.id.edit_name)).setText("老赵");
        AppDriver.tap(remark, R.id.queding);
        AppDriver.waitFor("saved", remark::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("老赵", http.getPerson(me, MyApp.getMyInfo().getI_user_id(), zhao.getUser_uniq()).toBlocking().first().getData().getReal_name());
        AppDriver.waitFor("the remark shown", () -> AppDriver.findText(root(page), "昵称：老赵") != null);

        AppDriver.tap(page, R.id.img_more);
        Activity settings = AppDriver.follow();
        AppDriver.tapText(root(settings), "投诉");
        Activity complaint = AppDriver.follow();
        ((EditText) complaint.findViewById(R.id.edit_content)).setText("发布虚假广告");
        AppDriver.tap(complaint, R.id.tv_commite);
        AppDriver.waitFor("filed", complaint::isFinishing);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());

        AppDriver.tapText(root(settings), "删除好友");
        Dialog sure = ShadowDialog.getLatestDialog();
        AppDriver.tapText(sure.getWindow().getDecorView(), "删除联系人");
        AppDriver.waitFor("deleted", settings::isFinishing);
        assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
        assertTrue(friendsOf(me).isEmpty());
        assertEquals(0, home.getCurrentTab());
    }

    /** The text of the QR image at this path on the stand-in (the image a phone would scan). */
    static String qrText(String path) throws Exception {
        BufferedImage img = ImageIO.read(new URL(AppDriver.server().baseUrl() + path.substring(1)));
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(img.getWidth(), img.getHeight(), px)))).getText();
    }

    /** D12: 我的养生号 shows my card with my QR code, which holds the app's own user link. */
    @Test
    public void myQrCodeHoldsMyUserLink() throws Exception {
        AppDriver.server();
        HomeActivity home = openHome("13700080031", "1");
        String me = MyApp.getMyInfo().getUser_uniq();
        AppDriver.tap(contactsTab(home).findViewById(R.id.img_add_pop));
        Activity add = AppDriver.follow();
        AppDriver.tapText(root(add), "我的养生号：13700080031");
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        View cardView = card.getWindow().getDecorView();
        assertTrue(AppDriver.findText(cardView, "小明") != null);
        assertTrue(AppDriver.findText(cardView, "扫一扫二维码，加我养无限好友吧～") != null);
        assertTrue(cardView.findViewById(R.id.image_qr_code).getWidth() > 0);
        String path = RetrofitHttp.getInstance().getqrcode(me).toBlocking().first().getData();
        String link = qrText(path);
        Uri uri = Uri.parse(link);
        assertEquals("c.healthapp.example", uri.getHost());
        assertEquals("1", uri.getQueryParameter("type"));
        assertEquals(me, new JSONObject(uri.getQueryParameter("data")).getString("content"));
    }
}
