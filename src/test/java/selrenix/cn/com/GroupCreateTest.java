package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.chat.acitivity.ConversationActivity;
import selrenix.cn.com.activity.group.activity.CreateGroupActivity;
import selrenix.cn.com.activity.group.frament.GroupNameCreateFrament;
import selrenix.cn.com.bean.Friend;
import selrenix.cn.com.bean.MyGroupBean;
import selrenix.cn.com.bean.MyGroupListBean;

/** E1, E2: create a group from Tab0 "+" 创建群聊, by picking friends or by a name and an avatar. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

    private static CreateGroupActivity openCreate() {
        HomeActivity home = AppDriver.home();
        AppDriver.tap(home, R.id.rl_home_bottom_1);
        AppDriver.tap(home, R.id.img_add_pop);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.tap(pop.getContentView().findViewById(R.id.cl_create_group));
        return (CreateGroupActivity) AppDriver.follow();
    }

    @Test
    public void pickFriendsCreatesAnUnnamedGroupAndOpensItsChat() {
        Friend hua = GroupSteps.person("13700081001", "阿华");
        Friend fang = GroupSteps.person("13700081002", "阿芳");
        Friend me = Accounts.signedIn("13700081000", "1");
        GroupSteps.befriend(me, hua);
        GroupSteps.befriend(me, fang);
        CreateGroupActivity create = openCreate();
        RecyclerView friends = create.findViewById(R.id.friends_list);
        AppDriver.waitFor("friends", () -> AppDriver.findText(friends, "阿华") != null);
        AppDriver.tapText(friends, "阿华");
        AppDriver.tap(create, R.id.create_immediately);
        AppDriver.waitFor("the chat", () -> AppDriver.peekStarted() != null);
        Activity chat = AppDriver.follow();
        assertTrue(chat instanceof ConversationActivity);

        MyGroupListBean mine = GroupSteps.ok(GroupSteps.http().getMyGroupInfo(me.getUser_uniq()).toBlocking().first());
        assertEquals(1, mine.getMy_king_group().getGroup_info().size());
        MyGroupBean g = mine.getMy_king_group().getGroup_info().get(0);
        assertEquals("未命名群聊", g.getGroup_name());
        assertEquals("2", g.getGroup_users_many());
        assertEquals("3", GroupSteps.detail(hua, g.getGroup_id()).getUser_role());
        assertEquals("", GroupSteps.detail(fang, g.getGroup_id()).getUser_role());
    }

    /** A small picture written where the camera or the crop screen was told to put it. */
    private static void picture(Uri where) throws IOException {
        File f = new File(where.getPath());
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF73BE36);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the avatar and a menu row of its dialog: 1 camera, 2 album. */
    private static Intent chooseAvatar(Activity create, int menu) {
        AppDriver.tap(create, R.id.group_image);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.tap(dialog.findViewById(menu == 1 ? R.id.tv_bottom_dialog_menu_one : R.id.tv_bottom_dialog_menu_two));
        return shadowOf(create).getNextStartedActivityForResult().intent;
    }

    /** The system crop screen that the app starts next gets its picture written and answers OK. */
    private static void crop(Activity create) throws IOException {
        Intent crop = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        picture((Uri) crop.getParcelableExtra("output"));
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent());
        AppDriver.settle(500);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the camera, album and crop screens have answered
        }
    }

    /** The name box of the second tab (the first tab has a search box under the same id). */
    private static EditText nameBox(CreateGroupActivity create) {
        for (Fragment f : create.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupNameCreateFrament) {
                return f.getView().findViewById(R.id.edit_name);
            }
        }
        throw new AssertionError("no name tab");
    }

    private static CreateGroupActivity openNameTab() {
        CreateGroupActivity create = openCreate();
        AppDriver.tapText(create.findViewById(R.id.group_pst), "按群名称创建");
        ViewPager pager = create.findViewById(R.id.group_vp);
        AppDriver.waitFor("the second tab", () -> {
            pager.computeScroll();
            return pager.getScrollX() == pager.getWidth();
        });
        return create;
    }

    @Test
    public void nameAndCameraPhotoCreateAGroupAndOpenItsChat() throws IOException {
        Friend me = Accounts.signedIn("13700081010", "1");
        CreateGroupActivity create = openNameTab();
        Intent camera = chooseAvatar(create, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        picture((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, null);
        AppDriver.settle(300);
        crop(create);
        nameBox(create).setText("跑步小组");
        AppDriver.tap(create, R.id.bt_submit);
        AppDriver.waitFor("the chat", () -> AppDriver.peekStarted() != null);
        assertTrue(AppDriver.follow() instanceof ConversationActivity);

        MyGroupBean g = GroupSteps.ok(GroupSteps.http().getMyGroupInfo(me.getUser_uniq()).toBlocking().first())
                .getMy_king_group().getGroup_info().get(0);
        assertEquals("跑步小组", g.getGroup_name());
        assertTrue(g.getGroup_pic(), g.getGroup_pic().contains("/files/"));
    }

    @Test
    public void noAvatarOrAnEmptyNameCreatesNothing() throws IOException {
        Friend me = Accounts.signedIn("13700081020", "1");
        CreateGroupActivity create = openNameTab();
        nameBox(create).setText("跑步小组");
        AppDriver.tap(create, R.id.bt_submit);
        assertEquals("请选择群头像", ShadowToast.getTextOfLatestToast());

        Intent album = chooseAvatar(create, 2);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File photo = new File(create.getCacheDir(), "album.png");
        picture(Uri.fromFile(photo));
        shadowOf(create).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppDriver.settle(300);
        crop(create);
        nameBox(create).setText("");
        AppDriver.tap(create, R.id.bt_submit);
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(300);
        assertEquals(null, AppDriver.peekStarted());
        assertEquals("0", GroupSteps.ok(GroupSteps.http().getMyGroupInfo(me.getUser_uniq()).toBlocking().first())
                .getMy_king_group().getGroup_many());
    }
}
