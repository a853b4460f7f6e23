package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import selrenix.cn.com.activity.group.activity.AddGroupMemberActivity;
import selrenix.cn.com.activity.group.activity.DeleteGroupMemberActivity;
import selrenix.cn.com.activity.group.activity.GroupInfoActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.GroupPersonBean;

/** E8: the owner invites a friend through the member grid's "+" and removes a member through its "−". */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {

    /** The view with this id in the list row that shows this text. */
    static View inRow(View list, String text, int id) {
        View v = AppDriver.findText(list, text);
        while (v != null && v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("no row " + text);
        }
        return v.findViewById(id);
    }

    static HashSet<String> members(Friend viewer, String gid) {
        GroupInfo g = GroupSteps.detail(viewer, gid);
        HashSet<String> out = new HashSet<>();
        out.add(g.getMembers().getGroup_master().getUser_uniq());
        for (List<GroupPersonBean> l : Arrays.asList(g.getMembers().getGroup_manager(), g.getMembers().getGroup_member())) {
            for (GroupPersonBean p : l) {
                out.add(p.getUser_uniq());
            }
        }
        return out;
    }

    @Test
    public void theOwnerInvitesAFriendAndRemovesAMember() {
        Friend hua = GroupSteps.person("13700087001", "阿华");
        Friend fang = GroupSteps.person("13700087002", "阿芳");
        Friend me = Accounts.signedIn("13700087000", "1");
        GroupSteps.befriend(me, hua);
        GroupSteps.befriend(me, fang);
        String gid = GroupSteps.group(me, "健康讲堂", hua);
        GroupInfoActivity info = GroupInfoTest.openInfo(gid, "健康讲堂");
        RecyclerView grid = info.findViewById(R.id.rv_group_member);
        AppDriver.waitFor("the grid", () -> grid.getChildCount() == 4);

        AppDriver.tap(grid.getChildAt(2));
        AddGroupMemberActivity add = (AddGroupMemberActivity) AppDriver.follow();
        View friends = add.findViewById(R.id.recyclerView_seletor);
        AppDriver.waitFor("my friends", () -> AppDriver.findText(friends, "阿芳") != null);
        AppDriver.tapText(friends, "阿华");
        AppDriver.tapText(friends, "阿芳");
        AppDriver.tapText(add.getWindow().getDecorView(), "完成（1）");
        AppDriver.waitFor("invited", add::isFinishing);
        assertEquals(new HashSet<>(Arrays.asList(me.getUser_uniq(), hua.getUser_uniq(), fang.getUser_uniq())), members(me, gid));

        AppDriver.tap(grid.getChildAt(3));
        Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
        DeleteGroupMemberActivity delete = (DeleteGroupMemberActivity) AppDriver.follow();
        View list = delete.findViewById(R.id.recyclerView_seletor);
        AppDriver.waitFor("the members", () -> AppDriver.findText(list, "阿芳") != null);
        assertNull(AppDriver.findText(list, "小明"));
        AppDriver.tap(inRow(list, "阿华", R.id.img_manager_seleter));
        AppDriver.tapText(delete.getWindow().getDecorView(), "完成(1)");
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppDriver.tap(confirm.findViewById(R.id.tv_dialog_common_ok));
        AppDriver.waitFor("removed", delete::isFinishing);
        shadowOf(info).receiveResult(request, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        AppDriver.settle(300);
        assertNull(AppDriver.findText(grid, "阿华"));
        assertNotNull(AppDriver.findText(grid, "小明"));
        assertEquals(new HashSet<>(Arrays.asList(me.getUser_uniq(), fang.getUser_uniq())), members(me, gid));
    }

    @Test
    public void removingFourMembersTakesAllFourOffTheGrid() {
        Friend me = Accounts.signedIn("13700087010", "1");
        Friend[] four = new Friend[4];
        for (int i = 0; i < 4; i++) {
            four[i] = GroupSteps.person("1370008701" + (i + 1), "成员" + (i + 1));
            GroupSteps.befriend(me, four[i]);
        }
        String gid = GroupSteps.group(me, "四人小组", four);
        GroupInfoActivity info = GroupInfoTest.openInfo(gid, "四人小组");
        RecyclerView grid = info.findViewById(R.id.rv_group_member);
        AppDriver.waitFor("the grid", () -> AppDriver.findText(grid, "成员4") != null);
        AppDriver.tap(grid.getChildAt(grid.getChildCount() - 1));
        Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
        DeleteGroupMemberActivity delete = (DeleteGroupMemberActivity) AppDriver.follow();
        View list = delete.findViewById(R.id.recyclerView_seletor);
        AppDriver.waitFor("the members", () -> AppDriver.findText(list, "成员2") != null);
        for (int i = 1; i <= 4; i++) {
            if (AppDriver.findText(list, "成员" + i) == null) {
                CirclePostTest.swipeUp(list); // the rows below come up
            }
            AppDriver.tap(inRow(list, "成员" + i, R.id.img_manager_seleter));
        }
        AppDriver.tapText(delete.getWindow().getDecorView(), "完成(4)");
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_ok));
        AppDriver.waitFor("removed", delete::isFinishing);
        shadowOf(info).receiveResult(request, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        AppDriver.settle(300);
        for (int i = 1; i <= 4; i++) {
            assertNull("成员" + i, AppDriver.findText(grid, "成员" + i));
        }
    }
}
