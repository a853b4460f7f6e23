package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.healthycircle.activity.CameraActivity;
import selrenix.cn.com.activity.healthycircle.activity.ClockDialogActivity;
import selrenix.cn.com.activity.healthycircle.activity.ClockTodayActivity;
import selrenix.cn.com.activity.healthycircle.activity.NearLocationActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.HealthPlanDetailBean;
import selrenix.cn.com.rxhttp.RetrofitHttp;
import selrenix.cn.com.util.SpUtils;

/** G10: a user checks in on today's plan from Home's centre panel: a photo, the place, who can see it, a few words. */
@RunWith(RobolectricTestRunner.class)
public class PlanCheckInTest {

    /** The phone is at Tiananmen (the location stand-in's places are around it). */
    private static void deviceAt(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
    }

    @Test
    public void userChecksInOnTodaysPlanWithAPhotoAPlaceAndWords() {
        deviceAt(39.9040, 116.3980);
        HomeActivity home = AppDriver.openHome("13700120021", "1");
        String uid = ((Friend) SpUtils.getObject("friendbean")).getUser_uniq();
        String library = PlanDetailsTest.libraryPlan(uid, "三天早睡");
        String running = PlansTest.ok(RetrofitHttp.getInstance().updateHealthStatus(uid, library, "1", PlansTest.today(), "", "").toBlocking().first());

        AppDriver.tap(home, R.id.rl_home_bottom_zhong);
        AppDriver.advance(Duration.ofSeconds(1));
        AppDriver.waitFor("today's plan on the centre panel", () -> AppDriver.findText(home.findViewById(R.id.home_center_more), "三天早睡") != null);
        AppDriver.tapText(home.findViewById(R.id.home_center_more), "打卡");
        Activity clock = AppDriver.follow();
        assertTrue(clock instanceof ClockTodayActivity);
        AppDriver.waitFor("the plan's items", () -> AppDriver.findText(clock.getWindow().getDecorView(), "早睡计划") != null);

        AppDriver.tap(AppDriver.shown(clock.getWindow().getDecorView(), R.id.senddaka));
        assertEquals("nothing chosen", "请打卡", ShadowToast.getTextOfLatestToast());

        AppDriver.tapText(clock.getWindow().getDecorView(), "未打卡");
        assertTrue(AppDriver.texts(clock.getWindow().getDecorView()).contains("已打卡"));
        AppDriver.tapText(clock.getWindow().getDecorView(), "添加图片");
        Activity sheet = AppDriver.follow();
        assertTrue(sheet instanceof ClockDialogActivity);
        AppDriver.tapText(sheet.getWindow().getDecorView(), "拍照");
        Activity camera = AppDriver.follow();
        assertTrue(camera instanceof CameraActivity);
        AppDriver.tap(camera, R.id.tv_camera_take_photo);
        Intent shot = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF73BE36);
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the camera's request is answered above
        }
        AppDriver.settle(300);
        assertTrue(camera.isFinishing());
        assertFalse("the photo takes the add-picture slot", AppDriver.texts(clock.getWindow().getDecorView()).contains("添加图片"));

        AppDriver.tap(AppDriver.shown(clock.getWindow().getDecorView(), R.id.myloc));
        Intent toPlaces = AppDriver.peekStarted();
        Activity places = AppDriver.follow();
        assertTrue(places instanceof NearLocationActivity);
        AppDriver.waitFor("nearby places", () -> AppDriver.findText(places.getWindow().getDecorView(), "天安门广场") != null);
        AppDriver.tapText(places.getWindow().getDecorView(), "天安门广场");
        PlansTest.deliver(clock, toPlaces, places);
        assertTrue(AppDriver.texts(clock.getWindow().getDecorView()).contains("北京市东城区东长安街"));

        AppDriver.tap(AppDriver.shown(clock.getWindow().getDecorView(), R.id.whocansee));
        Intent toWho = AppDriver.peekStarted();
        Activity who = AppDriver.follow();
        AppDriver.tapText(who.getWindow().getDecorView(), "仅自己");
        PlansTest.deliver(clock, toWho, who);
        assertTrue(AppDriver.texts(clock.getWindow().getDecorView()).contains("仅自己"));

        ((EditText) AppDriver.shown(clock.getWindow().getDecorView(), R.id.nick_input)).setText("今晚十点就睡了");
        AppDriver.tap(AppDriver.shown(clock.getWindow().getDecorView(), R.id.senddaka));
        AppDriver.waitFor("checked in", clock::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        HealthPlanDetailBean today = PlansTest.ok(RetrofitHttp.getInstance().getPlanProject(uid, running).toBlocking().first());
        assertEquals(1, today.getClick_list().size());
        assertEquals("d1i1", today.getClick_list().get(0).getKey());
        assertTrue(today.getClick_list().get(0).getFile_path().contains("/files/"));
        assertEquals("北京市东城区东长安街", today.getAddress());
        assertEquals("1", today.getLimit());
        assertEquals("今晚十点就睡了", today.getContent_list().get(0).getVal());
        String day = new Gson().toJson(PlansTest.ok(RetrofitHttp.getInstance().showHealthDetail(uid, running, PlansTest.today(), 2).toBlocking().first()));
        assertTrue(day, day.contains("\"is_click\":1") && day.contains("\"is_punch\":1"));
    }
}
