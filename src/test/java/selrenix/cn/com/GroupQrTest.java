package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selrenix.cn.com.activity.group.activity.GroupInfoActivity;
import selrenix.cn.com.activity.group.activity.GroupQRCodeActivity;
import selrenix.cn.com.bean.Friend;

/** E7: the group's QR card from 群聊天详情 → 群二维码: saved as a picture, reset, sent to a friend. */
@RunWith(RobolectricTestRunner.class)
public class GroupQrTest {

    private static void menu(GroupQRCodeActivity qr, String row) {
        AppDriver.tap(qr, R.id.image_qr_code);
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppDriver.tapText(sheet.getWindow().getDecorView(), row);
    }

    /** The card shows the code the stand-in made (hdpi: the 200dp code is its 300 px picture as it is, see ContactsTest). */
    @Test
    @Config(qualifiers = "hdpi")
    public void theQrCardIsShownSavedResetAndSent() throws Exception {
        Friend me = Accounts.signedIn("13700086000", "1");
        String gid = GroupSteps.group(me, "健康讲堂");
        GroupSteps.http().changeGroupSummary(me.getUser_uniq(), gid, "一起学习养生知识，分享健康生活").toBlocking().first();
        GroupInfoActivity info = GroupInfoTest.openInfo(gid, "健康讲堂");
        AppDriver.tap(info, R.id.rl_group_qr_code);
        GroupQRCodeActivity qr = (GroupQRCodeActivity) AppDriver.follow();
        View card = qr.findViewById(R.id.rl_content_qr);
        assertNotNull(AppDriver.findText(card, "健康讲堂"));
        assertNotNull(AppDriver.findText(card, "一起学习养生知识，分享健康生活"));

        ImageView code = qr.findViewById(R.id.image_qr_code);
        String made = ContactsTest.qrText(GroupSteps.ok(GroupSteps.http().getGroupQr(gid).toBlocking().first()));
        AppDriver.waitFor("the group's QR code", () -> made.equals(ContactsTest.shownQr(code)));
        String link = URLDecoder.decode(made, "UTF-8");
        assertTrue(link, link.contains("type=2") && link.contains("\"content\":\"" + gid + "\""));

        menu(qr, "保存为图片");
        AppDriver.waitFor("saved", () -> "保存图片成功".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = qr.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        menu(qr, "重置二维码");
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppDriver.tapText(confirm.getWindow().getDecorView(), "重置");
        AppDriver.waitFor("the new code", () -> ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast().getView() != null);

        AppDriver.tap(qr, R.id.send_out_qr);
        AppDriver.waitFor("the people to send to", () -> AppDriver.peekStarted() != null);
        Intent send = AppDriver.peekStarted();
        assertTrue(send.getComponent().getClassName().endsWith("SelectPeopleActivity"));
    }
}
