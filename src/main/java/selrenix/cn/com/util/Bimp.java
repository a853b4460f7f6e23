package selrenix.cn.com.util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The bitmaps handed to the image viewer (view.customview.PhotoActivity) and how many of them
 * were chosen.
 */
public class Bimp {
    public static int max = 0;
    public static List<Bitmap> bmp = new ArrayList<Bitmap>();
}
