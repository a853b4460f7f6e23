package selrenix.cn.com.util.api;

import android.content.Context;

/** The application context, for code that has no Context of its own (set by MyApp). */
public class SelreNixInstance {
    public static Context instance;

    public static Context C() {
        return instance;
    }
}
