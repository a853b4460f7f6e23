package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.contact.Activity.MyNewFriendsActivity;
import selrenix.cn.com.activity.group.activity.GroupApplicationActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.NewFriendBean;

/** E11: the owner handles applications to join in 新的朋友: refuses one in its row, agrees to one in 加群通知. */
@RunWith(RobolectricTestRunner.class)
public class GroupApplicationsTest {

    /** The group row the applicant sees about their own application. */
    private static String applicantStatus(Friend applicant) {
        List<NewFriendBean> rows = GroupSteps.ok(GroupSteps.http().getNewFriend(applicant.getUser_uniq()).toBlocking().first());
        return rows.get(0).getGroup_status();
    }

    @Test
    public void theOwnerRefusesOneApplicationAndAgreesToAnother() {
        Friend hua = GroupSteps.person("13700080901", "阿华");
        Friend fang = GroupSteps.person("13700080902", "阿芳");
        Friend me = Accounts.signedIn("13700080900", "1");
        String gid = GroupSteps.group(me, "健康讲堂");
        GroupSteps.ok(GroupSteps.http().applyGroupJoin(hua.getUser_uniq(), gid, null, "2", "我是阿华").toBlocking().first());
        GroupSteps.ok(GroupSteps.http().applyGroupJoin(fang.getUser_uniq(), gid, null, "2", "我是阿芳").toBlocking().first());
        assertEquals("1", applicantStatus(hua));

        HomeActivity home = AppDriver.home();
        AppDriver.tap(home, R.id.rl_home_bottom_2);
        View contacts = home.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        AppDriver.waitFor("the contacts header", () -> AppDriver.shown(contacts, R.id.rl_my_friend) != null);
        AppDriver.tap(AppDriver.shown(contacts, R.id.rl_my_friend));
        MyNewFriendsActivity requests = (MyNewFriendsActivity) AppDriver.follow();
        View list = requests.findViewById(R.id.friends_list);
        AppDriver.waitFor("the applications", () -> AppDriver.findText(list, "阿华申请加入健康讲堂") != null);

        AppDriver.tap(GroupMembersTest.inRow(list, "阿芳申请加入健康讲堂", R.id.jujue));
        AppDriver.waitFor("refused", () -> "拒绝加入".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(AppDriver.findText(list, "已拒绝"));
        assertEquals("2", applicantStatus(fang));
        assertEquals("0", GroupSteps.detail(fang, gid).getIn_group());

        AppDriver.tapText(list, "阿华申请加入健康讲堂");
        GroupApplicationActivity notice = (GroupApplicationActivity) AppDriver.follow();
        View page = notice.getWindow().getDecorView();
        assertNotNull(AppDriver.findText(page, "加群通知"));
        assertNotNull(AppDriver.findText(page, "阿华"));
        assertNotNull(AppDriver.findText(page, "健康讲堂"));
        assertNotNull("the applicant's note", AppDriver.findText(page, "我是阿华"));
        AppDriver.tap(notice, R.id.tv_agree);
        AppDriver.waitFor("agreed", () -> AppDriver.findText(page, "已加入") != null);
        assertEquals("成功加入", ShadowToast.getTextOfLatestToast());
        assertEquals("3", applicantStatus(hua));
        assertEquals("3", GroupSteps.detail(hua, gid).getUser_role());
    }
}
