package selrenix.cn.com.activity.healthycircle.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size in pixels and dp conversion, read from the context's display metrics. */
public class ScreenSizeUtils {

    private static ScreenSizeUtils instance;
    private Context context;

    private ScreenSizeUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ScreenSizeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenSizeUtils(context);
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    /** Width of the screen in pixels (current orientation). */
    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    /** Height of the screen in pixels (current orientation). */
    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
