package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import selrenix.cn.com.activity.healthplan.activity.HealthPlanDetailsActivity;
import selrenix.cn.com.activity.healthplan.activity.SuspendPlanActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.HealthListBean;
import selrenix.cn.com.rxhttp.IHttp;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;

/** G4-G8: a user follows a plan in its details screen: starts it, sets a reminder, gives it up, re-uses it, deletes it, edits it. */
@RunWith(RobolectricTestRunner.class)
public class PlanDetailsTest {

    static final String SLEEP = "{\"content\":[{\"name\":\"早睡计划\",\"type\":21,\"dates\":\"22:30\",\"time\":\"8\",\"share\":1}]}";

    /** A 3-day sleep plan from today in the user's library, made through the app's IHttp as the editor makes it. */
    static String libraryPlan(String uid, String title) {
        IHttp http = RetrofitHttp.getInstance();
        String today = PlansTest.today();
        String id = PlansTest.ok(http.healthMain(uid, title, 6, 0, today, selrenix.cn.com.util.AbDateUtil.getAppointString(new java.util.Date(), 2)).toBlocking().first());
        PlansTest.ok(http.healthDetail(uid, id, 6, "", today, SLEEP, "1").toBlocking().first());
        PlansTest.ok(http.healthDetailTempToFormal(uid, id, 6, 0).toBlocking().first());
        return id;
    }

    static List<HealthListBean> plans(String uid, int status, int plantype) {
        return PlansTest.ok(RetrofitHttp.getInstance().gethealthList(uid, status, plantype, null, 1).toBlocking().first());
    }

    static View tab(Activity list, int index) {
        Fragment f = ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + index);
        return f.getView();
    }

    /** Taps the tab, then the plan's row in it; answers the details screen and the intent that started it. */
    static Object[] openRow(Activity list, String tabName, int index, String title) {
        AppDriver.tapText(list.getWindow().getDecorView(), tabName);
        PlansTest.frames(list);
        AppDriver.waitFor(title + " in " + tabName, () -> AppDriver.findText(tab(list, index), title) != null);
        AppDriver.tapText(tab(list, index), title);
        Intent request = AppDriver.peekStarted();
        Activity details = AppDriver.follow();
        assertTrue(details instanceof HealthPlanDetailsActivity);
        AppDriver.waitFor("the plan's days", () -> AppDriver.texts(details.getWindow().getDecorView()).contains("早睡计划"));
        return new Object[]{details, request};
    }

    static String screen(Activity a) {
        return AppDriver.texts(a.getWindow().getDecorView());
    }

    @Test
    public void userStartsAPlanAndSetsAReminder() {
        selrenix.cn.com.activity.HomeActivity home = AppDriver.openHome("13700120011", "1");
        String uid = ((Friend) SpUtils.getObject("friendbean")).getUser_uniq();
        libraryPlan(uid, "三天早睡");
        Activity list = PlansTest.openPlans(home);

        Object[] opened = openRow(list, "计划库", 3, "三天早睡");
        Activity details = (Activity) opened[0];
        assertTrue(screen(details).contains("共3天"));
        assertTrue(screen(details).contains("8小时"));
        AppDriver.tapText(details.getWindow().getDecorView(), "执行计划");
        AppDriver.waitFor("started", details::isFinishing);
        assertEquals("执行成功", ShadowToast.getTextOfLatestToast());
        PlansTest.deliver(list, (Intent) opened[1], details);
        List<HealthListBean> running = plans(uid, 1, 2);
        assertEquals(1, running.size());
        assertEquals(PlansTest.today(), running.get(0).getStart_time());
        AppDriver.waitFor("执行中 lists it", () -> AppDriver.findText(tab(list, 0), "三天早睡") != null);

        opened = openRow(list, "执行中", 0, "三天早睡");
        details = (Activity) opened[0];
        assertTrue(screen(details).contains("未打卡"));
        AppDriver.tapText(details.getWindow().getDecorView(), "提醒");
        PlansTest.tapInDialog("确定");
        AppDriver.waitFor("reminder on", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("提醒已开启"));
        Switch on = (Switch) AppDriver.shown(details.getWindow().getDecorView(), R.id.switch_msg);
        assertTrue(on.isChecked());
        assertTrue(screen(details).contains("12:00"));
        Object day = PlansTest.ok(RetrofitHttp.getInstance().showHealthDetail(uid, running.get(0).getId(), PlansTest.today(), 2).toBlocking().first()).getContent();
        String json = new Gson().toJson(day);
        assertTrue(json, json.contains("\"is_open_remind\":1") && json.contains("\"remind_time\":[\"12:00\"]"));

        RecyclerView strip = details.findViewById(R.id.recyclerview_details);
        AppDriver.tap(strip.getChildAt(1));
        AppDriver.settle(500);
        assertTrue(screen(details).contains("早睡计划"));
        assertTrue("a later day is not checked in yet", !screen(details).contains("未打卡"));
    }

    @Test
    public void userGivesUpAPlanReusesItAndDeletesTheLibraryPlan() {
        selrenix.cn.com.activity.HomeActivity home = AppDriver.openHome("13700120012", "1");
        String uid = ((Friend) SpUtils.getObject("friendbean")).getUser_uniq();
        String library = libraryPlan(uid, "三天早睡");
        PlansTest.ok(RetrofitHttp.getInstance().updateHealthStatus(uid, library, "1", PlansTest.today(), "", "").toBlocking().first());
        Activity list = PlansTest.openPlans(home);

        Object[] opened = openRow(list, "执行中", 0, "三天早睡");
        Activity details = (Activity) opened[0];
        AppDriver.tap(details, R.id.img_base_layout_right);
        PlansTest.tapInDialog("停止计划");
        Intent toStop = AppDriver.peekStarted();
        Activity stop = AppDriver.follow();
        assertTrue(stop instanceof SuspendPlanActivity);
        AppDriver.tap(stop, R.id.tv_base_layout_right);
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        AppDriver.tapText(stop.getWindow().getDecorView(), "其他原因");
        ((EditText) stop.findViewById(R.id.edit_radio4)).setText("出差一周");
        AppDriver.tap(stop, R.id.tv_base_layout_right);
        AppDriver.waitFor("given up", stop::isFinishing);
        assertEquals("已放弃", ShadowToast.getTextOfLatestToast());
        PlansTest.deliver(details, toStop, stop);
        PlansTest.deliver(list, (Intent) opened[1], details);
        assertTrue(plans(uid, 1, 2).isEmpty());
        assertEquals(1, plans(uid, 3, 2).size());
        AppDriver.waitFor("已放弃 lists it", () -> AppDriver.findText(tab(list, 2), "三天早睡") != null);

        opened = openRow(list, "已放弃", 2, "三天早睡");
        details = (Activity) opened[0];
        AppDriver.tapText(details.getWindow().getDecorView(), "复用计划");
        DatePickerDialog date = (DatePickerDialog) PlansTest.latestDialog();
        AppDriver.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        Activity reused = details;
        AppDriver.waitFor("re-used", reused::isFinishing);
        PlansTest.deliver(list, (Intent) opened[1], details);
        assertEquals(1, plans(uid, 1, 2).size());
        AppDriver.waitFor("执行中 lists it again", () -> AppDriver.findText(tab(list, 0), "三天早睡") != null);

        opened = openRow(list, "计划库", 3, "三天早睡");
        details = (Activity) opened[0];
        AppDriver.tap(details, R.id.img_base_layout_right);
        PlansTest.tapInDialog("删除计划");
        Activity deleted = details;
        AppDriver.waitFor("deleted", deleted::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(plans(uid, 0, 1).isEmpty());
        assertEquals("the running plan stays", 1, plans(uid, 1, 2).size());
    }

    @Test
    public void userEditsTheFirstDayOfALibraryPlan() {
        selrenix.cn.com.activity.HomeActivity home = AppDriver.openHome("13700120013", "1");
        String uid = ((Friend) SpUtils.getObject("friendbean")).getUser_uniq();
        String id = libraryPlan(uid, "三天早睡");
        Activity list = PlansTest.openPlans(home);

        Object[] opened = openRow(list, "计划库", 3, "三天早睡");
        Activity details = (Activity) opened[0];
        AppDriver.tap(details, R.id.img_base_layout_right);
        PlansTest.tapInDialog("编辑计划");
        Intent toEditor = AppDriver.peekStarted();
        Activity editor = AppDriver.follow();
        assertTrue(editor instanceof selrenix.cn.com.activity.healthplan.activity.AddHeslthPlansActivity);
        AppDriver.waitFor("day 1 loaded", () -> screen(editor).contains("睡8小时"));
        AppDriver.tap(AppDriver.shown(editor.getWindow().getDecorView(), R.id.rl_siesta));
        android.app.Dialog pop = PlansTest.latestDialog();
        AppDriver.tap(pop.findViewById(R.id.rl_task_center));
        PlansTest.tapInDialog("确定");
        ((EditText) pop.findViewById(R.id.et_everyday_frequencye)).setText("30");
        AppDriver.tap(pop.findViewById(R.id.bt_sleep_complete));
        assertTrue(screen(editor).contains("睡30分钟"));
        AppDriver.tap(editor, R.id.tv_base_layout_right);
        AppDriver.waitFor("saved", editor::isFinishing);
        PlansTest.deliver(details, toEditor, editor);
        assertTrue(details.isFinishing());

        String day1 = new Gson().toJson(PlansTest.ok(RetrofitHttp.getInstance().showHealthDetail(uid, id, PlansTest.today(), 1).toBlocking().first()).getContent());
        assertTrue(day1, day1.contains("午睡计划") && day1.contains("早睡计划"));
        String day2 = new Gson().toJson(PlansTest.ok(RetrofitHttp.getInstance().showHealthDetail(uid, id,
                selrenix.cn.com.util.AbDateUtil.getAppointString(new java.util.Date(), 1), 1).toBlocking().first()).getContent());
        assertTrue(day2, day2.contains("早睡计划") && !day2.contains("午睡计划"));
    }
}
