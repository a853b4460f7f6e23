package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.healthplan.activity.AddHealthPlanTypeActivity;
import selrenix.cn.com.activity.healthplan.activity.AddHeslthPlansActivity;
import selrenix.cn.com.activity.healthplan.activity.AddplanTypeActivity;
import selrenix.cn.com.activity.healthplan.activity.HealthPlanActivity;
import selrenix.cn.com.activity.healthplan.view.MotionItemView;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.HealthListBean;
import selrenix.cn.com.bean.PlanDaysBean;
import selrenix.cn.com.bean.PlanDetailsBean;
import selrenix.cn.com.bean.ResponseBean;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** G1, G3: a user creates a sleep plan from Mine → 健康计划 → 创建, and finds it in 计划库. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    /** Mine → 健康计划. */
    static Activity openPlans(HomeActivity home) {
        AppDriver.tap(home, R.id.rl_home_bottom_4);
        AppDriver.settle(300);
        AppDriver.tap(home, R.id.rl_my_health_planse);
        return AppDriver.follow();
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    static void deliver(Activity parent, Intent request, Activity child) {
        assertTrue(child + " finished", child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.settle(300);
    }

    /** Lets the screen draw frames for a second (a paging ViewPager scrolls while it draws). */
    static void frames(Activity a) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            AppDriver.advance(Duration.ofMillis(50));
            a.getWindow().getDecorView().draw(new android.graphics.Canvas(bitmap));
        }
        AppDriver.settle(100);
    }

    static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    static void tapInDialog(String text) {
        AppDriver.tapText(latestDialog().getWindow().getDecorView(), text);
    }

    static <T> T ok(ResponseBean<T> reply) {
        assertEquals(reply.getMsg(), "200", reply.getCode());
        return reply.getData();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Creates a 7-day sleep plan through the screens (早睡 at the picker's time, 8 hours, applied to every day) from
     * the plan list: AddplanTypeActivity → AddHealthPlanTypeActivity → AddHeslthPlansActivity; the list gets the
     * results back. Checks the name and day count rules of the form on the way.
     */
    static void createSleepPlan(Activity list, String name) {
        Intent toTypes = null;
        AppDriver.tap(list, R.id.establish_plan);
        toTypes = AppDriver.peekStarted();
        Activity types = AppDriver.follow();
        assertTrue(types instanceof AddplanTypeActivity);
        AppDriver.tap(types, R.id.rb_sm);
        Intent toForm = AppDriver.peekStarted();
        Activity form = AppDriver.follow();
        assertTrue(form instanceof AddHealthPlanTypeActivity);
        View done = form.findViewById(R.id.bt_completes);

        EditText nameInput = form.findViewById(R.id.healthy_plan_name);
        nameInput.setText(name);
        AppDriver.tap(form, R.id.rl_start_data);
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        AppDriver.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse("no days chosen: 完成 stays off", done.isEnabled());
        AppDriver.tap(form, R.id.rl_time_center);
        tapInDialog("确定");
        assertTrue(AppDriver.texts(form.getWindow().getDecorView()).contains("7天"));
        assertTrue(done.isEnabled());
        nameInput.setText("  ");
        assertFalse("no name: 完成 is off", done.isEnabled());
        nameInput.setText(name);
        assertTrue(done.isEnabled());

        AppDriver.tap(done);
        AppDriver.waitFor("the day editor", () -> AppDriver.peekStarted() != null);
        Intent toEditor = AppDriver.peekStarted();
        Activity editor = AppDriver.follow();
        assertTrue(editor instanceof AddHeslthPlansActivity);
        AppDriver.tap(editor, R.id.rl_sleep_early);
        Dialog pop = latestDialog();
        AppDriver.tap(pop.findViewById(R.id.rl_task_center));
        tapInDialog("确定");
        assertTrue(pop.isShowing());
        ((EditText) pop.findViewById(R.id.et_everyday_frequencye)).setText("8");
        AppDriver.tap(pop.findViewById(R.id.reuse_date));
        AppDriver.tap(pop.findViewById(R.id.bt_sleep_complete));
        assertTrue(AppDriver.texts(editor.getWindow().getDecorView()).contains("睡8小时"));
        AppDriver.tap(editor, R.id.tv_base_layout_right);
        AppDriver.waitFor("the plan saved", editor::isFinishing);

        deliver(form, toEditor, editor);
        deliver(types, toForm, form);
        deliver(list, toTypes, types);
    }

    @Test
    public void userCreatesASleepPlanAndFindsItInThePlanLibrary() {
        AppDriver.server();
        Friend me = Accounts.signedIn("13700120001", "1");
        HomeActivity home = AppDriver.openHome("13700120002", "1");
        Friend user = (Friend) selrenix.cn.com.util.SpUtils.getObject("friendbean");
        Activity list = openPlans(home);
        assertTrue(list instanceof HealthPlanActivity);
        createSleepPlan(list, "早睡计划一周");

        AppDriver.waitFor("the library lists the plan",
                () -> AppDriver.texts(list.getWindow().getDecorView()).contains("早睡计划一周"));
        List<HealthListBean> library = ok(RetrofitHttp.getInstance().gethealthList(user.getUser_uniq(), 0, 1, null, 1).toBlocking().first());
        assertEquals(1, library.size());
        assertEquals("早睡计划一周", library.get(0).getTitle());
        assertEquals(today(), library.get(0).getStart_time());
        PlanDetailsBean plan = ok(RetrofitHttp.getInstance().getHealthDetail(user.getUser_uniq(), library.get(0).getId(), 1).toBlocking().first());
        assertEquals(7, plan.getDates().size());
        for (PlanDaysBean day : plan.getDates()) {
            assertEquals(day.getDays(), 1, day.getIs_perfect());
        }
        assertTrue(ok(RetrofitHttp.getInstance().gethealthList(me.getUser_uniq(), 0, 1, null, 1).toBlocking().first()).isEmpty());
    }

    /** The plan card's own control with this id (its rows reuse the card's ids). */
    private static View own(ViewGroup card, int id) {
        for (int i = 0; i < card.getChildCount(); i++) {
            if (card.getChildAt(i).getId() == id) return card.getChildAt(i);
        }
        throw new AssertionError("the card has no " + card.getResources().getResourceEntryName(id));
    }

    /** A motion day reused while its row had no name counts as done once the name is in. */
    @Test
    public void aMotionDayFilledInAfterReuseIsNoLongerMarkedIncomplete() {
        AppDriver.server();
        HomeActivity home = AppDriver.openHome("13700120011", "1");
        Activity list = openPlans(home);
        AppDriver.tap(list, R.id.establish_plan);
        Activity types = AppDriver.follow();
        AppDriver.tap(types, R.id.rb_yd);
        Activity form = AppDriver.follow();
        ((EditText) form.findViewById(R.id.healthy_plan_name)).setText("晨跑一周");
        AppDriver.tap(form, R.id.rl_start_data);
        AppDriver.tap(((DatePickerDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.tap(form, R.id.rl_time_center);
        tapInDialog("确定");
        AppDriver.tap(form, R.id.bt_completes);
        AppDriver.waitFor("the day editor", () -> AppDriver.peekStarted() != null);
        Activity editor = AppDriver.follow();
        ViewGroup card = (ViewGroup) ChatTest.find(editor.getWindow().getDecorView(), MotionItemView.class).getChildAt(0);
        View row = ((ViewGroup) card.findViewById(R.id.add_item)).getChildAt(0);
        AppDriver.tap(own(card, R.id.switch_msg)); // 今日运动 on
        AppDriver.tap(row.findViewById(R.id.rl_motion));
        tapInDialog("确定");
        AppDriver.tap(own(card, R.id.reuse_date)); // every day takes this unnamed row
        ((EditText) row.findViewById(R.id.et_motion_name)).setText("慢跑");
        RecyclerView days = editor.findViewById(R.id.recyclerview_time);
        AppDriver.tap(days.getChildAt(1));
        AppDriver.settle(300);
        assertEquals(View.GONE, days.getChildAt(0).findViewById(R.id.time_image).getVisibility());
    }
}
