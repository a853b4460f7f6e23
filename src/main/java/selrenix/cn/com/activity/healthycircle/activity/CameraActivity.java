package selrenix.cn.com.activity.healthycircle.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.bean.ImageMsg;
import selrenix.cn.com.activity.healthycircle.bean.TakePicSuccessEvent;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.PushUtils;
import selrenix.cn.com.util.UtilsLog;

/**
 * 拍摄: takes a photo (or, unless "select_pic" is true, a video) with the system camera into
 * files/camera/ and hands the file on the way the opener expects, read from the same extras as
 * PhotoSelectActivity:
 * <ul>
 * <li>"postion" &gt;= 0: TakePicSuccessEvent(path, postion) (a check-in slot of ClockTodayActivity);</li>
 * <li>"activity_type" 1: TakePicSuccessEvent(path, 1) (HealthRecordUploadActivity reads the
 *     position as its grid type, 1 = pictures);</li>
 * <li>4: ImageMsg([path], "HealthySendActivity_ImageEvent") to the open HealthySendActivity;</li>
 * <li>5, 6, 102, 104: the push messages 101, 113, 14 and 18 as PhotoSelectActivity sends them;</li>
 * <li>anything else (the Home centre panel passes -1): HealthySendActivity with from "camera",
 *     path, type 1 (photo) or type 2 and first_frame (video).</li>
 * </ul>
 * A full-size picture needs a FileProvider with authority "&lt;package&gt;.fileprovider" covering
 * files/camera/; without one the camera is asked without an output file and the picture it
 * returns (a thumbnail) or the video Uri it returns is copied into files/camera/.
 */
public class CameraActivity extends BaseActivity {

    private static final int REQUEST_IMAGE = 2101;
    private static final int REQUEST_VIDEO = 2102;
    private static final int REQUEST_CAMERA_PERMISSION = 2103;
    private static final String STATE_PENDING_PATH = "camera_pending_path";

    private int postion;
    private int activityType;
    private boolean selectPic;
    /** The file the camera writes to, kept across a process restart. */
    private String pendingPath;
    /** REQUEST_IMAGE or REQUEST_VIDEO, waiting for the camera permission. */
    private int pendingRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        Intent intent = getIntent();
        String action = intent.getStringExtra("action");
        setPageTitleText(TextUtils.isEmpty(action) ? "拍摄" : action);
        postion = intent.getIntExtra("postion", -1);
        activityType = intent.getIntExtra("activity_type", -1);
        selectPic = intent.getBooleanExtra("select_pic", false);
        if (savedInstanceState != null) {
            pendingPath = savedInstanceState.getString(STATE_PENDING_PATH);
        }

        TextView tvPhoto = (TextView) findViewById(R.id.tv_camera_take_photo);
        TextView tvVideo = (TextView) findViewById(R.id.tv_camera_take_video);
        TextView tvCancel = (TextView) findViewById(R.id.tv_camera_cancel);
        tvVideo.setVisibility(selectPic ? View.GONE : View.VISIBLE);
        tvPhoto.setOnClickListener(v -> capture(REQUEST_IMAGE));
        tvVideo.setOnClickListener(v -> capture(REQUEST_VIDEO));
        tvCancel.setOnClickListener(v -> finish());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PENDING_PATH, pendingPath);
    }

    private void capture(int request) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            pendingRequest = request;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        boolean video = request == REQUEST_VIDEO;
        File file = newCameraFile(video ? "VID_" : "IMG_", video ? ".mp4" : ".jpg");
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = outputUri(file);
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        pendingPath = file.getAbsolutePath();
        try {
            startActivityForResult(intent, request);
        } catch (ActivityNotFoundException e) {
            pendingPath = null;
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingRequest != 0) {
            capture(pendingRequest);
        } else {
            Toast.makeText(this, "需要相机权限才能拍摄", Toast.LENGTH_SHORT).show();
        }
        pendingRequest = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE && requestCode != REQUEST_VIDEO) {
            return;
        }
        File file = pendingPath == null ? null : new File(pendingPath);
        pendingPath = null;
        if (file == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // Cancelled: drop an empty file and stay here for another try.
            if (file.exists() && file.length() == 0) {
                file.delete();
            }
            return;
        }
        if (requestCode == REQUEST_IMAGE) {
            if (!hasContent(file) && data != null && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                saveBitmap((Bitmap) data.getExtras().get("data"), file);
            }
            if (!hasContent(file)) {
                Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
                return;
            }
            deliverPicture(file.getAbsolutePath());
        } else {
            if (!hasContent(file) && data != null && data.getData() != null) {
                copyUri(data.getData(), file);
            }
            if (!hasContent(file)) {
                Toast.makeText(this, "拍摄视频失败", Toast.LENGTH_SHORT).show();
                return;
            }
            deliverVideo(file.getAbsolutePath());
        }
    }

    private void deliverPicture(String path) {
        List<String> list = new ArrayList<>();
        list.add(path);
        if (postion >= 0) {
            EventBus.getDefault().post(new TakePicSuccessEvent(path, postion));
        } else if (activityType == 1) {
            EventBus.getDefault().post(new TakePicSuccessEvent(path, 1));
        } else if (activityType == 4) {
            EventBus.getDefault().post(new ImageMsg(list, "HealthySendActivity_ImageEvent"));
        } else if (activityType == 5) {
            PushUtils.PushMessage(new MessageModel(101, list));
        } else if (activityType == 6) {
            Map<String, Object> map = new HashMap<>();
            map.put("expert_img_type", getIntent().getStringExtra("expert_img_type"));
            map.put("images", list);
            PushUtils.PushMessage(new MessageModel(113, map));
        } else if (activityType == 102) {
            Map<String, Object> map = new HashMap<>();
            map.put("head_bg_url", path);
            PushUtils.PushMessage(new MessageModel(14, map));
        } else if (activityType == 104) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_icon_url", path);
            PushUtils.PushMessage(new MessageModel(18, map));
        } else {
            Intent intent = new Intent(this, HealthySendActivity.class);
            intent.putExtra("from", "camera");
            intent.putExtra("path", path);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
        finish();
    }

    private void deliverVideo(String path) {
        Intent intent = new Intent(this, HealthySendActivity.class);
        intent.putExtra("from", "camera");
        intent.putExtra("path", path);
        intent.putExtra("type", 2);
        intent.putExtra("first_frame", saveFirstFrame(path));
        startActivity(intent);
        finish();
    }

    /** Saves the video's first frame as a JPEG beside it; "" when no frame can be read. */
    private String saveFirstFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                File out = new File(videoPath.replaceAll("\\.mp4$", "") + "_frame.jpg");
                if (saveBitmap(frame, out)) {
                    return out.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            UtilsLog.e("first frame: " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    private File newCameraFile(String prefix, String suffix) {
        File dir = new File(getFilesDir(), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, prefix + stamp + suffix);
    }

    /** A content Uri for the camera to write to, or null when the app declares no FileProvider. */
    private Uri outputUri(File file) {
        try {
            return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean hasContent(File file) {
        return file.exists() && file.length() > 0;
    }

    private static boolean saveBitmap(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            UtilsLog.e("save picture: " + e);
            return false;
        }
    }

    private void copyUri(Uri uri, File file) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            UtilsLog.e("copy video: " + e);
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
