package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static selrenix.cn.com.LoginTest.choose;
import static selrenix.cn.com.LoginTest.code;
import static selrenix.cn.com.LoginTest.saved;
import static selrenix.cn.com.LoginTest.tap;
import static selrenix.cn.com.LoginTest.type;
import static selrenix.cn.com.LoginTest.waitForStart;
import static selrenix.cn.com.LoginTest.waitForToast;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selrenix.cn.com.activity.ExpertPerfectMultiActivity;
import selrenix.cn.com.activity.ExpertPositionActivity;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.NewLoginActivity;
import selrenix.cn.com.activity.RegisterActivity;
import selrenix.cn.com.activity.healthycircle.activity.PhotoSelectActivity;
import selrenix.cn.com.activity.mine.activity.AuthenExpActivity;
import selrenix.cn.com.activity.mine.activity.InputExpInfoActivity;
import selrenix.cn.com.activity.mine.activity.AuthenExpertActivity;
import selrenix.cn.com.activity.mine.activity.ChooseExpertActivity;
import selrenix.cn.com.activity.mine.activity.ChooseIndentityActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** Jobs A6, A7 and A8: a new account, finished as a normal user or signed up as an expert. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /** A photo in the phone's shared storage, where the app expects the gallery's files. */
    private static final File PHOTO = new File("/storage/emulated/0/DCIM/Camera/certificate.png");

    /** The gallery (MediaStore) of the phone: one photo. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            if (uri.getPath().contains("images")) {
                c.addRow(new Object[]{PHOTO.getPath()});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        AppDriver.server();
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        for (File f = PHOTO; f != null && !f.getPath().equals("/"); f = f.getParentFile()) {
            f.delete(); // the photo, then the folders made for it while they are empty
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** NewLoginActivity → 快速注册 → RegisterActivity: registers the phone and answers the identity dialog. */
    private static void register(String phone, String identity) {
        NewLoginActivity login = LoginTest.loginScreen();
        tap(login, R.id.bt_fast_register);
        RegisterActivity reg = (RegisterActivity) AppDriver.follow();
        type(reg, R.id.registe_user_phone, phone);
        tap(reg, R.id.bt_new_code);
        type(reg, R.id.new_registe_user_cord, code(phone, 1));
        type(reg, R.id.new_log_user_password, "pass123");
        tap(reg, R.id.bt_send);
        choose(identity);
    }

    private static void layout(Activity a) {
        AppDriver.advance(Duration.ofMillis(100));
    }

    @Test
    public void a6a7RegisteredNormalUserChoosesNicknameAndSexThenHome() {
        register("13920000001", "普通用户");
        ChooseIndentityActivity info = (ChooseIndentityActivity) AppDriver.follow();
        type(info, R.id.nick_input, "小红");
        tap(info, R.id.radio_label_wmen);
        tap(info, R.id.submit);
        assertEquals(HomeActivity.class, waitForStart());
        Friend me = saved();
        assertEquals("小红", me.getNickname());
        assertEquals("2", me.getSex());
        assertEquals("1", me.getType());
        assertTrue(AppDriver.follow() instanceof HomeActivity);
    }

    @Test
    public void a6a8RegisteredExpertFillsTheFormAndCertificationThenHome() throws Exception {
        register("13920000002", "专家医生");
        ChooseExpertActivity form = (ChooseExpertActivity) AppDriver.follow();
        tap(form, R.id.tv_sport);
        tap(form, R.id.tv_label_wmen);
        type(form, R.id.edt_doctor_name, "王芳");

        tap(form, R.id.rl_doctor_main_area);
        ExpertPerfectMultiActivity areas = (ExpertPerfectMultiActivity) AppDriver.follow();
        RecyclerView items = areas.findViewById(R.id.recyclerview1);
        AppDriver.waitFor("departments", () -> items.getAdapter().getItemCount() > 0);
        layout(areas);
        AppDriver.tap(items.getChildAt(0).findViewById(R.id.cb_disease_item)); // 术后康复
        ListView groups = areas.findViewById(R.id.ex_listview);
        AppDriver.tap(groups.getChildAt(1)); // 体能训练
        AppDriver.advance(Duration.ofMillis(300)); // a list answers a tap once the press has shown
        layout(areas);
        AppDriver.tap(items.getChildAt(1).findViewById(R.id.cb_disease_item)); // 力量训练
        tap(areas, R.id.tv_base_layout_right);
        assertTrue(text(form, R.id.tv_text_main_area).contains("力量训练"));

        tap(form, R.id.rl_doctor_main_position);
        ExpertPositionActivity parts = (ExpertPositionActivity) AppDriver.follow();
        GridView grid = parts.findViewById(R.id.grid_view);
        AppDriver.waitFor("body parts", () -> grid.getAdapter() != null);
        layout(parts);
        AppDriver.tap(grid.getChildAt(7).findViewById(R.id.cb_disease_item)); // 下肢
        tap(parts, R.id.tv_base_layout_right);
        assertEquals("下肢", text(form, R.id.tv_text_main_position));

        tap(form, R.id.tv_submit);
        assertEquals(AuthenExpertActivity.class, waitForStart());
        assertEquals("2", saved().getType());
        AuthenExpertActivity cert = (AuthenExpertActivity) AppDriver.follow();
        RecyclerView licences = cert.findViewById(R.id.recyclerview_zhiye_list);
        AppDriver.waitFor("expert info", () -> licences.getAdapter() != null);
        type(cert, R.id.edt_doctor_id, "11010519491231002X");
        tap(cert, R.id.rl_doctor_working_city);
        choose("确定");
        type(cert, R.id.edt_work_unit, "第一医院");
        type(cert, R.id.edt_work_adress, "长安街1号");

        PHOTO.getParentFile().mkdirs();
        Files.write(PHOTO.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Robolectric.setupContentProvider(Gallery.class, "media");
        layout(cert);
        AppDriver.tap(licences.getChildAt(0).findViewById(R.id.img_servicer));
        PhotoSelectActivity photos = (PhotoSelectActivity) AppDriver.follow();
        RecyclerView grid2 = photos.findViewById(R.id.mEasyRecylerView);
        layout(photos);
        AppDriver.tap(grid2.getChildAt(0).findViewById(R.id.image_mCheckBox));
        AppDriver.settle(50);
        tap(photos, R.id.tv_done);
        AppDriver.waitFor("photo in the licence list", () -> licences.getAdapter().getItemCount() == 2);

        tap(cert, R.id.bt_submit);
        assertEquals(HomeActivity.class, waitForStart());
        HomeActivity home = (HomeActivity) AppDriver.follow();

        // 我的 → 专家资料完善 → 专家认证 (待审核) → the certification screen in its review state
        tap(home, R.id.rl_home_bottom_4);
        AppDriver.settle(300);
        AppDriver.tapText(home.getSupportFragmentManager().findFragmentByTag("tab3").getView(), "专家资料完善");
        InputExpInfoActivity profile = (InputExpInfoActivity) AppDriver.follow();
        AppDriver.waitFor("certification state", () -> "待审核".equals(text(profile, R.id.text_authen_status)));
        tap(profile, R.id.authen_layout);
        AuthenExpActivity review = (AuthenExpActivity) AppDriver.follow();
        TextView state = review.findViewById(R.id.tv_review_status);
        AppDriver.waitFor("review state", () -> state.getText().length() > 0);
        assertEquals("等待认证中", state.getText().toString());
        assertEquals("11010519491231002X", text(review, R.id.tv_id_show));
        assertEquals("北京市北京市东城区", text(review, R.id.tv_word_city_show));
        Friend stored = RetrofitHttp.getInstance().getExpertInfo(saved().getUser_uniq(), "4").toBlocking().first().getData();
        assertTrue(stored.getZy_book().get(0).startsWith("/files/"));
    }

    static void refuses(Activity a, int button, String toast) {
        tap(a, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** What the register screen refuses, each check once, in the order the code makes them. */
    @Test
    public void registerScreenRefusesBadInput() {
        Accounts.signUp("13920000003", "pass123", "1");
        RegisterActivity reg = (RegisterActivity) AppDriver.start(RegisterActivity.startIntent(1));
        refuses(reg, R.id.bt_send, "手机号不能为空");
        type(reg, R.id.registe_user_phone, "1392000000");
        refuses(reg, R.id.bt_send, "手机号格式有误");
        type(reg, R.id.registe_user_phone, "13920000004");
        refuses(reg, R.id.bt_send, "验证码不能为空");
        type(reg, R.id.new_registe_user_cord, "123456");
        refuses(reg, R.id.bt_send, "密码不能为空");
        type(reg, R.id.new_log_user_password, "pass123");
        tap(reg, R.id.bt_send); // no code was asked for this phone
        waitForToast("验证码已失效，请重新获取");
        type(reg, R.id.registe_user_phone, "13920000003");
        tap(reg, R.id.bt_new_code);
        waitForToast("该手机号已注册");
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The identity forms refuse missing fields before anything is sent. */
    @Test
    public void identityFormsRefuseMissingFields() {
        Intent normal = new Intent(RuntimeEnvironment.getApplication(), ChooseIndentityActivity.class).putExtra("con_user_id", "10001");
        ChooseIndentityActivity info = (ChooseIndentityActivity) AppDriver.start(normal);
        refuses(info, R.id.submit, "请输入昵称");
        type(info, R.id.nick_input, "小明");
        refuses(info, R.id.submit, "请输入性别");

        Intent expert = new Intent(RuntimeEnvironment.getApplication(), ChooseExpertActivity.class).putExtra("con_user_id", "10001");
        ChooseExpertActivity form = (ChooseExpertActivity) AppDriver.start(expert);
        refuses(form, R.id.tv_submit, "请输入真实姓名");
        type(form, R.id.edt_doctor_name, "王芳");
        refuses(form, R.id.tv_submit, "请输入擅长领域");
        assertNull(AppDriver.peekStarted());
    }

    /** The certification form refuses missing or malformed fields, and submitting without a photo. */
    @Test
    public void certificationRefusesMissingFields() {
        Accounts.signedIn("13920000005", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenExpertActivity.class).putExtra("from_activity", "ChooseExpertActivity");
        AuthenExpertActivity cert = (AuthenExpertActivity) AppDriver.start(intent);
        AppDriver.waitFor("expert info", () -> ((RecyclerView) cert.findViewById(R.id.recyclerview_zhiye_list)).getAdapter() != null);
        refuses(cert, R.id.bt_submit, "请输入身份证号码");
        type(cert, R.id.edt_doctor_id, "110105194912310021");
        refuses(cert, R.id.bt_submit, "请出入正确的身份证号码");
        type(cert, R.id.edt_doctor_id, "11010519491231002X");
        refuses(cert, R.id.bt_submit, "请输入工作城市");
        tap(cert, R.id.rl_doctor_working_city);
        choose("确定");
        assertEquals("第一医院", text(cert, R.id.edt_work_unit)); // the hospital given at sign-up
        type(cert, R.id.edt_work_unit, "");
        refuses(cert, R.id.bt_submit, "请输入工作单位");
        type(cert, R.id.edt_work_unit, "第一医院");
        refuses(cert, R.id.bt_submit, "请输入工作地址");
        type(cert, R.id.edt_work_adress, "长安街1号");
        refuses(cert, R.id.bt_submit, "请上传至少一张照片");
        assertNull(AppDriver.peekStarted());
    }

    /** When the expert info could not be fetched, a filled-in certification is refused with a toast. */
    @Test
    public void certificationWithoutExpertInfoIsRefused() {
        Accounts.signedIn("13920000006", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenExpertActivity.class).putExtra("from_activity", "ChooseExpertActivity");
        AuthenExpertActivity cert = (AuthenExpertActivity) AppDriver.start(intent);
        AppDriver.settle(500); // the stand-in refuses the expert info of an account that is not an expert
        assertNull(((RecyclerView) cert.findViewById(R.id.recyclerview_zhiye_list)).getAdapter());
        type(cert, R.id.edt_doctor_id, "11010519491231002X");
        tap(cert, R.id.rl_doctor_working_city);
        choose("确定");
        type(cert, R.id.edt_work_unit, "第一医院");
        type(cert, R.id.edt_work_adress, "长安街1号");
        refuses(cert, R.id.bt_submit, "上传失败");
        assertFalse(cert.isFinishing());
        assertNull(AppDriver.peekStarted());
    }
}
