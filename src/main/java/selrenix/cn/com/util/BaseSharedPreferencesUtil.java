package selrenix.cn.com.util;

import android.content.Context;
import android.content.SharedPreferences;

import selrenix.cn.com.MyApp;

/**
 * Plain string settings (first-run flag, the last located latitude/longitude, new-friend counts),
 * and the application context for code that has none of its own.
 */
public class BaseSharedPreferencesUtil {
    private static final String FILE = "selrenix_base";

    /** The application context; MyApp should set it at start, the methods below refresh it. */
    public static Context context = MyApp.getAppContext();

    private static SharedPreferences sp() {
        if (MyApp.getAppContext() != null) {
            context = MyApp.getAppContext();
        }
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
