package selrenix.cn.com.util;

import com.google.gson.Gson;

/** The one Gson the app uses for toJson / fromJson. */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
