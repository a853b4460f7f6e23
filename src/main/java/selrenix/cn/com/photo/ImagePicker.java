package selrenix.cn.com.photo;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import selrenix.cn.com.R;
import selrenix.cn.com.util.CameraUtil;
import selrenix.cn.com.util.ToastUtil;
import selrenix.cn.com.view.customview.CommonBottomDialog;

/**
 * Takes photos with the system camera and turns picked images into files that can be uploaded.
 */
public class ImagePicker {

    /** Request codes of choose(): the picture comes back to onActivityResult with one of them. */
    public static final int REQUEST_CAMERA = 0x51;
    public static final int REQUEST_ALBUM = 0x52;

    private static ImagePicker instance;
    private Uri cameraUri;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /**
     * Opens the system camera writing its photo to outFile; the result comes back to activity's
     * onActivityResult with requestCode. Returns the Uri the photo is written to.
     */
    public Uri takePicture(Activity activity, int requestCode, File outFile) {
        File dir = outFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The app has no FileProvider; file:// Uris are handed to the camera and crop screens,
            // so the check that forbids them is switched off.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Uri uri = Uri.fromFile(outFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.setToast("没有可用的相机");
        }
        return uri;
    }

    /**
     * Offers 拍照 / 从相册选择 (the camera writes to cameraFile, after asking for the camera
     * permission); the picture comes back to activity's onActivityResult, for picked().
     */
    public void choose(Activity activity, File cameraFile) {
        CommonBottomDialog dialog = new CommonBottomDialog(activity) {
            @Override
            public void onMenuOne() {
                dismiss();
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 2);
                    return;
                }
                cameraUri = takePicture(activity, REQUEST_CAMERA, cameraFile);
            }

            @Override
            public void onMenuTwo() {
                dismiss();
                activity.startActivityForResult(CameraUtil.openAlbum(), REQUEST_ALBUM);
            }

            @Override
            public void onMenuThere() {
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        };
        dialog.setMenuOneText("拍照");
        dialog.setMenuTwoText(activity.getString(R.string.album));
        dialog.setCanelText(activity.getString(R.string.cancel));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * The picture a choose() result brought, copied to outFile; null when the result is not a
     * picture of choose() (a toast says so when the picture cannot be read).
     */
    public File picked(Context context, int requestCode, int resultCode, Intent data, File outFile) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        Uri uri = null;
        if (requestCode == REQUEST_CAMERA) {
            uri = cameraUri;
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            uri = data.getData();
        }
        if (uri == null) {
            return null;
        }
        File file = copyToFile(context, uri, outFile);
        if (file == null) {
            ToastUtil.setToast("图片读取失败");
        }
        return file;
    }

    /**
     * Copies the image behind uri (camera file or album content) into outFile and returns it, or
     * null when it cannot be read.
     */
    public File copyToFile(Context context, Uri uri, File outFile) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme()) && uri.getPath() != null
                && new File(uri.getPath()).getAbsolutePath().equals(outFile.getAbsolutePath())) {
            return outFile.exists() ? outFile : null;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(outFile);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return outFile;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
