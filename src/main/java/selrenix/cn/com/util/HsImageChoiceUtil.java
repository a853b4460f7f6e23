package selrenix.cn.com.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import selrenix.cn.com.activity.healthycircle.bean.SelectImgVideoBean;

/** The phone's pictures and videos, newest first, from the MediaStore. */
public class HsImageChoiceUtil {

    public static List<SelectImgVideoBean> getImageContentProvider(Context context) {
        List<SelectImgVideoBean> list = new ArrayList<>();
        Cursor cursor = query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.DATE_ADDED);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (exists(path)) {
                    list.add(new SelectImgVideoBean(path, false, ""));
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static List<SelectImgVideoBean> getVideoContentProvider(Context context) {
        List<SelectImgVideoBean> list = new ArrayList<>();
        Cursor cursor = query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, MediaStore.Video.Media.DATE_ADDED);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (exists(path)) {
                    list.add(new SelectImgVideoBean(path, true, duration(cursor.getLong(1))));
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Cursor query(Context context, Uri uri, String[] columns, String dateColumn) {
        try {
            return context.getContentResolver().query(uri, columns, null, null, dateColumn + " DESC");
        } catch (Exception e) {
            UtilsLog.e("HsImageChoiceUtil.query " + uri, e);
            return null;
        }
    }

    private static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Milliseconds as "mm:ss", e.g. 75000 gives "01:15". */
    private static String duration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
