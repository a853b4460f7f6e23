package selrenix.cn.com.activity.healthycircle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The red-dot counts per user: new friends, circle comments, health records and check-in
 * reminders. Counts are kept as decimal strings; one never stored reads "0".
 */
public class SPUtil {

    private static final String FILE = "red_tip";
    private static final String FRIEND = "friend_red_tip_";
    private static final String CIRCLE = "circle_red_tip_";
    private static final String HEALTHY = "healthy_red_tip_";
    private static final String CLOCK = "clock_red_tip_";

    public static void setFriendRedTip(Context context, String userId, String count) {
        put(context, FRIEND + userId, count);
    }

    public static void setCiecleRedTip(Context context, String userId, String count) {
        put(context, CIRCLE + userId, count);
    }

    public static String getCiecleRedTip(Context context, String userId) {
        return get(context, CIRCLE + userId);
    }

    public static void setHealthyRedTip(Context context, String userId, String count) {
        put(context, HEALTHY + userId, count);
    }

    public static String getHealthyRedTip(Context context, String userId) {
        return get(context, HEALTHY + userId);
    }

    public static String getClockRedTip(Context context, String userId) {
        return get(context, CLOCK + userId);
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String count) {
        sp(context).edit().putString(key, count == null ? "0" : count).apply();
    }

    private static String get(Context context, String key) {
        return sp(context).getString(key, "0");
    }
}
