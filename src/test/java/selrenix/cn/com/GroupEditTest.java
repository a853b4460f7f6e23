package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import selrenix.cn.com.activity.group.activity.GroupIconActivity;
import selrenix.cn.com.activity.group.activity.GroupInfoActivity;
import selrenix.cn.com.activity.group.activity.GroupIntroduceEditActivity;
import selrenix.cn.com.activity.group.activity.GroupNameActivity;
import selrenix.cn.com.activity.group.activity.GroupNoticeActivity;
import selrenix.cn.com.activity.group.activity.GroupNoticeEditActivity;
import selrenix.cn.com.activity.healthycircle.activity.CameraActivity;
import selrenix.cn.com.activity.healthycircle.activity.ClockDialogActivity;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.GroupInfo;
import selrenix.cn.com.bean.GroupNoticeBean;
import selrenix.cn.com.bean.ResponseBean;

/** E6: the owner edits the group's name, notice, introduction and icon from 群聊天详情; others may not. */
@RunWith(RobolectricTestRunner.class)
public class GroupEditTest {

    /** Taps a row of the details page and starts the screen it asks for a result from; returns the request. */
    private static Intent open(GroupInfoActivity info, int row) {
        AppDriver.tap(info, row);
        return shadowOf(info).getNextStartedActivityForResult().intent;
    }

    /** The finished child screen hands its result back to the details page. */
    private static void back(GroupInfoActivity info, Intent request, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(info).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.settle(300);
    }

    @Test
    public void theOwnerRenamesTheGroupAndSetsItsNoticeAndIntroduction() {
        Friend wang = GroupSteps.person("13700085001", "老王");
        Friend me = Accounts.signedIn("13700085000", "1");
        String gid = GroupSteps.group(me, "健康讲堂", wang);
        GroupInfoActivity info = GroupInfoTest.openInfo(gid, "健康讲堂");
        View page = info.getWindow().getDecorView();

        Intent request = open(info, R.id.rl_group_name);
        GroupNameActivity name = (GroupNameActivity) AppDriver.follow();
        ((EditText) name.findViewById(R.id.et_group_name)).setText("养生讲堂");
        AppDriver.tap(name, R.id.tv_save);
        back(info, request, name);
        AppDriver.waitFor("renamed", () -> "群名称修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(AppDriver.findText(page, "养生讲堂"));

        request = open(info, R.id.rl_group_notice);
        GroupNoticeEditActivity notice = (GroupNoticeEditActivity) AppDriver.follow();
        ((EditText) notice.findViewById(R.id.et_edit_group_notice)).setText("周六上午九点公园集合");
        AppDriver.tap(notice, R.id.btn_send_group_notice);
        AppDriver.waitFor("the notice sent", notice::isFinishing);
        back(info, request, notice);
        assertNotNull(AppDriver.findText(page, "周六上午九点公园集合"));
        assertNotNull(AppDriver.findText(page, "查看详细"));
        open(info, R.id.rl_group_notice);
        GroupNoticeActivity shown = (GroupNoticeActivity) AppDriver.follow();
        AppDriver.waitFor("the notice page", () -> AppDriver.findText(shown.getWindow().getDecorView(), "小明") != null);
        assertEquals("周六上午九点公园集合", ((EditText) shown.findViewById(R.id.et_notice)).getText().toString());
        assertNotNull(AppDriver.findText(shown.getWindow().getDecorView(), "刚刚"));

        request = open(info, R.id.rl_group_introduce);
        GroupIntroduceEditActivity intro = (GroupIntroduceEditActivity) AppDriver.follow();
        ((EditText) intro.findViewById(R.id.et_edit_group_introduce)).setText("一起学习养生知识，分享健康生活");
        AppDriver.tap(intro, R.id.btn_send_group_introduce);
        AppDriver.waitFor("the introduction sent", intro::isFinishing);
        back(info, request, intro);
        assertNotNull(AppDriver.findText(page, "一起学习养生知识，分享健康生活"));

        GroupInfo stored = GroupSteps.detail(wang, gid);
        assertEquals("养生讲堂", stored.getGroup_name());
        assertEquals("一起学习养生知识，分享健康生活", stored.getGroup_summary());
        List<GroupNoticeBean> notices = GroupSteps.ok(GroupSteps.http().getGroupNotice(wang.getUser_uniq(), gid).toBlocking().first());
        assertEquals("周六上午九点公园集合", notices.get(0).getGroup_notice());
        assertEquals("小明", notices.get(0).getNickname());
    }

    @Test
    public void theOwnerTakesANewGroupIcon() throws Exception {
        Friend me = Accounts.signedIn("13700085010", "1");
        String gid = GroupSteps.group(me, "健康讲堂");
        GroupInfoActivity info = GroupInfoTest.openInfo(gid, "健康讲堂");
        open(info, R.id.rl_group_icon);
        GroupIconActivity icon = (GroupIconActivity) AppDriver.follow();
        AppDriver.tap(icon, R.id.btn_exchange_group_icon);
        ClockDialogActivity sheet = (ClockDialogActivity) AppDriver.follow();
        AppDriver.tapText(sheet.getWindow().getDecorView(), "拍照");
        CameraActivity camera = (CameraActivity) AppDriver.follow();
        AppDriver.tap(camera, R.id.tv_camera_take_photo);
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF42A3F7);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        AppDriver.waitFor("the icon changed", () -> "更换群头像成功!".equals(ShadowToast.getTextOfLatestToast()));

        String pic = GroupSteps.detail(me, gid).getGroup_pic();
        assertTrue(pic, pic.startsWith("/files/"));
        assertEquals(pic, GroupSteps.ok(GroupSteps.http().getGroupDetailInfo(gid).toBlocking().first()));
        // opened again, the icon screen shows the stored picture
        ImageView shown = AppDriver.start(open(info, R.id.rl_group_icon)).findViewById(R.id.img_group_icon);
        int stored = ImageIO.read(new URL(AppDriver.server().baseUrl() + pic.substring(1))).getRGB(0, 0);
        AppDriver.waitFor("the stored icon", () -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0) == stored);
    }

    @Test
    public void anEmptyNameOrAMemberCannotEditTheGroup() {
        Friend wang = GroupSteps.person("13700085021", "老王");
        Friend me = Accounts.signedIn("13700085020", "1");
        String gid = GroupSteps.group(wang, "健康讲堂", me);
        GroupInfoActivity info = GroupInfoTest.openInfo(gid, "健康讲堂");
        AppDriver.tap(info, R.id.rl_group_name);
        AppDriver.tap(info, R.id.rl_group_notice);
        AppDriver.tap(info, R.id.rl_group_introduce);
        assertNull(AppDriver.peekStarted());
        assertEquals(View.GONE, info.findViewById(R.id.img_into_group_name).getVisibility());
        ResponseBean<?> refused = GroupSteps.http().changeGroupName("我的群", gid, me.getUser_uniq()).toBlocking().first();
        assertEquals("400", refused.getCode());
        refused = GroupSteps.http().changeGroupNotice(me.getUser_uniq(), gid, "大家好大家好").toBlocking().first();
        assertEquals("400", refused.getCode());

        Intent request = new Intent(info, GroupNameActivity.class).putExtra("con_id", gid).putExtra("group_name", "健康讲堂");
        GroupNameActivity name = (GroupNameActivity) AppDriver.start(request);
        ((EditText) name.findViewById(R.id.et_group_name)).setText("");
        AppDriver.tap(name, R.id.tv_save);
        assertEquals("群名称为空!", ShadowToast.getTextOfLatestToast());
        assertTrue(!name.isFinishing());
        assertEquals("健康讲堂", GroupSteps.detail(wang, gid).getGroup_name());
    }
}
