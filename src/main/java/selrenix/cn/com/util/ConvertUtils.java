package selrenix.cn.com.util;

import android.content.Context;

/** Unit conversion (the base screen's title offset). */
public class ConvertUtils {
    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
