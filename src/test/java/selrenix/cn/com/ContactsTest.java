package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import java.io.File;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.group.activity.GroupInfoNotInsideActivity;
import selrenix.cn.com.activity.contact.Activity.ExpertDetailActivity;
import selrenix.cn.com.activity.contact.Activity.MyNewFriendsActivity;
import selrenix.cn.com.bean.ExpertDetailBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rongyun.message.CustomizeUserPersonalCardMessage;
import com.google.gson.Gson;
import io.rong.imkit.RongIM;
import io.rong.imlib.ChatStore;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import selrenix.cn.com.bean.NewFriendBean;
import selrenix.cn.com.rxhttp.IHttp;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** Contacts: the contacts tab, friend requests and the red dots. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** The contacts tab of Home. */
    static View contactsTab(HomeActivity home) {
        AppDriver.tap(home, R.id.rl_home_bottom_2);
        AppDriver.settle(500);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("tab1");
        return tab.getView();
    }

    /** A finger's swipe up over a list: it moves by half its height. */
    static void swipeUp(View list) {
        list.scrollBy(0, list.getHeight() / 2);
        AppDriver.settle(200);
    }

    /** Swipes up over the list until the text is shown (a few swipes at most). */
    static void swipeUntil(View list, String text) {
        for (int i = 0; i < 6 && AppDriver.findText(list, text) == null; i++) {
            swipeUp(list);
        }
    }

    /** The phone's contacts provider (numbers with their names), as the phone's contacts app fills it. */
    public static class PhoneBook extends ContentProvider {
        private final List<ContentValues> rows = new java.util.ArrayList<>();

        static void add(Context context, String name, String number) {
            ContentValues row = new ContentValues();
            row.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
            row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
            context.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor out = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                out.addRow(values);
            }
            return out;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The phone's album (MediaStore): each picture's file, under content://media/external/images/media/n. */
    public static class Album extends ContentProvider {
        static final List<String> files = new java.util.ArrayList<>();

        static Uri add(File file) {
            files.add(file.getAbsolutePath());
            return Uri.parse("content://media/external/images/media/" + files.size());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor out = new MatrixCursor(projection);
            out.addRow(new Object[]{files.get(Integer.parseInt(uri.getLastPathSegment()) - 1)});
            return out;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The view with this id in the list row that shows the text. */
    static View inRow(View root, String text, int id) {
        View v = AppDriver.findText(root, text);
        while (!(v.getParent() instanceof android.widget.AbsListView) && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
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
        Friend asker = Accounts.signUp("13700090002", "secret1", "1");
        http.perinfoNew(asker.getUser_uniq(), "1", "1", "张三").toBlocking().first();
        AppDriver.grantPermissions();
        Friend me = Accounts.signedIn("13700090001", "1");
        http.addFriends(null, null, "我是张三", asker.getUser_uniq(), me.getUser_uniq(), "3").toBlocking().first();
        AppDriver.launch();
        AppDriver.advance(Duration.ofSeconds(3));
        AppDriver.waitFor("Home", () -> AppDriver.peekStarted() != null);
        HomeActivity home = (HomeActivity) AppDriver.follow();

        View contacts = contactsTab(home);
        AppDriver.waitFor("the red dot", () -> {
            View dot = AppDriver.shown(contacts, R.id.tv_new_friend_number);
            return dot != null && "1".contentEquals(((TextView) dot).getText());
        });
        assertEquals("1", redFriends(me.getUser_uniq()));

        AppDriver.tap(AppDriver.shown(contacts, R.id.rl_my_friend));
        Activity requests = AppDriver.follow();
        assertTrue(requests instanceof MyNewFriendsActivity);
        AppDriver.waitFor("the request", () -> AppDriver.findText(requests.getWindow().getDecorView(), "我是张三") != null);
        AppDriver.tap(requests, R.id.tongguo);
        AppDriver.waitFor("accepted", () -> AppDriver.findText(requests.getWindow().getDecorView(), "已接受") != null);

        assertEquals("0", redFriends(me.getUser_uniq()));
        assertEquals(1, friendsOf(me.getUser_uniq()).size());
        assertEquals(asker.getUser_uniq(), friendsOf(me.getUser_uniq()).get(0).getUser_uniq());
        AppDriver.waitFor("the red dot gone", () -> AppDriver.shown(contacts, R.id.tv_new_friend_number) == null);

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
        Friend li = person("13700090012", "李四");
        Friend wang = person("13700090013", "王五");
        HomeActivity home = AppDriver.openHome("13700090011", "1");
        String me = MyApp.getMyInfo().getUser_uniq();
        View contacts = contactsTab(home);
        AppDriver.tap(contacts.findViewById(R.id.img_add_pop));
        Activity add = AppDriver.follow();
        AppDriver.tapText(add.getWindow().getDecorView(), "添加朋友");
        Activity searchScreen = AppDriver.follow();

        assertNull(search(searchScreen, "1370009"));
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        Activity nobody = search(searchScreen, "13700090019");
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
        Friend zhao = person("13700090022", "赵六");
        HomeActivity home = AppDriver.openHome("13700090021", "1");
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
        return qrText(img.getWidth(), img.getHeight(), img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth()));
    }

    /** The text of the QR code an ImageView shows; null while it shows none (its placeholder, or nothing yet). */
    static String shownQr(ImageView v) {
        if (!(v.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return qrText(b.getWidth(), b.getHeight(), px);
        } catch (ReaderException e) {
            return null;
        }
    }

    /** The pictures are whole codes on white (the stand-in's, shown unscaled); read without that hint, about one link in sixty fails to decode. */
    private static String qrText(int width, int height, int[] px) throws ReaderException {
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, px))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /**
     * D12: 我的养生号 shows my card with my QR code, which holds the app's own user link. At hdpi the 200dp code is
     * the stand-in's 300 px picture as it is (Robolectric's legacy graphics crop a picture they are asked to scale).
     */
    @Test
    @Config(qualifiers = "hdpi")
    public void myQrCodeHoldsMyUserLink() throws Exception {
        AppDriver.server();
        HomeActivity home = AppDriver.openHome("13700090031", "1");
        String me = MyApp.getMyInfo().getUser_uniq();
        AppDriver.tap(contactsTab(home).findViewById(R.id.img_add_pop));
        Activity add = AppDriver.follow();
        AppDriver.tapText(root(add), "我的养生号：13700090031");
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        View cardView = card.getWindow().getDecorView();
        assertTrue(AppDriver.findText(cardView, "小明") != null);
        assertTrue(AppDriver.findText(cardView, "扫一扫二维码，加我养无限好友吧～") != null);
        ImageView code = cardView.findViewById(R.id.image_qr_code);
        assertTrue(code.getWidth() > 0);
        AppDriver.waitFor("my QR code", () -> shownQr(code) != null);
        Uri uri = Uri.parse(shownQr(code));
        assertEquals("c.healthapp.example", uri.getHost());
        assertEquals("1", uri.getQueryParameter("type"));
        assertEquals(me, new JSONObject(uri.getQueryParameter("data")).getString("content"));
    }

    /** D13, D14: favourite experts (empty, then the one favourited on the expert's page); the page's rating marked useful, all ratings. */
    @Test
    public void anExpertIsFavouritedAndARatingMarkedUseful() {
        AppDriver.server();
        IHttp http = RetrofitHttp.getInstance();
        Friend doc = Accounts.signUp("13700090042", "secret1", "2");
        Friend rater = person("13700090043", "周七");
        http.customizeServerMoney(doc.getUser_uniq(), "1", "1", "0").toBlocking().first();
        String num = http.createOrder("1", doc.getUser_uniq(), "0", rater.getUser_uniq()).toBlocking().first().getData().getOrder_num();
        http.createdTalkRule(num).toBlocking().first();
        http.rateExpert(rater.getUser_uniq(), doc.getUser_uniq(), "4.0", "讲得很清楚", "1", num).toBlocking().first();
        HomeActivity home = AppDriver.openHome("13700090041", "1");
        String me = MyApp.getMyInfo().getUser_uniq();
        View contacts = contactsTab(home);
        AppDriver.tapText(contacts, "专家收藏");
        Activity favs = AppDriver.follow();
        AppDriver.waitFor("no favourites", () -> favs.findViewById(R.id.empty_text).isShown());

        Intent open = new Intent(favs, ExpertDetailActivity.class);
        open.putExtra("con_id", doc.getUser_uniq());
        Activity page = AppDriver.start(open);
        AppDriver.waitFor("the expert", () -> AppDriver.findText(root(page), "王医生") != null);
        AppDriver.tap(page, R.id.ll_fav_layout);
        AppDriver.waitFor("favourited", () -> "1".equals(http.getExpertDetail(me, doc.getUser_uniq()).toBlocking().first().getData().getCollect()));
        assertEquals(doc.getUser_uniq(), http.getFavExpList(me, "").toBlocking().first().getData().get(0).getUser_uniq());

        AppDriver.tapText(contacts, "专家收藏");
        Activity favs2 = AppDriver.follow();
        AppDriver.waitFor("the favourite", () -> AppDriver.findText(root(favs2), "已收藏") != null);
        AppDriver.tapText(root(favs2), "0元起    立即咨询");
        Activity page2 = AppDriver.follow();
        AppDriver.waitFor("the expert", () -> AppDriver.findText(root(page2), "王医生") != null);
        swipeUntil(page2.findViewById(R.id.recyclerView), "讲得很清楚");
        AppDriver.waitFor("the rating", () -> AppDriver.findText(root(page2), "讲得很清楚") != null);
        TextView usefulCount = (TextView) AppDriver.shown(root(page2), R.id.tv_useful_count);
        assertEquals("0", usefulCount.getText().toString());
        AppDriver.tapText(root(page2), "有用");
        AppDriver.waitFor("marked useful", () -> "1".contentEquals(usefulCount.getText()));
        ExpertDetailBean.Common rating = http.getExpComList(me, doc.getUser_uniq(), "1").toBlocking().first().getData().get(0);
        assertEquals("1", rating.getNumber());
        assertEquals("1", rating.getStatus());

        AppDriver.tapText(root(page2), "查看更多");
        Activity all = AppDriver.follow();
        AppDriver.waitFor("all ratings", () -> AppDriver.findText(root(all), "讲得很清楚") != null);
    }

    /** D4: the phone's contacts (from Android's contacts provider) who use the app are asked, the others invited by SMS; a malformed number cannot be. */
    @Test
    public void phoneContactsAreAskedOrInvited() {
        AppDriver.server();
        Friend sun = person("13700090052", "孙八");
        HomeActivity home = AppDriver.openHome("13700090051", "1");
        String me = MyApp.getMyInfo().getUser_uniq();
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        PhoneBook.add(home, "孙八", "137 0009 0052");
        PhoneBook.add(home, "老同学", "+86 137-0009-0059");
        PhoneBook.add(home, "坏号码", "12345");

        AppDriver.tap(contactsTab(home).findViewById(R.id.img_add_pop));
        Activity add = AppDriver.follow();
        AppDriver.tapText(root(add), "手机联系人");
        Activity contacts = AppDriver.follow();
        AppDriver.waitFor("the phone book", () -> AppDriver.findText(root(contacts), "老同学") != null);

        TextView ask = (TextView) inRow(root(contacts), "孙八", R.id.tongguo);
        assertEquals("添加", ask.getText().toString());
        AppDriver.tap(inRow(root(contacts), "老同学", R.id.tongguo));
        AppDriver.waitFor("invited", () -> "已发送邀请".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppDriver.server().log().contains("SMS invite for 13700090059: 小明 邀请您加入养无限"));
        AppDriver.tap(inRow(root(contacts), "坏号码", R.id.tongguo));
        AppDriver.waitFor("not invited", () -> "短信发送失败".equals(ShadowToast.getTextOfLatestToast()));

        AppDriver.tap(ask);
        Activity check = AppDriver.follow();
        AppDriver.tap(check, R.id.tv_send_yang_zhen);
        AppDriver.waitFor("asked", check::isFinishing);
        assertEquals(me, requestsOf(sun.getUser_uniq()).get(0).getUser_uniq());
    }

    /** A picture of the QR image at this path on the stand-in, saved in the album. */
    static File qrPicture(Context context, String path, String name) throws Exception {
        File picture = new File(context.getCacheDir(), name);
        ImageIO.write(ImageIO.read(new URL(AppDriver.server().baseUrl() + path.substring(1))), "png", picture);
        return picture;
    }

    /** 扫一扫 on the add screen, then 从相册选择 the picture; the scanner's answer goes back to the add screen. */
    static void scanFromAlbum(Activity add, File picture) {
        AppDriver.tapText(root(add), "扫一扫");
        ShadowActivity.IntentForResult scan = shadowOf(add).peekNextStartedActivityForResult();
        Activity capture = AppDriver.follow();
        AppDriver.tapText(root(capture), "从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the album is a screen of the system: the test answers for it below
        }
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Album.add(picture)));
        AppDriver.waitFor("decoded", capture::isFinishing);
        shadowOf(add).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        AppDriver.waitFor("the page", () -> AppDriver.peekStarted() != null);
    }

    /** D11: 扫一扫 → 从相册选择: a picture without a QR code is refused; a user's QR code opens his page, a group's the group's. */
    @Test
    public void qrCodesFromTheAlbumOpenAUsersOrAGroupsPage() throws Exception {
        AppDriver.server();
        Friend wu = person("13700090062", "吴九");
        HomeActivity home = AppDriver.openHome("13700090061", "1");
        Robolectric.setupContentProvider(Album.class, "media");
        AppDriver.tap(contactsTab(home).findViewById(R.id.img_add_pop));
        Activity add = AppDriver.follow();
        AppDriver.tapText(root(add), "扫一扫");
        Activity capture = AppDriver.follow();
        File blank = new File(home.getCacheDir(), "blank.png");
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", blank);
        AppDriver.tapText(root(capture), "从相册选择");
        ShadowActivity.IntentForResult none = shadowOf(capture).getNextStartedActivityForResult();
        shadowOf(capture).receiveResult(none.intent, Activity.RESULT_OK, new Intent().setData(Album.add(blank)));
        AppDriver.waitFor("refused", () -> "图片格式有误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!capture.isFinishing());
        AppDriver.tap(capture, R.id.tv_close_activity);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the album asked before
        }

        scanFromAlbum(add, qrPicture(home, RetrofitHttp.getInstance().getqrcode(wu.getUser_uniq()).toBlocking().first().getData(), "wu_qr.png"));
        Activity page = AppDriver.follow();
        assertEquals(wu.getUser_uniq(), page.getIntent().getStringExtra("con_id"));
        AppDriver.waitFor("his name", () -> AppDriver.findText(root(page), "吴九") != null);

        String gid = RetrofitHttp.getInstance().groupCreatename(wu.getUser_uniq(), "养生群", "/files/none.png").toBlocking().first().getData().getGroup_id();
        scanFromAlbum(add, qrPicture(home, RetrofitHttp.getInstance().getGroupQr(gid).toBlocking().first().getData(), "group_qr.png"));
        Activity group = AppDriver.follow();
        assertTrue(group instanceof GroupInfoNotInsideActivity);
        assertEquals(gid, group.getIntent().getStringExtra("con_id"));
        AppDriver.waitFor("the group's name", () -> AppDriver.findText(root(group), "养生群") != null);
    }

    static void tapInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        AppDriver.tapText(d.getWindow().getDecorView(), text);
    }

    /** D10: an expert friend's card (资料设置 → 分享好友) goes into a recent chat as a card, outside through the share stand-in, and to the circle. */
    @Test
    public void aFriendsCardIsSharedIntoAChatAndOutside() {
        AppDriver.server();
        IHttp http = RetrofitHttp.getInstance();
        Friend doc = Accounts.signUp("13700090072", "secret1", "2");
        Friend zheng = person("13700090073", "郑十");
        HomeActivity home = AppDriver.openHome("13700090071", "1");
        String me = MyApp.getMyInfo().getUser_uniq();
        for (Friend f : new Friend[]{doc, zheng}) {
            http.addFriends(null, null, "你好", f.getUser_uniq(), me, "3").toBlocking().first();
            http.friendVade(me, f.getUser_uniq(), null, "2").toBlocking().first();
        }
        RongIM.getInstance().sendMessage(Message.obtain(zheng.getI_user_id(), Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("晚上好")), null, null, (IRongCallback.ISendMessageCallback) null);
        View contacts = contactsTab(home);
        AppDriver.settle(500);
        swipeUntil(contacts.findViewById(R.id.recyclerView), "王医生");
        AppDriver.waitFor("the expert friend", () -> AppDriver.findText(contacts, "王医生") != null);
        AppDriver.tapText(contacts, "王医生");
        AppDriver.waitFor("the page", () -> AppDriver.peekStarted() != null);
        AppDriver.follow();
        Activity page = AppDriver.follow();
        AppDriver.waitFor("the friend's page", () -> AppDriver.findText(root(page), "王医生") != null);
        AppDriver.tap(page, R.id.img_more);
        Activity settings = AppDriver.follow();

        AppDriver.tapText(root(settings), "分享好友");
        tapInDialog("养无限好友");
        Activity pick = AppDriver.follow();
        AppDriver.waitFor("the recent chat", () -> AppDriver.findText(root(pick), "郑十") != null);
        AppDriver.tapText(root(pick), "郑十");
        tapInDialog("发送");
        AppDriver.waitFor("sent", pick::isFinishing);
        List<Message> chat = ChatStore.get().getMessages(Conversation.ConversationType.PRIVATE, zheng.getI_user_id());
        Message last = chat.get(chat.size() - 1);
        assertTrue(last.getContent() instanceof CustomizeUserPersonalCardMessage);
        Friend card = new Gson().fromJson(((CustomizeUserPersonalCardMessage) last.getContent()).content, Friend.class);
        assertEquals(doc.getUser_uniq(), card.getUser_uniq());

        AppDriver.tapText(root(settings), "分享好友");
        tapInDialog("QQ好友");
        assertEquals("QQ 分享成功", ShadowToast.getTextOfLatestToast());

        AppDriver.tapText(root(settings), "分享好友");
        tapInDialog("养无限朋友圈");
        Activity circle = AppDriver.follow();
        assertTrue(AppDriver.findText(root(circle), "王医生") != null);
        ((EditText) circle.findViewById(R.id.et_share_circle_content)).setText("推荐一位好医生");
        AppDriver.tapText(root(circle), "发表");
        AppDriver.waitFor("shared", circle::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("推荐一位好医生", http.getHealthCircleList(3, me, "", 1, 1).toBlocking().first().getData().get(0).getContent());
    }

    /**
     * D12: the scanner's 我的二维码 shows my QR page with the code the stand-in made (hdpi: as above); its picture saves
     * it (保存为图片) or resets it (重置二维码 → 重置); 发送给好友 sends it into a recent chat.
     */
    @Test
    @Config(qualifiers = "hdpi")
    public void myQrCodePageSavesResetsAndSends() throws Exception {
        AppDriver.server();
        Friend zhou = person("13700090082", "钱一");
        HomeActivity home = AppDriver.openHome("13700090081", "1");
        String me = MyApp.getMyInfo().getUser_uniq();
        RetrofitHttp.getInstance().addFriends(null, null, "你好", zhou.getUser_uniq(), me, "3").toBlocking().first();
        RetrofitHttp.getInstance().friendVade(me, zhou.getUser_uniq(), null, "2").toBlocking().first();
        RongIM.getInstance().sendMessage(Message.obtain(zhou.getI_user_id(), Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("你好")), null, null, (IRongCallback.ISendMessageCallback) null);
        AppDriver.tap(contactsTab(home).findViewById(R.id.img_add_pop));
        Activity add = AppDriver.follow();
        AppDriver.tapText(root(add), "扫一扫");
        Activity capture = AppDriver.follow();
        AppDriver.tapText(root(capture), "我的二维码");
        Activity qr = AppDriver.follow();
        assertTrue(capture.isFinishing());
        assertTrue(AppDriver.findText(root(qr), "小明") != null);
        assertTrue(AppDriver.findText(root(qr), "扫一扫二维码，加我养无限好友吧～") != null);
        String made = qrText(RetrofitHttp.getInstance().getqrcode(me).toBlocking().first().getData());
        AppDriver.waitFor("my QR code", () -> made.equals(shownQr(qr.findViewById(R.id.image_qr_code))));

        AppDriver.tap(qr, R.id.image_qr_code);
        tapInDialog("保存为图片");
        AppDriver.waitFor("saved", () -> "保存图片成功".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.tap(qr, R.id.image_qr_code);
        tapInDialog("重置二维码");
        tapInDialog("重置");
        AppDriver.waitFor("reset", () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && AppDriver.findText(ShadowToast.getLatestToast().getView(), "重置成功") != null);

        AppDriver.tap(qr, R.id.send_out_qr);
        AppDriver.waitFor("the picker", () -> AppDriver.peekStarted() != null);
        Activity pick = AppDriver.follow();
        AppDriver.waitFor("the recent chat", () -> AppDriver.findText(root(pick), "钱一") != null);
        AppDriver.tapText(root(pick), "钱一");
        tapInDialog("发送");
        AppDriver.waitFor("sent", pick::isFinishing);
        List<Message> chat = ChatStore.get().getMessages(Conversation.ConversationType.PRIVATE, zhou.getI_user_id());
        assertTrue(chat.get(chat.size() - 1).getContent() instanceof ImageMessage);
    }

    /** D1 for an expert: the expert's contacts tab (its patients' rows, 新的朋友, the tabs) lists the expert's friends. */
    @Test
    public void anExpertsContactsTabListsFriends() {
        AppDriver.server();
        Friend feng = person("13700090092", "冯二");
        HomeActivity home = AppDriver.openHome("13700090091", "2");
        String me = MyApp.getMyInfo().getUser_uniq();
        RetrofitHttp.getInstance().addFriends(null, null, "你好", feng.getUser_uniq(), me, "3").toBlocking().first();
        RetrofitHttp.getInstance().friendVade(me, feng.getUser_uniq(), null, "2").toBlocking().first();
        View contacts = contactsTab(home);
        AppDriver.waitFor("the header rows", () -> AppDriver.findText(contacts, "新的朋友") != null);
        assertTrue(AppDriver.findText(contacts, "服务中的患者") != null);
        assertTrue(AppDriver.findText(contacts, "历史患者") != null);
        swipeUntil(contacts.findViewById(R.id.recyclerView), "冯二");
        AppDriver.waitFor("the friend", () -> AppDriver.findText(contacts, "冯二") != null);
    }

    /** D6, D2: a request opened from 新的朋友 shows the asker's page with the note; 拒绝添加 refuses it there. */
    @Test
    public void aRequestIsRefusedOnTheAskersPage() {
        AppDriver.server();
        Friend chu = person("13700090102", "褚三");
        HomeActivity home = AppDriver.openHome("13700090101", "1");
        String me = MyApp.getMyInfo().getUser_uniq();
        RetrofitHttp.getInstance().addFriends(null, null, "我是你的邻居", chu.getUser_uniq(), me, "3").toBlocking().first();
        View contacts = contactsTab(home);
        AppDriver.tap(AppDriver.shown(contacts, R.id.rl_my_friend));
        Activity requests = AppDriver.follow();
        AppDriver.waitFor("the request", () -> AppDriver.findText(root(requests), "褚三") != null);
        AppDriver.tapText(root(requests), "褚三");
        AppDriver.waitFor("the asker's page", () -> AppDriver.peekStarted() != null);
        Activity page = AppDriver.follow();
        AppDriver.waitFor("the note", () -> AppDriver.findText(root(page), "我是你的邻居") != null);
        assertTrue(AppDriver.findText(root(page), "接受") != null);
        AppDriver.tapText(root(page), "拒绝添加");
        AppDriver.waitFor("refused", page::isFinishing);
        assertEquals("3", requestsOf(me).get(0).getStatus());
        assertTrue(friendsOf(me).isEmpty());
    }
}
