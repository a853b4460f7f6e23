package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Switch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alipay.sdk.app.PayTask;

import selrenix.cn.com.activity.ModifyPhoneActivity;
import selrenix.cn.com.activity.order.activity.OrderCommitActivity;
import selrenix.cn.com.activity.PersonalInformationActivtiy;
import selrenix.cn.com.activity.NewLoginActivity;
import selrenix.cn.com.activity.PrivacySettingsActivity;
import selrenix.cn.com.activity.RemindSettingActivity;
import selrenix.cn.com.activity.SwitchAccountActivity;
import selrenix.cn.com.activity.AskForFileActivity;
import selrenix.cn.com.activity.EditAddressActivity;
import selrenix.cn.com.activity.contact.Activity.ExpertDetailActivity;
import selrenix.cn.com.activity.contact.Activity.UserHistoryActivity;
import selrenix.cn.com.activity.contact.Activity.UserInServiceActivity;
import selrenix.cn.com.activity.ExpertsActivity;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.PaymentAuthenticationActivity;
import selrenix.cn.com.activity.PutForwardActivity;
import selrenix.cn.com.activity.RechargeActivity;
import selrenix.cn.com.activity.healthplan.activity.HealthPlanEvaluateActivity;
import selrenix.cn.com.activity.healthycircle.activity.HealthyCircleActivity;
import selrenix.cn.com.fragment.HealthyFragment;
import selrenix.cn.com.activity.SelfDignoseActivity;
import selrenix.cn.com.activity.HospitalListActivity;
import selrenix.cn.com.activity.mine.activity.InputExpInfoActivity;
import selrenix.cn.com.activity.MyAddressActivity;
import selrenix.cn.com.activity.contact.Activity.UserDetailActivity;
import selrenix.cn.com.activity.mine.activity.BindingBackCardActivity;
import selrenix.cn.com.activity.mine.activity.ShortCutItem_1_Activity;
import selrenix.cn.com.base.PermissionActivity;
import selrenix.cn.com.activity.mine.activity.BudgetDetaileActivity;
import selrenix.cn.com.activity.mine.activity.ContactServerActivity;
import selrenix.cn.com.activity.mine.activity.MyAssetsActivity;
import selrenix.cn.com.activity.mine.activity.ServiceSetMoneyActivity;
import selrenix.cn.com.activity.mine.activity.ServiceSettingActivity;
import selrenix.cn.com.activity.mine.activity.TransactionDetailsActivity;
import selrenix.cn.com.activity.mine.activity.SetActivity;
import selrenix.cn.com.activity.mine.activity.UpdatePassActivity;
import io.rong.imlib.ChatStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import selrenix.cn.com.bean.AddressBean;
import selrenix.cn.com.rongyun.message.CustomizeAskFileMessage;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.ServerTypeInfoBean;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;

/** Jobs A10–A16 and J1–J6: the 我的 tab's settings and tools. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        AppDriver.server();
        AppDriver.grantPermissions();
    }

    @After
    public void paymentsCancelledAgain() {
        PayTask.setPaidForTest(false);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void waitForToast(String text) {
        AppDriver.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Home, reached from the launcher as a signed-in user (it connects to the chat service). */
    private static HomeActivity home() {
        AppDriver.launch();
        AppDriver.advance(Duration.ofSeconds(3));
        AppDriver.waitFor("Home", () -> AppDriver.peekStarted() != null);
        HomeActivity home = (HomeActivity) AppDriver.follow();
        AppDriver.settle(300);
        return home;
    }

    /** Home's 我的 tab, then its row with this word: the screen that opens. */
    private static Activity fromMine(String row) {
        HomeActivity home = home();
        AppDriver.tap(home, R.id.rl_home_bottom_4);
        AppDriver.tapText(home.getSupportFragmentManager().findFragmentByTag("tab3").getView(), row);
        return AppDriver.follow();
    }

    private static Activity settings() {
        Activity set = fromMine("设置");
        assertTrue(set instanceof SetActivity);
        return set;
    }

    @Test
    public void changePasswordAndPhoneFromSettings() {
        Accounts.signedIn("13700150001", "1");
        Activity set = settings();
        assertTrue(AppDriver.texts(set.getWindow().getDecorView()).contains("修改密码"));
        AppDriver.tap(set, R.id.rl_update_pass);
        Activity pass = AppDriver.follow();
        assertTrue(pass instanceof UpdatePassActivity);
        type(pass, R.id.original_password, "wrong1");
        type(pass, R.id.set_password, "newpass2");
        type(pass, R.id.confirm_password, "newpass2");
        AppDriver.tap(pass, R.id.bt_submit);
        waitForToast("原密码错误");
        type(pass, R.id.original_password, "secret1");
        AppDriver.tap(pass, R.id.bt_submit);
        waitForToast("设置成功");
        assertTrue(pass.isFinishing());
        assertEquals("200", RetrofitHttp.getInstance().loginPwdCheck("13700150001", "newpass2").toBlocking().first().getCode());

        AppDriver.tap(set, R.id.rl_phone_code);
        Activity phone = AppDriver.follow();
        assertTrue(phone instanceof ModifyPhoneActivity);
        type(phone, R.id.phone_number, "1370015000");
        AppDriver.tap(phone, R.id.bt_code);
        waitForToast("手机号格式有误");
        type(phone, R.id.phone_number, "13700150002");
        AppDriver.tap(phone, R.id.bt_code);
        waitForToast("发送成功");
        type(phone, R.id.user_code, Accounts.smsCode("13700150002", 5));
        AppDriver.tap(phone, R.id.bt_complete);
        waitForToast("修改成功");
        ResponseBean<?> check = RetrofitHttp.getInstance().loginPwdCheck("13700150002", "newpass2").toBlocking().first();
        assertEquals("200", check.getCode());
    }

    private static Dialog shownDialog() {
        AppDriver.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void switchAccountSettingsAndLogOut() {
        Accounts.signedIn("13700150011", "1");
        Activity set = settings();
        AppDriver.tap(set, R.id.switch_account);
        Activity other = AppDriver.follow();
        assertTrue(other instanceof SwitchAccountActivity);
        assertTrue(AppDriver.texts(other.getWindow().getDecorView()).contains("13700150011"));
        AppDriver.tap(other, R.id.ll_switch);
        assertTrue(AppDriver.follow() instanceof NewLoginActivity);

        AppDriver.tap(set, R.id.rl_msg_remind);
        Activity remind = AppDriver.follow();
        assertTrue(remind instanceof RemindSettingActivity);
        assertTrue(((Switch) remind.findViewById(R.id.switch_msg)).isChecked());
        AppDriver.tap(set, R.id.rl_privacy_settings);
        assertTrue(AppDriver.follow() instanceof PrivacySettingsActivity);
        AppDriver.tap(set, R.id.rl_empty_records);
        Dialog sheet = shownDialog();
        AppDriver.tapText(sheet.getWindow().getDecorView(), "清空消息列表");
        assertFalse(sheet.isShowing());

        AppDriver.tap(set, R.id.exit_logon);
        Dialog ask = shownDialog();
        assertTrue(AppDriver.texts(ask.getWindow().getDecorView()).contains("退出后不会删除任何历史数据下次登录依然可以使用本账号"));
        AppDriver.tapText(ask.getWindow().getDecorView(), "确定");
        assertNull(SpUtils.getObject("friendbean"));
        assertTrue(set.isFinishing());
        assertTrue(AppDriver.follow() instanceof NewLoginActivity);
    }

    @Test
    public void signingInOnAnotherPhoneSignsThisOneOut() {
        Friend me = Accounts.signedIn("13700150021", "1");
        Activity set = settings();
        ChatStore.get().connectFromOtherClient(me.getI_user_id()); // the same account connects to the chat from another phone
        AppDriver.settle(200);
        assertNull(SpUtils.getObject("friendbean"));
        assertTrue(set.isFinishing());
        assertTrue(AppDriver.follow() instanceof NewLoginActivity);
    }

    /** A picture file as the album hands it back. */
    static Uri picture(String name) {
        try {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4});
            }
            return Uri.fromFile(f);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static EditText editText(android.view.View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static Friend person(String uid) {
        return RetrofitHttp.getInstance().getPerson(uid, uid).toBlocking().first().getData();
    }

    @Test
    public void editPersonalInformation() {
        Friend me = Accounts.signedIn("13700150031", "1");
        Activity info = fromMine("个人信息");
        assertTrue(info instanceof PersonalInformationActivtiy);
        assertTrue(AppDriver.texts(info.getWindow().getDecorView()).contains("普通用户"));
        AppDriver.tap(info, R.id.rl_nickname);
        Dialog ask = shownDialog();
        editText(ask.getWindow().getDecorView()).setText("阿明");
        AppDriver.tapText(ask.getWindow().getDecorView(), "确定");
        waitForToast("修改成功");
        AppDriver.tap(info, R.id.rl_sex);
        AppDriver.tapText(shownDialog().getWindow().getDecorView(), "女");
        AppDriver.waitFor("sex saved", () -> "2".equals(person(me.getUser_uniq()).getSex()));
        assertEquals("阿明", person(me.getUser_uniq()).getNickname());
        AppDriver.waitFor("the new name and sex shown", () -> AppDriver.texts(info.getWindow().getDecorView()).contains("昵称\n阿明\n性别\n女"));

        AppDriver.tap(info, R.id.rl_avatar);
        AppDriver.tapText(shownDialog().getWindow().getDecorView(), "从相册选择");
        Intent album = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture("me.jpg")));
        waitForToast("头像修改成功");
        assertTrue(person(me.getUser_uniq()).getAvatar().startsWith("/files/"));
    }

    @Test
    public void contactCustomerService() {
        Friend me = Accounts.signedIn("13700150041", "1");
        Activity service = fromMine("联系客服");
        assertTrue(service instanceof ContactServerActivity);
        AppDriver.tap(service, R.id.tv_commication);
        assertEquals("rong://selrenix.cn.com/conversation/private?targetId=117&title=养无限客服",
                Uri.decode(String.valueOf(AppDriver.peekStarted().getData())));
        Activity chat = AppDriver.follow();
        AppDriver.settle(500);
        assertTrue(ChatTest.input(chat) != null && !AppDriver.texts(chat.getWindow().getDecorView()).contains("添加好友"));
        AppDriver.tap(service, R.id.tv_call_phone);
        Intent call = AppDriver.peekStarted();
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:15500000000", call.getDataString());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        type(service, R.id.edt_content, "太慢了");
        AppDriver.tap(service, R.id.tv_commite);
        waitForToast("请输入至少10个字");
        type(service, R.id.edt_content, "打卡页面加载太慢，希望改进一下");
        type(service, R.id.edt_telephone, "1550000");
        AppDriver.tap(service, R.id.tv_commite);
        waitForToast("请输入正确手机号码");
        type(service, R.id.edt_telephone, "15500000001");
        AppDriver.tap(service, R.id.tv_commite);
        waitForToast("反馈成功");
        assertTrue(service.isFinishing());
        assertTrue(AppDriver.server().log().contains("意见反馈 " + me.getUser_uniq() + " (0 张图片, 电话 15500000001): 打卡页面加载太慢，希望改进一下"));
    }

    /** Signs an existing account in again, as the login screen saves it. */
    private static void signIn(String phone, String type) {
        SpUtils.putObject("friendbean", RetrofitHttp.getInstance().getLogin(phone, type, "secret1", 1, null).toBlocking().first().getData());
        MyApp.removerUser();
    }

    /** The expert offers the short inquiry free and the user takes it: the order comes into service. */
    private static String freeShortInquiry(Friend user, Friend expert) {
        RetrofitHttp.getInstance().customizeServerMoney(expert.getUser_uniq(), service(expert, 0).getId(), "1", "0").toBlocking().first();
        String order = RetrofitHttp.getInstance().createOrder(service(expert, 0).getId(), expert.getUser_uniq(), "0", user.getUser_uniq())
                .toBlocking().first().getData().getOrder_num();
        RetrofitHttp.getInstance().createdTalkRule(order).toBlocking().first();
        return order;
    }

    private static ServerTypeInfoBean service(Friend expert, int index) {
        return RetrofitHttp.getInstance().getServerTypeInfo(expert.getUser_uniq(), "1").toBlocking().first().getData().get(index);
    }

    @Test
    public void expertOpensAServiceAndSetsItsPrice() {
        Friend expert = Accounts.signedIn("13700150051", "2");
        Activity setting = fromMine("服务设置");
        assertTrue(setting instanceof ServiceSettingActivity);
        RecyclerView rows = setting.findViewById(R.id.recyclerView);
        AppDriver.waitFor("three services", () -> rows.getChildCount() == 3);
        View shortInquiry = rows.getChildAt(0);
        assertTrue(AppDriver.texts(shortInquiry).contains("短询服务"));
        AppDriver.tap(shortInquiry.findViewById(R.id.ll_switch_friend_validation));
        AppDriver.waitFor("the service open", () -> "1".equals(service(expert, 0).getIs_open()));
        AppDriver.waitFor("the switch on", () -> ((Switch) rows.getChildAt(0).findViewById(R.id.switch_friend_validation)).isChecked());

        AppDriver.tap(rows.getChildAt(0).findViewById(R.id.cl_set_service_money));
        Intent asked = Shadows.shadowOf(setting).getNextStartedActivityForResult().intent;
        Activity money = AppDriver.start(asked);
        assertTrue(money instanceof ServiceSetMoneyActivity);
        type(money, R.id.edt_money, "1200");
        AppDriver.tap(money, R.id.tv_close_activity);
        waitForToast("*价格范围为0-1000元");
        assertFalse(money.isFinishing());
        type(money, R.id.edt_money, "30");
        AppDriver.tap(money, R.id.tv_close_activity);
        AppDriver.waitFor("the price saved", money::isFinishing);
        Shadows.shadowOf(setting).receiveResult(asked, Shadows.shadowOf(money).getResultCode(), Shadows.shadowOf(money).getResultIntent());
        AppDriver.waitFor("the new price shown", () -> AppDriver.texts(rows).contains("￥30"));
        assertEquals(30.0, Double.parseDouble(service(expert, 0).getFee()), 0.001);
    }

    @Test
    public void expertSeesTheWalletAndBindsACard() {
        Friend expert = OrderTest.expertWithServices("13700150062", "30", "0");
        Friend user = Accounts.signedIn("13700150061", "1");
        PayTask.setPaidForTest(true); // the user pays the 短询 at Alipay: Alipay tells the server
        OrderCommitActivity commit = OrderTest.chooseService(expert, 0);
        AppDriver.waitFor("the order", () -> OrderTest.orders(user.getUser_uniq(), "0").size() == 1);
        AppDriver.tap(commit, R.id.img_check_zhi_fu_bao);
        AppDriver.tap(commit, R.id.cl_go_to_pay);
        AppDriver.waitFor("the pay result", () -> AppDriver.peekStarted() != null);
        AppDriver.follow();
        AppDriver.waitFor("服务中", () -> OrderTest.orders(user.getUser_uniq(), "1").size() == 1);
        String order = OrderTest.orders(user.getUser_uniq(), "1").get(0).getOrder_num();
        signIn("13700150062", "2");

        Activity assets = fromMine("我的资产");
        assertTrue(assets instanceof MyAssetsActivity);
        AppDriver.waitFor("the wallet", () -> AppDriver.texts(assets.getWindow().getDecorView()).contains("30.00\n"));
        assertTrue(AppDriver.texts(assets.getWindow().getDecorView()).contains("银行卡（未绑定）"));
        AppDriver.tap(assets, R.id.tv_base_layout_right);
        Activity details = AppDriver.follow();
        assertTrue(details instanceof TransactionDetailsActivity);
        ExpandableListView list = details.findViewById(R.id.post_listview);
        AppDriver.waitFor("one transaction", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        AppDriver.settle(100);
        assertTrue(AppDriver.texts(list).contains("短询服务"));
        AppDriver.tapText(list, "短询服务");
        Activity detail = AppDriver.follow();
        assertTrue(detail instanceof BudgetDetaileActivity);
        AppDriver.waitFor("the order shown", () -> AppDriver.texts(detail.getWindow().getDecorView()).contains(order));
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("付款人"));

        signIn("13700150061", "1");
        Activity spent = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), TransactionDetailsActivity.class));
        AppDriver.waitFor("the user's spending", () -> AppDriver.texts(spent.getWindow().getDecorView()).contains("花费：¥30.00"));
        signIn("13700150062", "2");

        AppDriver.tap(assets, R.id.bank_card);
        Activity bind = AppDriver.follow();
        assertTrue(bind instanceof BindingBackCardActivity);
        type(bind, R.id.et_back_card, "6222020000123456781");
        AppDriver.tap(bind, R.id.bt_bindings);
        waitForToast("银行卡号有误，请重新输入");
        type(bind, R.id.et_back_card, "6222020000123456782");
        AppDriver.tap(bind, R.id.bt_bindings);
        Dialog confirm = shownDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("尾号6782"));
        AppDriver.tap(confirm.findViewById(R.id.tv_dialog_common_ok));
        AppDriver.waitFor("bound", bind::isFinishing);
        Activity again = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MyAssetsActivity.class));
        AppDriver.waitFor("the card shown", () -> AppDriver.texts(again.getWindow().getDecorView()).contains("中国工商银行\n尾号6782"));
    }

    @Test
    public void theLauncherShortcutOpensTheHealthTab() {
        Accounts.signedIn("13700150071", "1");
        Activity shortcut = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ShortCutItem_1_Activity.class));
        assertTrue(shortcut.isFinishing());
        assertTrue(AppDriver.follow() instanceof PermissionActivity);
        AppDriver.advance(Duration.ofSeconds(3));
        AppDriver.waitFor("Home", () -> AppDriver.peekStarted() != null);
        HomeActivity home = (HomeActivity) AppDriver.follow();
        assertEquals(2, home.getCurrentTab());
    }

    @Test
    public void aSharedCardLinkOpensThePersonsPage() {
        Friend friend = Accounts.signedIn("13700150081", "1");
        Friend me = Accounts.signedIn("13700150082", "1");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yangwuxianapp://share/detail?sourceType=2&userID=" + friend.getUser_uniq()
                + "&expertID=" + friend.getUser_uniq() + "&userType=1"));
        link.setComponent(link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        assertEquals(PermissionActivity.class.getName(), link.getComponent().getClassName());
        AppDriver.start(link);
        AppDriver.advance(Duration.ofSeconds(3));
        AppDriver.waitFor("Home", () -> AppDriver.peekStarted() != null);
        Activity home = AppDriver.follow();
        assertTrue(home instanceof HomeActivity);
        AppDriver.waitFor("the person's page", () -> AppDriver.peekStarted() != null);
        Activity page = AppDriver.follow();
        assertTrue(page instanceof UserDetailActivity);
        assertEquals(friend.getUser_uniq(), page.getIntent().getStringExtra("con_id"));
        assertEquals(me.getUser_uniq(), ((Friend) SpUtils.getObject("friendbean")).getUser_uniq());
    }

    @Test
    public void addAndEditAnAddress() {
        Friend me = Accounts.signedIn("13700150091", "1");
        Activity list = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class));
        AppDriver.tapText(list.getWindow().getDecorView(), "+ 新增地址");
        Intent asked = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        Activity edit = AppDriver.start(asked);
        assertTrue(edit instanceof EditAddressActivity);
        type(edit, R.id.contacts, "王小明");
        type(edit, R.id.phone_code, "1370015");
        type(edit, R.id.detailed_address, "长安街1号");
        AppDriver.tap(edit, R.id.rl_select_address);
        AppDriver.tapText(shownDialog().getWindow().getDecorView(), "确定");
        AppDriver.tap(edit, R.id.tv_base_layout_right);
        AppDriver.settle(300);
        assertFalse(edit.isFinishing());
        type(edit, R.id.phone_code, "13700150092");
        AppDriver.tap(edit, R.id.tv_base_layout_right);
        waitForToast("添加成功");
        assertTrue(edit.isFinishing());
        Shadows.shadowOf(list).receiveResult(asked, Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
        String region = ((TextView) edit.findViewById(R.id.address)).getText().toString();
        assertFalse(region.isEmpty());
        AppDriver.waitFor("the address listed", () -> AppDriver.texts(list.getWindow().getDecorView()).contains(region + "长安街1号"));

        AppDriver.tap(list, R.id.tv_address_edit);
        Activity change = AppDriver.start(Shadows.shadowOf(list).getNextStartedActivityForResult().intent);
        assertEquals("王小明", ((TextView) change.findViewById(R.id.contacts)).getText().toString());
        type(change, R.id.detailed_address, "长安街2号");
        AppDriver.tap(change, R.id.tv_base_layout_right);
        waitForToast("修改成功");
        AddressBean saved = RetrofitHttp.getInstance().getListRess(me.getUser_uniq()).toBlocking().first().getData().get(0);
        assertEquals(region + "长安街2号", saved.getProvince() + saved.getCity() + saved.getCounty() + saved.getAddress());
    }

    /** The row at this position, after a finger scrolled the list to it. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.settle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void expertAsksForChosenItemsOfAHealthFile() {
        Friend patient = Accounts.signedIn("13700150101", "1");
        Accounts.signedIn("13700150102", "2");
        home();
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), AskForFileActivity.class)
                .putExtra("con_user_id", patient.getUser_uniq()).putExtra("chat_id", patient.getI_user_id());
        Activity screen = AppDriver.start(ask);
        RecyclerView items = screen.findViewById(R.id.file_list);
        AppDriver.waitFor("the record items", () -> items.getAdapter().getItemCount() == 9);
        AppDriver.tap(row(items, 1).findViewById(R.id.checkbox_1));
        AppDriver.tap(row(items, 2).findViewById(R.id.checkbox_1));
        AppDriver.tap(screen, R.id.send);
        assertTrue(screen.isFinishing());
        List<Message> sent = ChatStore.get().getMessages(Conversation.ConversationType.PRIVATE, patient.getI_user_id());
        String asked = ((CustomizeAskFileMessage) sent.get(sent.size() - 1).getContent()).content;
        assertTrue(asked, asked.contains("血压") && asked.contains("血糖") && !asked.contains("过敏史"));
    }

    @Test
    public void expertPicksAHospitalAndSavesTreatedBodyParts() {
        Friend expert = Accounts.signedIn("13700150111", "2");
        Activity form = fromMine("专家资料完善");
        assertTrue(form instanceof InputExpInfoActivity);
        AppDriver.waitFor("the profile", () -> "未认证".equals(((TextView) form.findViewById(R.id.text_authen_status)).getText().toString()));
        AppDriver.tap(form, R.id.rl_doctor_hos);
        Intent askHospital = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        Activity hospitals = AppDriver.start(askHospital);
        assertTrue(hospitals instanceof HospitalListActivity);
        RecyclerView list = hospitals.findViewById(R.id.collection_list);
        AppDriver.waitFor("general hospitals", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        type(hospitals, R.id.edit_name, "协和");
        AppDriver.tap(hospitals, R.id.searh_btn);
        AppDriver.waitFor("the search", () -> list.getAdapter().getItemCount() == 1);
        AppDriver.tapText(list, "北京协和医院");
        assertTrue(hospitals.isFinishing());
        Shadows.shadowOf(form).receiveResult(askHospital, Shadows.shadowOf(hospitals).getResultCode(), Shadows.shadowOf(hospitals).getResultIntent());
        assertEquals("北京协和医院", ((TextView) form.findViewById(R.id.text_main_hos)).getText().toString());

        AppDriver.tap(form, R.id.rl_doctor_main_position);
        Intent askParts = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        Activity parts = AppDriver.start(askParts);
        android.widget.GridView grid = parts.findViewById(R.id.grid_view);
        AppDriver.waitFor("body parts", () -> grid.getAdapter() != null && grid.getChildCount() > 7);
        AppDriver.tap(grid.getChildAt(7).findViewById(R.id.cb_disease_item));
        AppDriver.tap(parts, R.id.tv_base_layout_right);
        Shadows.shadowOf(form).receiveResult(askParts, Shadows.shadowOf(parts).getResultCode(), Shadows.shadowOf(parts).getResultIntent());
        assertEquals("下肢", ((TextView) form.findViewById(R.id.text_main_position)).getText().toString());
        AppDriver.tap(form, R.id.tv_base_layout_right);
        AppDriver.waitFor("saved", form::isFinishing);
        Friend saved = RetrofitHttp.getInstance().getExpertInfo(expert.getUser_uniq(), "1").toBlocking().first().getData();
        assertEquals("8", saved.getMajor_body());
        assertEquals("第一医院", saved.getHospital());
    }

    @Test
    public void findExpertsByKindAndBySelfDiagnosis() {
        Friend doctor = Accounts.signUp("13700150121", "secret1", "2");
        Friend coach = Accounts.signUp("13700150122", "secret1", "2");
        Friend idleCoach = Accounts.signUp("13700150124", "secret1", "2");
        RetrofitHttp.getInstance().editExpertInfo(coach.getUser_uniq(), "4", "412", "8", "", "", "", "", "", "", "", "", "", "0").toBlocking().first();
        RetrofitHttp.getInstance().editExpertInfo(idleCoach.getUser_uniq(), "4", "412", "7", "", "", "", "", "", "", "", "", "", "0").toBlocking().first();
        RetrofitHttp.getInstance().customizeServerMoney(coach.getUser_uniq(), service(coach, 0).getId(), "1", "66").toBlocking().first();
        Friend me = Accounts.signedIn("13700150123", "1");
        String order = freeShortInquiry(me, doctor);
        RetrofitHttp.getInstance().rateExpert(me.getUser_uniq(), doctor.getUser_uniq(), "4", "很好", "2", order).toBlocking().first();

        View contacts = ContactsTest.contactsTab(AppDriver.home());
        AppDriver.tapText(contacts, "西医");
        ListView list = AppDriver.follow().findViewById(R.id.expert_list);
        AppDriver.waitFor("western experts", () -> list.getAdapter().getCount() == 1);
        assertTrue(AppDriver.texts(list).contains("王医生"));
        assertTrue("the expert's score from the rating", AppDriver.texts(list).contains("疗效评分：4.0"));
        AppDriver.tapText(contacts, "运动");
        ListView sports = AppDriver.follow().findViewById(R.id.expert_list);
        AppDriver.waitFor("sport experts", () -> sports.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            boolean open = coach.getUser_uniq().equals(((Friend) sports.getAdapter().getItem(i)).getUser_uniq());
            assertEquals("the lowest open fee", open ? "66元起    立即咨询" : "立即咨询",
                    ((TextView) sports.getAdapter().getView(i, null, sports).findViewById(R.id.expert_chat_now)).getText().toString());
        }

        Activity selfCheck = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SelfDignoseActivity.class));
        ListView symptoms = selfCheck.findViewById(R.id.expert_list);
        AppDriver.waitFor("body parts", () -> symptoms.getAdapter() != null && symptoms.getAdapter().getCount() == 10);
        AppDriver.tapText(symptoms, "下肢");
        Activity found = AppDriver.follow();
        assertTrue(found instanceof ExpertsActivity);
        ListView experts = found.findViewById(R.id.expert_list);
        AppDriver.waitFor("who treats 下肢", () -> experts.getAdapter().getCount() == 1);
        AppDriver.tapText(experts, coach.get_nike_name());
        Activity page = AppDriver.follow();
        assertTrue(page instanceof ExpertDetailActivity);
        assertEquals(coach.getUser_uniq(), page.getIntent().getStringExtra("con_id"));
    }

    @Test
    public void expertSeesPatientsInServiceThenInHistory() {
        Friend patient = Accounts.signedIn("13700150131", "1");
        Friend expert = Accounts.signedIn("13700150132", "2");
        String order = freeShortInquiry(patient, expert);

        Activity serving = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), UserInServiceActivity.class));
        AppDriver.waitFor("the patient in service", () -> AppDriver.texts(serving.getWindow().getDecorView()).contains("还有10条对话"));
        assertTrue(AppDriver.texts(serving.getWindow().getDecorView()).contains("短询服务"));
        for (int i = 0; i < 10; i++) {
            RetrofitHttp.getInstance().getServerValid(order, expert.getI_user_id(), patient.getI_user_id(), expert.getUser_uniq(), patient.getUser_uniq(), "1")
                    .toBlocking().first();
        }
        Activity history = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), UserHistoryActivity.class));
        AppDriver.waitFor("the patient in history", () -> AppDriver.texts(history.getWindow().getDecorView()).contains("短询服务"));
        Activity none = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), UserInServiceActivity.class));
        AppDriver.settle(300);
        assertFalse(AppDriver.texts(none.getWindow().getDecorView()).contains("短询服务"));
    }

    @Test
    public void expertPullsThePatientsInServiceDownToSeeANewOne() {
        Friend patient = Accounts.signedIn("13700150151", "1");
        Friend expert = Accounts.signedIn("13700150152", "2");
        Activity serving = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), UserInServiceActivity.class));
        AppDriver.settle(300);
        assertFalse(AppDriver.texts(serving.getWindow().getDecorView()).contains("短询服务"));

        freeShortInquiry(patient, expert);
        CirclePostTest.swipeDown(serving.findViewById(R.id.patient_list));
        AppDriver.waitFor("the new patient in service", () -> AppDriver.texts(serving.getWindow().getDecorView()).contains("还有10条对话"));
        assertTrue(AppDriver.texts(serving.getWindow().getDecorView()).contains("短询服务"));
    }

    @Test
    public void screensThatNothingOpensShowTheirControls() {
        Accounts.signedIn("13700150141", "1");
        String withdraw = AppDriver.texts(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), PutForwardActivity.class)).getWindow().getDecorView());
        assertTrue(withdraw, withdraw.contains("提现到支付宝") && withdraw.contains("全部提现"));
        String topUp = AppDriver.texts(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)).getWindow().getDecorView());
        assertTrue(topUp, topUp.contains("微信支付") && topUp.contains("充值"));
        String wechat = AppDriver.texts(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), PaymentAuthenticationActivity.class)
                .putExtra("type", 1)).getWindow().getDecorView());
        assertTrue(wechat, wechat.contains("微信授权") && wechat.contains("微信账号用于提现"));
        String evaluate = AppDriver.texts(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HealthPlanEvaluateActivity.class)).getWindow().getDecorView());
        assertTrue(evaluate, evaluate.contains("提交"));

        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HealthyFragment()).commitNow();
        AppDriver.settle(100);
        AppDriver.tapText(host.getWindow().getDecorView(), "健康圈");
        assertTrue(AppDriver.follow() instanceof HealthyCircleActivity);
    }
}
