/*
 * Stand-in for the Umeng share / social sign-in SDK (com.umeng.umsdk:share-core, not served by
 * any registry). No platform app or server is contacted: sign-in answers for a stand-in account
 * of the chosen platform and sharing reports success for the chosen platform.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Signs in with the platform and reports its account: onStart, then onComplete(platform, 0,
     * data) where data has "uid" = "standin-" + the platform name in lower case, and "name".
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (platform == null) {
            listener.onError(null, 0, new IllegalArgumentException("no platform"));
            return;
        }
        String id = platform.name().toLowerCase(Locale.ROOT);
        Map<String, String> data = new HashMap<>();
        data.put("uid", "standin-" + id);
        data.put("name", "standin " + id);
        listener.onComplete(platform, 0, data);
    }

    /** In the real SDK this hands the platform app's answer on; here answers are immediate. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
