/*
 * Stand-in for Umeng analytics (com.umeng.umsdk:analytics; the served classes fail the JVM's
 * verifier, and the real one reports to Umeng's servers). There is no analytics service here, so
 * the session, page and sign-in events go nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onProfileSignIn(String userId) {
    }
}
