package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selrenix.cn.com.activity.HealthRecordActivity;
import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.UserMembersBean;
import selrenix.cn.com.rxhttp.RetrofitHttp;

/** F1–F8: the health record, from Home tab 3 → 健康档案. */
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
        System.out.println(shown);
        assertTrue(shown.contains("小明"));
        assertTrue(shown.contains("血压"));
        assertTrue(shown.contains("待完善"));
        List<UserMembersBean> members = members();
        assertEquals(1, members.size());
        assertEquals("1", members.get(0).getIs_not_del());
        assertEquals(9, members.get(0).getBody().size());
    }
}
