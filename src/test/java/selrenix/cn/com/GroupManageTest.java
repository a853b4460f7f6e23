package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import selrenix.cn.com.activity.group.activity.GroupInfoActivity;
import selrenix.cn.com.activity.group.activity.GroupManagerActivity;
import selrenix.cn.com.activity.group.activity.GroupManagerSettingActivity;
import selrenix.cn.com.activity.group.activity.GroupManagerSettingSelectActivity;
import selrenix.cn.com.activity.group.activity.GroupMasterChangeActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.ResponseBean;

/** E10: the owner's 群管理: the invite and recommend switches, admins, handing the group over, disbanding it. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageTest {

    private static GroupManagerActivity openManage(String gid) {
        GroupInfoActivity info = GroupInfoTest.openInfo(gid, "健康讲堂");
        AppDriver.tap(info, R.id.rl_group_manage);
        GroupManagerActivity manage = (GroupManagerActivity) AppDriver.follow();
        AppDriver.waitFor("the settings", () -> ((Switch) manage.findViewById(R.id.swt_begin_search_group)).isChecked());
        return manage;
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.tap(dialog.findViewById(R.id.tv_dialog_common_ok));
    }

    private static String role(Friend viewer, String gid) {
        return GroupSteps.detail(viewer, gid).getUser_role();
    }

    @Test
    public void theOwnerSetsTheSwitchesAndAdminsAndHandsTheGroupOver() {
        Friend hua = GroupSteps.person("13700089001", "阿华");
        Friend fang = GroupSteps.person("13700089002", "阿芳");
        Friend me = Accounts.signedIn("13700089000", "1");
        String gid = GroupSteps.group(me, "健康讲堂", hua, fang);
        GroupManagerActivity manage = openManage(gid);
        View page = manage.getWindow().getDecorView();

        AppDriver.tapText(page, "允许群成员邀请好友加群");
        AppDriver.tapText(page, "群推荐");
        AppDriver.settle(300);
        GroupInfo stored = GroupSteps.detail(me, gid);
        assertEquals("1", stored.getGroup_member_allow());
        assertEquals("2", stored.getCan_be_search());
        assertEquals(0, GroupSteps.ok(GroupSteps.http().getGroupSearch(gid, 1).toBlocking().first()).size());

        AppDriver.tapText(page, "设置管理员");
        GroupManagerSettingActivity admins = (GroupManagerSettingActivity) AppDriver.follow();
        View adminList = admins.findViewById(R.id.recyclerView);
        AppDriver.waitFor("the admin list", () -> AppDriver.findText(adminList, "添加管理员") != null);
        AppDriver.tapText(adminList, "添加管理员");
        GroupManagerSettingSelectActivity pick = (GroupManagerSettingSelectActivity) AppDriver.follow();
        View members = pick.findViewById(R.id.recyclerView_seletor);
        AppDriver.waitFor("the members", () -> AppDriver.findText(members, "阿华") != null);
        AppDriver.tap(GroupMembersTest.inRow(members, "阿华", R.id.img_manager_seleter));
        AppDriver.tapText(pick.getWindow().getDecorView(), "完成(1)");
        confirm();
        AppDriver.waitFor("the admin set", pick::isFinishing);
        AppDriver.waitFor("the admin listed", () -> AppDriver.findText(adminList, "阿华") != null);
        assertEquals("2", role(hua, gid));

        AppDriver.tapText(admins.getWindow().getDecorView(), "编辑");
        AppDriver.tap(GroupMembersTest.inRow(adminList, "阿华", R.id.tv_delete));
        confirm();
        AppDriver.waitFor("the admin removed", () -> AppDriver.findText(adminList, "阿华") == null);
        assertEquals("3", role(hua, gid));

        AppDriver.tapText(page, "转让群");
        GroupMasterChangeActivity transfer = (GroupMasterChangeActivity) AppDriver.follow();
        View list = transfer.findViewById(R.id.recyclerView);
        AppDriver.waitFor("the members", () -> AppDriver.findText(list, "阿芳") != null);
        AppDriver.tapText(list, "阿芳");
        confirm();
        AppDriver.waitFor("handed over", transfer::isFinishing);
        assertEquals("1", role(fang, gid));
        assertEquals("3", role(me, gid));
    }

    @Test
    public void theOwnerDisbandsTheGroup() {
        Friend hua = GroupSteps.person("13700089011", "阿华");
        Friend me = Accounts.signedIn("13700089010", "1");
        String gid = GroupSteps.group(me, "健康讲堂", hua);
        GroupManagerActivity manage = openManage(gid);
        ResponseBean<?> refused = GroupSteps.http().groupDis(hua.getUser_uniq(), gid).toBlocking().first();
        assertEquals("400", refused.getCode());

        AppDriver.tapText(manage.getWindow().getDecorView(), "解散该群");
        confirm();
        AppDriver.waitFor("disbanded", manage::isFinishing);
        assertEquals("该群不存在", GroupSteps.http().getGroupDetailInfo(hua.getUser_uniq(), gid).toBlocking().first().getMsg());
        assertEquals("0", GroupSteps.ok(GroupSteps.http().getMyGroupInfo(hua.getUser_uniq()).toBlocking().first())
                .getMy_join_group().getGroup_many());
    }
}
