/*
 * Stand-in for the CJT camera library's LogUtil (cjt2325.cameralibrary, not served by any
 * registry): logs through android.util.Log.
 */
package com.cjt2325.cameralibrary.util;

import android.util.Log;

public class LogUtil {

    private static final String DEFAULT_TAG = "CJT";

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
