package selrenix.cn.com.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import selrenix.cn.com.util.ToastUtil;

/**
 * Takes photos with the system camera and turns picked images into files that can be uploaded.
 */
public class ImagePicker {

    private static ImagePicker instance;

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
