package selrenix.cn.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import selrenix.cn.com.activity.HomeActivity;
import selrenix.cn.com.activity.healthycircle.activity.CameraActivity;
import selrenix.cn.com.activity.healthycircle.activity.HealthySendActivity;
import selrenix.cn.com.activity.healthycircle.bean.HealthCircleListBean;

/** H4: a photo and a video taken from the centre panel's 拍照 are posted (the picture through dealPictures, the video through the OSS client to the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class CircleMediaTest {

    /** The centre panel's 拍照 up to the camera screen's choice; the camera's answer is given to what it started. */
    private static Activity camera(HomeActivity home, String choice, int resultCode, Intent answer) {
        AppDriver.tap(home, R.id.rl_home_bottom_zhong);
        AppDriver.advance(Duration.ofSeconds(1));
        AppDriver.tap(home, R.id.ll_home_more_picture_vodie);
        Activity camera = opened();
        assertTrue(camera instanceof CameraActivity);
        AppDriver.tapText(camera.getWindow().getDecorView(), choice);
        Intent asked = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals("拍照".equals(choice) ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE, asked.getAction());
        shadowOf(camera).receiveResult(asked, resultCode, answer);
        AppDriver.settle(300);
        return opened();
    }

    /** The app's screen started last (the camera request to the system, answered above, is no screen of the app). */
    private static Activity opened() {
        Intent next, last = null;
        while ((next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) last = next;
        }
        if (last == null) throw new AssertionError("no screen opened");
        return AppDriver.start(last);
    }

    private static void send(Activity send, String text) {
        assertTrue(send instanceof HealthySendActivity);
        AppDriver.settle(1500); // the upload client is made once the server's credentials are in
        ((EditText) send.findViewById(R.id.et_healthy_content)).setText(text);
        AppDriver.tapText(send.getWindow().getDecorView(), "发布");
        AppDriver.waitFor("the post", send::isFinishing);
    }

    /** The bytes at this URL, or at this path (/files/...) on the stand-in. */
    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url.startsWith("/") ? AppDriver.server().baseUrl() + url.substring(1) : url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aPhotoAndAVideoArePosted() throws IOException {
        AppDriver.server();
        HomeActivity home = CirclePostTest.openHome("13700130041");
        String me = MyApp.getMyInfo().getUser_uniq();

        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF2E7D32);
        send(camera(home, "拍照", Activity.RESULT_OK, new Intent().putExtra("data", photo)), "晨练");
        List<HealthCircleListBean> feed = CirclePostTest.posts(me);
        assertEquals("晨练", feed.get(0).getContent());
        HealthCircleListBean.ShareListBean picture = feed.get(0).getShareList().get(0);
        assertEquals("0", picture.getType());
        assertTrue(fetch(picture.getShare_url()).length > 0);

        File video = new File(RuntimeEnvironmentDir.get(), "clip.mp4");
        byte[] bytes = new byte[2048];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(bytes);
        }
        send(camera(home, "拍摄视频", Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video))), "跑步视频");
        feed = CirclePostTest.posts(me);
        assertEquals(2, feed.size());
        assertEquals("跑步视频", feed.get(0).getContent());
        HealthCircleListBean.ShareListBean clip = feed.get(0).getShareList().get(0);
        assertEquals("1", clip.getType());
        assertEquals(bytes.length, fetch(clip.getShare_url()).length);
    }

    @Test
    public void aVideoThatFailsToUploadIsReportedAndFreesTheScreen() throws IOException {
        AppDriver.server();
        HomeActivity home = CirclePostTest.openHome("13700130043");
        File video = new File(RuntimeEnvironmentDir.get(), "gone.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[512]);
        }
        Activity send = camera(home, "拍摄视频", Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        AppDriver.settle(1500);
        assertTrue(new File(send.getIntent().getStringExtra("path")).delete()); // the recorded clip is gone when sent: the upload fails
        AppDriver.tapText(send.getWindow().getDecorView(), "发布");
        AppDriver.waitFor("the failure toast", () -> "同步视频失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((HealthySendActivity) send).httpDialog.isShowing());
        assertFalse(send.isFinishing());
    }

    @Test
    public void theCoverIsChangedWithAPhoto() throws IOException {
        AppDriver.server();
        HomeActivity home = CirclePostTest.openHome("13700130042");
        selrenix.cn.com.activity.healthycircle.fragment.CircleFragment circle = CirclePostTest.circleTab(home);
        AppDriver.tap(circle.getView().findViewById(R.id.iv_header));
        Activity sheet = opened();
        AppDriver.tapText(sheet.getWindow().getDecorView(), "拍摄");
        Activity camera = opened();
        assertTrue(camera instanceof CameraActivity);
        Bitmap photo = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF1565C0);
        AppDriver.tapText(camera.getWindow().getDecorView(), "拍照");
        Intent asked = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // both feeds of the tab take the picture up, each storing its own copy: the cover shown and the cover stored
        // are the same picture
        AppDriver.waitFor("the new cover", () -> MyApp.getMyInfo().getPicture() != null);
        AppDriver.settle(1500);
        String stored = selrenix.cn.com.rxhttp.RetrofitHttp.getInstance()
                .getLogin("13700130042", "1", "secret1", 1, null).toBlocking().first().getData().getPicture();
        org.junit.Assert.assertArrayEquals(fetch(MyApp.getMyInfo().getPicture()), fetch(stored));
        assertTrue(fetch(MyApp.getMyInfo().getPicture()).length > 0);
    }

    @Test
    public void aPictureFromTheAlbumIsPosted() throws IOException {
        AppDriver.server();
        HomeActivity home = CirclePostTest.openHome("13700130043");
        String me = MyApp.getMyInfo().getUser_uniq();
        // the phone's gallery holds one picture
        File shot = new File(RuntimeEnvironmentDir.get(), "gallery.png");
        Bitmap bmp = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFFFF8F00);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.pictures = new String[]{shot.getAbsolutePath()};
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        AppDriver.tap(home, R.id.rl_home_bottom_zhong);
        AppDriver.advance(Duration.ofSeconds(1));
        AppDriver.tap(home, R.id.ll_home_more_img);
        Activity album = opened();
        AppDriver.tap(album, R.id.image_mCheckBox);
        AppDriver.tapText(album.getWindow().getDecorView(), "完成(1)");
        send(opened(), "橙色的花");
        List<HealthCircleListBean> feed = CirclePostTest.posts(me);
        assertEquals("橙色的花", feed.get(0).getContent());
        assertEquals(1, feed.get(0).getShareList().size());
        assertTrue(fetch(feed.get(0).getShareList().get(0).getShare_url()).length > 0);
    }

    /** The phone's media store: its pictures (and no videos). */
    public static final class Gallery extends android.content.ContentProvider {
        static String[] pictures = new String[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (String p : pictures) c.addRow(new Object[]{p});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static final class RuntimeEnvironmentDir {
        static File get() {
            return org.robolectric.RuntimeEnvironment.getApplication().getCacheDir();
        }
    }
}
