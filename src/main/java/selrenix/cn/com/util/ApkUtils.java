package selrenix.cn.com.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.util.api.SelreNixInstance;

/**
 * 应用与网络状态工具类
 */
public class ApkUtils {

    /**
     * Whether the device has a connected network, read from the application context.
     */
    public static boolean isNetworkAvailable() {
        Context context = SelreNixInstance.C();
        if (context == null) {
            context = MyApp.getAppContext();
        }
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
