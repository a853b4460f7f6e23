/*
 * Shows a short toast from text or a string resource, using the application context so no activity
 * is needed.
 */
package selrenix.cn.com.util;

import android.widget.Toast;

import selrenix.cn.com.MyApp;

public class ToastUtil {

    /**
     * Holds the most recently shown toast; each call replaces it.
     */
    public static Toast toast;

    public static void setToast(String msg) {
        toast = Toast.makeText(MyApp.getAppContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void setToast(int msgId) {
        toast = Toast.makeText(MyApp.getAppContext(), msgId, Toast.LENGTH_SHORT);
        toast.show();
    }
}
