package selrenix.cn.com.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import selrenix.cn.com.util.api.SelreNixInstance;

/**
 * The app's saved settings. Objects (the signed-in Friend, string lists) are kept whole, as
 * serialized Base64 text.
 */
public class SpUtils {
    private static final String FILE = "selrenix";

    private static SharedPreferences sp() {
        return SelreNixInstance.C().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void putObject(String key, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            UtilsLog.e("SpUtils.putObject " + key, e);
        }
    }

    /** The saved object, or null when there is none or it no longer reads back. */
    public static Object getObject(String key) {
        String text = getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return in.readObject();
        } catch (Exception e) {
            UtilsLog.e("SpUtils.getObject " + key, e);
            return null;
        }
    }
}
