package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.MoveLabelActivity;
import selrenix.cn.com.activity.healthplan.activity.AddExpertPlanLabelActivity;
import selrenix.cn.com.activity.healthplan.activity.HealthExpertPlanActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.HealthListBean;
import selrenix.cn.com.bean.LabelListBean;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;

/** G2: an expert browses plans by group, adds a group and moves a plan into it. */
@RunWith(RobolectricTestRunner.class)
public class PlanGroupsTest {

    @Test
    public void expertAddsAGroupAndMovesAPlanIntoIt() {
        HomeActivity home = AppDriver.openHome("13700120051", "2");
        String uid = ((Friend) SpUtils.getObject("friendbean")).getUser_uniq();
        PlanDetailsTest.libraryPlan(uid, "三天早睡");
        Activity list = PlansTest.openPlans(home);
        assertTrue(list instanceof HealthExpertPlanActivity);
        AppDriver.waitFor("默认分组 lists the plan", () -> AppDriver.findText(list.getWindow().getDecorView(), "三天早睡") != null);

        AppDriver.tap(list, R.id.image);
        Intent toGroups = AppDriver.peekStarted();
        Activity groups = AppDriver.follow();
        assertTrue(groups instanceof AddExpertPlanLabelActivity);
        AppDriver.tap(groups, R.id.add_label);
        AppDriver.tap(groups, R.id.bt_complete);
        assertEquals("no name", "名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) groups.findViewById(R.id.et_laber)).setText("失眠患者");
        AppDriver.tap(groups, R.id.bt_complete);
        assertTrue(PlanDetailsTest.screen(groups).contains("失眠患者"));
        AppDriver.tap(groups, R.id.tv_base_layout_right);
        AppDriver.waitFor("groups saved", groups::isFinishing);
        PlansTest.deliver(list, toGroups, groups);
        List<LabelListBean> labels = PlansTest.ok(RetrofitHttp.getInstance().labelList(uid).toBlocking().first());
        assertEquals(1, labels.size());
        assertEquals("失眠患者", labels.get(0).getName());
        assertTrue(PlanDetailsTest.screen(list).contains("失眠患者"));

        AppDriver.tapText(AppDriver.shown(list.getWindow().getDecorView(), R.id.vp), "三天早睡");
        Intent toDetails = AppDriver.peekStarted();
        Activity details = AppDriver.follow();
        AppDriver.waitFor("the plan", () -> PlanDetailsTest.screen(details).contains("早睡计划"));
        AppDriver.tap(details, R.id.img_base_layout_right);
        PlansTest.tapInDialog("移动至其他分组");
        Intent toMove = AppDriver.peekStarted();
        Activity move = AppDriver.follow();
        assertTrue(move instanceof MoveLabelActivity);
        AppDriver.waitFor("the groups", () -> AppDriver.findText(move.getWindow().getDecorView(), "失眠患者") != null);
        AppDriver.tapText(move.getWindow().getDecorView(), "失眠患者");
        AppDriver.tap(move, R.id.tv_base_layout_right);
        AppDriver.waitFor("moved", move::isFinishing);
        PlansTest.deliver(details, toMove, move);
        PlansTest.deliver(list, toDetails, details);

        List<HealthListBean> moved = PlansTest.ok(RetrofitHttp.getInstance().gethealthList(uid, 0, 1, labels.get(0).getId(), 1).toBlocking().first());
        assertEquals(1, moved.size());
        assertTrue(PlansTest.ok(RetrofitHttp.getInstance().gethealthList(uid, 0, 1, "0", 1).toBlocking().first()).isEmpty());
        AppDriver.tapText(list.getWindow().getDecorView(), "失眠患者");
        PlansTest.frames(list);
        assertEquals(1, ((android.support.v4.view.ViewPager) list.findViewById(R.id.vp)).getCurrentItem());
        AppDriver.waitFor("the group's tab lists it", () -> PlanDetailsTest.screen(list).contains("三天早睡"));
    }
}
