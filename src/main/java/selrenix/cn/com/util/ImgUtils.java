package selrenix.cn.com.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import selrenix.cn.com.R;

/**
 * Image helpers: Glide loads of avatars, group icons and plain pictures; the icons of plan types
 * and expert types; saving a bitmap to the gallery.
 */
public class ImgUtils {

    /** A user avatar, with the default avatar while loading and on failure. */
    public static void gildeOptions(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.avatar_default_128);
    }

    /** A group icon, with the default group icon while loading and on failure. */
    public static void gildeOptionsGroupIcon(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.groupchat_icon_default);
    }

    /** Any picture, without a placeholder. */
    public static void gildeOptionscurrency(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0);
    }

    private static void load(Context context, String url, ImageView imageView, int placeholder) {
        if (imageView == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        RequestOptions options = new RequestOptions().dontAnimate();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** The icon of a health-plan type: 1 diet, 2 medicine, 3 sport, 4 recuperation, 5 tonic, 6 sleep. */
    public static void setHealthType(Context context, ImageView imageView, int type) {
        int res;
        switch (type) {
            case 1: res = R.drawable.healthplan_icon_dietplan; break;
            case 2: res = R.drawable.healthplan_icon_medicineplan; break;
            case 3: res = R.drawable.healthplan_icon_sportsplan; break;
            case 4: res = R.drawable.healthplan_icon_recuperationplan; break;
            case 5: res = R.drawable.healthplan_icon_tonicplan; break;
            case 6: res = R.drawable.healthplan_icon_sleepplan; break;
            default: res = 0; break;
        }
        if (res == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(res);
        }
    }

    /** As above, for a type given as text ("1".."6"). */
    public static void setHealthType(Context context, ImageView imageView, String type) {
        int value;
        try {
            value = Integer.parseInt(type == null ? "" : type.trim());
        } catch (NumberFormatException e) {
            value = 0;
        }
        setHealthType(context, imageView, value);
    }

    /** The corner mark of an expert type: 1 western medicine, 2 Chinese medicine, 3 nutrition, 4 sport. */
    public static void setEcpertType(Context context, ImageView imageView, String type) {
        int res;
        if ("1".equals(type)) {
            res = R.drawable.avatar_cornermark_westernmedicineexpert;
        } else if ("2".equals(type)) {
            res = R.drawable.avatar_cornermark_chinesemedicineexpert;
        } else if ("3".equals(type)) {
            res = R.drawable.avatar_cornermark_nutritionexpert;
        } else if ("4".equals(type)) {
            res = R.drawable.avatar_cornermark_sportexpert;
        } else {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(res);
    }

    /**
     * Saves the bitmap as a JPEG in the app's pictures folder and tells the media scanner about it.
     * Returns the file's path, or "" when it could not be written.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, "selrenix_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return "";
            }
        } catch (Exception e) {
            UtilsLog.e("saveImageToGallery", e);
            return "";
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file.getAbsolutePath();
    }
}
