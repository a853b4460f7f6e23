package selrenix.cn.com.activity.healthycircle.present;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.util.UtilsLog;

/** Prepares the pictures of a new post for upload. */
public class HealthySendActivityPresent {
    /** Longest side, in pixels, of a picture after scaling. */
    private static final int MAX_SIDE = 1280;

    /**
     * Scaled-down JPEG copies (longest side at most 1280 px, in the app's cache) of the pictures,
     * in the same order; the "ADD_PIC" tile is left out, and a picture that cannot be decoded or
     * written is kept as it is.
     */
    public List<String> scaleImg(List<String> paths) {
        List<String> result = new ArrayList<>();
        for (String path : paths) {
            if ("ADD_PIC".equals(path)) {
                continue;
            }
            result.add(scale(path));
        }
        return result;
    }

    private String scale(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        float factor = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (factor < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * factor), Math.round(bitmap.getHeight() * factor), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = new File(MyApp.getAppContext().getCacheDir(), "send_" + System.currentTimeMillis() + "_" + new File(path).getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (Exception e) {
            UtilsLog.e("scaleImg " + path, e);
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
