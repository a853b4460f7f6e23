package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selrenix.cn.com.activity.AddHealthRecordsActivity;
import selrenix.cn.com.activity.BloodSugarAndPerssureActivity;
import selrenix.cn.com.activity.CurrentDiseaseActivity;
import selrenix.cn.com.activity.FamilyHistoryActivity;
import selrenix.cn.com.activity.HealthRecordActivity;
import selrenix.cn.com.activity.HealthRecordUploadActivity;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.MedicalHistoryActivity;
import selrenix.cn.com.activity.MedicalHistoryTimeActivity;
import selrenix.cn.com.activity.SelectPeopleActivity;
import selrenix.cn.com.activity.SendRecordsActivity;
import selrenix.cn.com.activity.WebViewActivity;
import selrenix.cn.com.activity.healthycircle.activity.CameraActivity;
import selrenix.cn.com.activity.healthycircle.activity.ClockDialogActivity;
import selrenix.cn.com.base.UserArchivesBean;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.UserMembersBean;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/**
 * F1–F8: the health record, from Home tab 3 (我的) → 健康档案: browse, add/edit/delete a family member, blood pressure
 * and sugar, current illnesses, the three histories, report pictures, the physique test, sending a record into a chat.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /** Signs in, opens Home, tab 3 (我的) and 健康档案. */
    private static HealthRecordActivity openRecord(String phone) {
        AppDriver.grantPermissions();
        Accounts.signedIn(phone, "1");
        AppDriver.launch();
        AppDriver.advance(Duration.ofSeconds(3));
        AppDriver.waitFor("Home", () -> AppDriver.peekStarted() != null);
        HomeActivity home = (HomeActivity) AppDriver.follow();
        AppDriver.tap(home, R.id.rl_home_bottom_4);
        AppDriver.settle(300);
        AppDriver.tap(home, R.id.rl_my_health_archives);
        HealthRecordActivity record = (HealthRecordActivity) AppDriver.follow();
        AppDriver.settle(500);
        return record;
    }


    /** The request of the screen opened last, to hand its result back to its caller. */
    private static Intent request;

    /** Taps a shown text (a record item's title, a button) and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(View root, String text) {
        AppDriver.tapText(root, text);
        request = AppDriver.peekStarted();
        assertNotNull("nothing opened by " + text, request);
        return (T) AppDriver.follow();
    }

    /** The screen has finished: its result goes back to the caller, as the system does. */
    private static void back(Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppDriver.settle(500);
    }

    /** A finger drags the page's list of record items up until the item with this title is in the window. */
    private static void scrollTo(HealthRecordActivity record, String title) {
        for (int i = 0; i < 10 && onScreen(root(record), title) == null; i++) {
            ListView list = findList(root(record));
            Rect r = new Rect();
            assertTrue(list.getGlobalVisibleRect(r));
            View root = list.getRootView();
            long t = SystemClock.uptimeMillis();
            float x = r.exactCenterX(), from = r.bottom - 10, to = r.top + r.height() / 2f;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int k = 1; k <= 10; k++) {
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 50, MotionEvent.ACTION_MOVE, x, from - (from - to) * k / 10, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, to, 0));
            AppDriver.advance(Duration.ofMillis(500));
            AppDriver.settle(50);
        }
        assertNotNull(title + " not reached", onScreen(root(record), title));
    }

    /** The list of the banner page in the window. */
    private static ListView findList(View v) {
        if (v instanceof ListView && v.isShown() && v.getGlobalVisibleRect(new Rect())) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** A finger drags the picker up by this many rows (each 40dp) and lets go. */
    private static void drag(View picker, int rows) {
        Rect r = new Rect();
        assertTrue(picker.isShown() && picker.getGlobalVisibleRect(r));
        float step = 40 * picker.getResources().getDisplayMetrics().density;
        View root = picker.getRootView();
        long t = SystemClock.uptimeMillis();
        float x = r.exactCenterX(), y = r.exactCenterY();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= rows; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y - i * step, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + rows + 1, MotionEvent.ACTION_UP, x, y - rows * step, 0));
        AppDriver.settle(50);
    }

    private static UserArchivesBean info(String archId) {
        return RetrofitHttp.getInstance().getUserArchivesInfo(MyApp.getMyInfo().getUser_uniq(), archId, null, "1")
                .toBlocking().first().getData();
    }

    /** The shown text that lies inside the window (the banner keeps its other pages beside it). */
    private static View onScreen(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())
                && v.getGlobalVisibleRect(new Rect())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = onScreen(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tapOnScreen(Activity a, String text) {
        View v = onScreen(root(a), text);
        assertNotNull("no \"" + text + "\" in the window", v);
        AppDriver.tap(v);
    }

    /** A finger swipes the member banner one page on (right to left). */
    private static void swipeLeft(HealthRecordActivity record) {
        View pager = record.findViewById(R.id.banner);
        Rect r = new Rect();
        assertTrue(pager.getGlobalVisibleRect(r));
        View root = pager.getRootView();
        long t = SystemClock.uptimeMillis();
        float y = r.exactCenterY();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.right - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, r.right - 10 - i * (r.width() - 20) / 10f, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, r.left + 10, y, 0));
        AppDriver.advance(Duration.ofSeconds(1));
        AppDriver.settle(200);
    }

    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void back(Activity caller, Activity done, Intent req) {
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(req, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppDriver.settle(500);
    }

    private static void collectPickers(View v, List<android.widget.NumberPicker> out) {
        if (v instanceof android.widget.NumberPicker) out.add((android.widget.NumberPicker) v);
        else if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                collectPickers(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /** In the year dialog, a finger taps the row below the middle of each wheel so many times (each turns it one year back), then 确定. */
    private static void pickYears(int startTaps, int endTaps) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        collectPickers(dialog, wheels);
        int[] taps = {startTaps, endTaps};
        for (int w = 0; w < 2; w++) {
            android.widget.NumberPicker wheel = wheels.get(w);
            for (int i = 0; i < taps[w]; i++) {
                Rect r = new Rect();
                assertTrue(wheel.getGlobalVisibleRect(r));
                long t = SystemClock.uptimeMillis();
                float x = r.exactCenterX(), y = r.bottom - r.height() / 6f;
                View root = wheel.getRootView();
                root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
                for (int f = 0; f < 40; f++) { // the frames that draw the wheel turning
                    AppDriver.advance(Duration.ofMillis(16));
                    wheel.computeScroll();
                }
            }
        }
        AppDriver.tapText(dialog, "确定");
    }

    /** In the camera screen: 拍照, and the system camera answers with the picture it took. */
    private static void takePhoto(CameraActivity camera) {
        AppDriver.tap(camera, R.id.tv_camera_take_photo);
        org.robolectric.shadows.ShadowActivity.IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the camera app is the system's: it is not started here
        }
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        AppDriver.advance(Duration.ofMillis(100)); // the next frame draws what the picture changed
        AppDriver.settle(100);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static List<UserMembersBean> members() {
        return RetrofitHttp.getInstance().getUserMembers(MyApp.getMyInfo().getUser_uniq()).toBlocking().first().getData();
    }

    @Test
    public void f1BrowseMyRecord() {
        HealthRecordActivity record = openRecord("13700081001");
        String shown = AppDriver.texts(root(record));
        assertTrue(shown.contains("小明"));
        assertTrue(shown.contains("血压"));
        assertTrue(shown.contains("待完善"));
        List<UserMembersBean> members = members();
        assertEquals(1, members.size());
        assertEquals("1", members.get(0).getIs_not_del());
        assertEquals(9, members.get(0).getBody().size());
    }

    @Test
    public void f3BloodPressureAndSugar() {
        HealthRecordActivity record = openRecord("13700081003");
        BloodSugarAndPerssureActivity bp = open(root(record), "血压");
        assertTrue(AppDriver.texts(root(bp)).contains("高压"));
        drag(bp.findViewById(R.id.picker_01_horizontal), 40); // 80 -> 120
        drag(bp.findViewById(R.id.picker_02_horizontal), 30); // 50 -> 80
        AppDriver.tap(bp, R.id.bt_complete);
        AppDriver.waitFor("saved", bp::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        back(record, bp);
        assertTrue(AppDriver.texts(root(record)).contains("高压120mmHg 低压80mmHg"));
        String arch = members().get(0).getId();
        assertEquals("120,80", info(arch).getBlood_pressure());

        BloodSugarAndPerssureActivity sugar = open(root(record), "血糖");
        assertTrue(AppDriver.texts(root(sugar)).contains("空腹"));
        drag(sugar.findViewById(R.id.picker_01_horizontal), 40); // 1.1 -> 5.1
        drag(sugar.findViewById(R.id.picker_02_horizontal), 20); // 3.9 -> 5.9
        AppDriver.tap(sugar, R.id.bt_complete);
        AppDriver.waitFor("saved", sugar::isFinishing);
        back(record, sugar);
        assertEquals("5.1,5.9", info(arch).getBlood_sugar());
        assertTrue(AppDriver.texts(root(record)).contains("5.1,5.9"));

        // Opened again, the pressure screen starts at the stored values.
        BloodSugarAndPerssureActivity again = open(root(record), "血压");
        AppDriver.settle(300);
        AppDriver.tap(again, R.id.bt_complete);
        AppDriver.waitFor("saved", again::isFinishing);
        assertEquals("120,80", info(arch).getBlood_pressure());
    }

    @Test
    public void f4CurrentIllnesses() {
        HealthRecordActivity record = openRecord("13700081004");
        CurrentDiseaseActivity cd = open(root(record), "目前病症");
        View submit = cd.findViewById(R.id.bt_submit);
        ((EditText) cd.findViewById(R.id.disease_name)).setText("高血压");
        ((EditText) cd.findViewById(R.id.et_disease_time)).setText("3年");
        assertFalse("a row with an empty field cannot be sent", submit.isEnabled());
        ((EditText) cd.findViewById(R.id.et_take_drugs)).setText("硝苯地平");
        assertTrue(submit.isEnabled());
        AppDriver.tapText(root(cd), "+ 添加病症");
        assertFalse("the new empty row holds the submit back", submit.isEnabled());
        AppDriver.tapText(root(cd), "+ 添加病症");
        AppDriver.tapText(root(cd), "+ 添加病症");
        assertEquals("您已添加到最大项", ShadowToast.getTextOfLatestToast());
        android.widget.LinearLayout rows = cd.findViewById(R.id.add_disease);
        assertEquals(3, rows.getChildCount());
        AppDriver.tap(rows.getChildAt(2).findViewById(R.id.ic_delect)); // empty rows go at once
        AppDriver.tap(rows.getChildAt(1).findViewById(R.id.ic_delect));
        assertEquals(1, rows.getChildCount());
        assertTrue(submit.isEnabled());
        AppDriver.tap(submit);
        AppDriver.waitFor("saved", cd::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        back(record, cd);
        assertTrue(AppDriver.texts(root(record)).contains("高血压 3年 硝苯地平"));
        UserArchivesBean saved = info(members().get(0).getId());
        assertEquals(1, saved.getCurrent_illness().size());
        assertEquals("硝苯地平", saved.getCurrent_illness().get(0).getContent());
    }

    @Test
    public void f2AddEditAndDeleteAFamilyMember() {
        HealthRecordActivity record = openRecord("13700081002");
        swipeLeft(record);
        AddHealthRecordsActivity add = open(root(record), "添加档案");
        assertTrue(AppDriver.texts(root(add)).contains("添加档案"));
        AppDriver.tap(add, R.id.bt_submit);
        assertEquals("请输入姓名", lastToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("老王");
        AppDriver.tap(add, R.id.bt_submit);
        assertEquals("请选择性别", lastToast());
        AppDriver.tap(add, R.id.rb_man);
        AppDriver.tap(add, R.id.bt_submit);
        assertEquals("请输入年龄", lastToast());
        ((EditText) add.findViewById(R.id.et_age)).setText("200");
        AppDriver.tap(add, R.id.bt_submit);
        assertEquals("请选择与您的关系", lastToast());
        AppDriver.tap(add, R.id.rl_relationship);
        AppDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "父亲");
        assertEquals("父亲", ((android.widget.TextView) add.findViewById(R.id.tv_relationship)).getText().toString());
        AppDriver.tap(add, R.id.bt_submit);
        AppDriver.settle(500);
        assertEquals("年龄超出范围", lastToast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.et_age)).setText("62");
        ((EditText) add.findViewById(R.id.et_height)).setText("172");
        ((EditText) add.findViewById(R.id.et_weight)).setText("70");
        AppDriver.tap(add, R.id.bt_submit);
        AppDriver.waitFor("saved", add::isFinishing);
        assertEquals("添加成功", lastToast());
        back(record, add);
        List<UserMembersBean> members = members();
        assertEquals(2, members.size());
        assertEquals("老王", members.get(1).getUsrname());
        assertEquals("0", members.get(1).getIs_not_del());
        String shown = AppDriver.texts(root(record));
        assertTrue(shown.contains("老王") && shown.contains("172cm") && shown.contains("70kg"));

        // The new member's page is shown: edit its weight.
        AddHealthRecordsActivity edit = open(onScreen(root(record), "编辑档案"), "编辑档案");
        assertTrue(AppDriver.texts(root(edit)).contains("编辑档案"));
        assertEquals("老王", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_weight)).setText("68");
        AppDriver.tap(edit, R.id.bt_submit);
        AppDriver.waitFor("saved", edit::isFinishing);
        assertEquals("修改成功", lastToast());
        back(record, edit);
        assertEquals("68", members().get(1).getWeights());

        // And delete it.
        AddHealthRecordsActivity del = open(onScreen(root(record), "编辑档案"), "编辑档案");
        AppDriver.tap(del, R.id.bt_delete);
        AppDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppDriver.waitFor("deleted", del::isFinishing);
        assertEquals("删除成功", lastToast());
        back(record, del);
        assertEquals(1, members().size());
    }

    @Test
    public void f5MajorFamilyAndAllergyHistory() {
        HealthRecordActivity record = openRecord("13700081005");
        String arch = members().get(0).getId();
        int year = java.time.Year.now().getValue();

        scrollTo(record, "重大病史");
        MedicalHistoryActivity major = open(root(record), "重大病史");
        Intent toMajor = request;
        AppDriver.tapText(root(major), "高血压");
        AppDriver.tapText(root(major), "糖尿病");
        MedicalHistoryTimeActivity time = open(root(major), "下一步");
        Intent toTime = request;
        View submit = time.findViewById(R.id.bt_submit);
        assertFalse("years not chosen yet", submit.isEnabled());
        AppDriver.tapText(root(time), "高血压");
        pickYears(2, 3); // ill since this year, well again last year
        assertEquals("患病时间不能大于康复是时间", lastToast());
        assertFalse(submit.isEnabled());
        AppDriver.tapText(root(time), "高血压");
        pickYears(4, 3);
        AppDriver.tapText(root(time), "糖尿病");
        pickYears(0, 0);
        String shown = AppDriver.texts(root(time));
        assertTrue(shown, shown.contains((year - 2) + "—" + (year - 1)) && shown.contains("不确定—不确定"));
        AppDriver.tap(submit);
        AppDriver.waitFor("saved", time::isFinishing);
        assertEquals("提交成功", lastToast());
        back(major, time, toTime);
        back(record, major, toMajor);

        scrollTo(record, "家族史");
        MedicalHistoryActivity family = open(root(record), "家族史");
        toMajor = request;
        AppDriver.tapText(root(family), "冠心病");
        FamilyHistoryActivity relatives = open(root(family), "下一步");
        toTime = request;
        AppDriver.tapText(root(relatives), "母亲");
        assertFalse("no count chosen: no relative can be ticked", ((android.widget.CheckBox) AppDriver.findText(root(relatives), "母亲")).isChecked());
        AppDriver.tapText(root(relatives), "1人");
        AppDriver.tapText(root(relatives), "父亲");
        AppDriver.tapText(root(relatives), "母亲");
        assertFalse("one relative only", ((android.widget.CheckBox) AppDriver.findText(root(relatives), "母亲")).isChecked());
        AppDriver.tapText(root(relatives), "完成");
        AppDriver.waitFor("saved", relatives::isFinishing);
        back(family, relatives, toTime);
        back(record, family, toMajor);

        scrollTo(record, "过敏史");
        MedicalHistoryActivity allergy = open(root(record), "过敏史");
        AppDriver.tapText(root(allergy), "青霉素");
        AppDriver.tapText(root(allergy), "花粉");
        AppDriver.tapText(root(allergy), "提交");
        AppDriver.waitFor("saved", allergy::isFinishing);
        back(record, allergy);

        UserArchivesBean saved = info(arch);
        assertEquals(2, saved.getMajor_medical_history_name().size());
        assertEquals(1, saved.getFamily_history_name().size());
        assertEquals("[1]", saved.getFamily_history_name().get(0).getShips().toString());
        assertEquals(2, saved.getAllergic_history_name().size());
        List<UserMembersBean> members = members();
        assertTrue(members.get(0).getBody().get(3).getDisplayContent().contains("高血压 " + (year - 2) + "—" + (year - 1)));
        assertEquals("[冠心病（父亲）]", members.get(0).getBody().get(4).getDisplayContent().toString());
        scrollTo(record, "家族史");
        shown = AppDriver.texts(root(record));
        assertTrue(shown, shown.contains("冠心病（父亲）") && shown.contains("青霉素"));
    }

    @Test
    public void f6UploadReportPictures() {
        HealthRecordActivity record = openRecord("13700081006");
        String arch = members().get(0).getId();
        scrollTo(record, "微量元素");
        HealthRecordUploadActivity upload = open(root(record), "微量元素");
        Intent toUpload = request;
        assertTrue(AppDriver.texts(root(upload)).contains("微量元素化验单"));
        android.widget.GridView grid = upload.findViewById(R.id.grid_image);
        for (int i = 0; i < 2; i++) {
            AppDriver.tap(grid.getChildAt(grid.getChildCount() - 1)); // the add tile
            AppDriver.advance(Duration.ofMillis(300)); // a list takes a tap as an item click once the press has shown
            ClockDialogActivity sheet = (ClockDialogActivity) AppDriver.follow();
            String choices = AppDriver.texts(root(sheet));
            assertTrue(choices, choices.contains("拍摄") && choices.contains("从手机相册选择"));
            CameraActivity camera = open(root(sheet), "拍摄");
            takePhoto(camera);
            assertTrue(camera.isFinishing());
        }
        assertEquals("two pictures and the add tile", 3, grid.getAdapter().getCount());
        // The first picture in the preview: deleted there.
        AppDriver.tap(grid.getChildAt(0));
        AppDriver.advance(Duration.ofMillis(300));
        request = AppDriver.peekStarted();
        Activity preview = AppDriver.follow();
        assertTrue(preview instanceof selrenix.cn.com.activity.SelectImgActivity);
        assertTrue(AppDriver.texts(root(preview)).contains("1/2"));
        AppDriver.tap(preview, R.id.toolbar_menu_right);
        AppDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(AppDriver.texts(root(preview)).contains("1/1"));
        AppDriver.tap(preview, R.id.tv_cancel);
        back(upload, preview);
        AppDriver.advance(Duration.ofMillis(100));
        assertEquals("one picture and the add tile", 2, grid.getAdapter().getCount());
        AppDriver.tapText(root(upload), "完成");
        AppDriver.waitFor("saved", upload::isFinishing);
        assertEquals("提交成功", lastToast());
        back(record, upload, toUpload);
        List<String> pictures = members().get(0).getBody().get(7).getDisplayContent();
        assertEquals(1, pictures.size());
        assertTrue(pictures.get(0).contains("/files/"));
        assertTrue(info(arch).getTrace_element().contains(pictures.get(0)));

        // Opened again, the report keeps its picture and takes one more.
        scrollTo(record, "微量元素");
        upload = open(root(record), "微量元素");
        toUpload = request;
        grid = upload.findViewById(R.id.grid_image);
        assertEquals("the stored picture and the add tile", 2, grid.getAdapter().getCount());
        AppDriver.tap(grid.getChildAt(1));
        AppDriver.advance(Duration.ofMillis(300));
        takePhoto(open(root(AppDriver.follow()), "拍摄"));
        AppDriver.tapText(root(upload), "完成");
        AppDriver.waitFor("saved", upload::isFinishing);
        back(record, upload, toUpload);
        List<String> both = members().get(0).getBody().get(7).getDisplayContent();
        assertEquals(2, both.size());
        assertEquals(pictures.get(0), both.get(0));
    }

    @Test
    public void f7PhysiqueTestPage() throws Exception {
        HealthRecordActivity record = openRecord("13700081007");
        scrollTo(record, "体质测试");
        WebViewActivity web = open(root(record), "体质测试");
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_act_webview)).getLastLoadedUrl();
        assertEquals(members().get(0).getBody().get(6).getPhysiqueTestURL(), url);
        assertTrue(url, url.startsWith(AppDriver.server().baseUrl()));
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        String html = new String(page.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<title>体质测试</title>"));
    }

    private static List<io.rong.imlib.model.Message> chat(String im) {
        return io.rong.imlib.ChatStore.get().getMessages(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, im);
    }

    /** 发送档案 → tick the items → 发送 → the recent chat with the peer → 确定 in the dialog. */
    private static SelectPeopleActivity sendTo(HealthRecordActivity record, String member, boolean all, int untick) {
        SendRecordsActivity send = open(root(record), "发送档案");
        Intent toPeople;
        if (member != null) { // whose record: chosen in the pop under the title
            AppDriver.tapText(root(send), "发送小明档案");
            android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            AppDriver.tapText(pop.getContentView(), member + "的档案");
            AppDriver.advance(Duration.ofMillis(300));
            assertFalse(pop.isShowing());
        }
        String name = member == null ? "小明" : member;
        assertTrue(AppDriver.texts(root(send)).contains("发送" + name + "档案"));
        if (!all) AppDriver.tap(send, R.id.bt_share_whole);
        if (untick >= 0) {
            ListView rows = send.findViewById(R.id.list_records);
            AppDriver.tap(rows.getChildAt(untick).findViewById(R.id.checkbox_item));
        }
        SelectPeopleActivity people = open(root(send), "发送");
        toPeople = request;
        AppDriver.settle(500);
        AppDriver.tapText(root(people), "王医生"); // the recent chat with the peer, an expert
        AppDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送");
        AppDriver.settle(800);
        if (people.isFinishing()) back(send, people, toPeople);
        return people;
    }

    @Test
    public void f8SendMyRecordIntoAChat() {
        AppDriver.server();
        Friend peer = Accounts.signUp("13700081081", "secret1", "2");
        HealthRecordActivity record = openRecord("13700081008");
        // An earlier chat with the peer: it is a recent conversation.
        io.rong.imkit.RongIM.getInstance().sendMessage(io.rong.imlib.model.Message.obtain(peer.getI_user_id(),
                io.rong.imlib.model.Conversation.ConversationType.PRIVATE, io.rong.message.TextMessage.obtain("你好")),
                null, null, (io.rong.imlib.IRongCallback.ISendMessageCallback) null);
        AppDriver.settle(200);

        // Nothing ticked: nothing is shared and no record goes into the chat.
        SelectPeopleActivity refused = sendTo(record, null, false, -1);
        assertFalse(refused.isFinishing());
        assertEquals(1, chat(peer.getI_user_id()).size());
        refused.finish();

        // A family member's record (added on 健康档案, F2), everything but the current illnesses.
        RetrofitHttp.getInstance().addArchives("", MyApp.getMyInfo().getUser_uniq(), "2", "王阿姨", "58", "2", "", "160", "55")
                .toBlocking().first();
        SelectPeopleActivity sent = sendTo(record, "王阿姨", true, 0);
        assertTrue(sent.isFinishing());
        assertEquals("发送成功", lastToast());
        List<io.rong.imlib.model.Message> messages = chat(peer.getI_user_id());
        assertEquals(2, messages.size());
        selrenix.cn.com.rongyun.message.CustomizeHealthFileMessage file =
                (selrenix.cn.com.rongyun.message.CustomizeHealthFileMessage) messages.get(1).getContent();
        UserMembersBean shared = new com.google.gson.Gson().fromJson(file.content, UserMembersBean.class);
        assertEquals("王阿姨", shared.getUsrname());
        // The peer opens it.
        selrenix.cn.com.bean.BrowseShareArchivesBean seen = RetrofitHttp.getInstance()
                .browseShareArchivesInfo(peer.getUser_uniq(), shared.getRecordid()).toBlocking().first().getData();
        assertEquals("王阿姨", seen.getNickname());
        assertEquals("160", seen.getHeight());
        assertEquals("[-]", seen.getBlood_pressure().toString());
        assertTrue(seen.getCurrent_illness().isEmpty());
    }
}
