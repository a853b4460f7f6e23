/*
 * Stand-in for Umeng analytics (com.umeng.umsdk:analytics; the real one reports to Umeng's
 * servers). It records session and page events in memory only; nothing leaves the process.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final List<String> events = new ArrayList<>();
    private static String signedInUser;

    public static synchronized void onResume(Context context) {
        events.add("resume:" + nameOf(context));
    }

    public static synchronized void onPause(Context context) {
        events.add("pause:" + nameOf(context));
    }

    public static synchronized void onPageStart(String page) {
        events.add("pageStart:" + page);
    }

    public static synchronized void onPageEnd(String page) {
        events.add("pageEnd:" + page);
    }

    /** Counts the following events for this user id. */
    public static synchronized void onProfileSignIn(String userId) {
        signedInUser = userId;
        events.add("signIn:" + userId);
    }

    /** Stand-in only (tests): the recorded events, oldest first, e.g. "pageStart:a.b.C". */
    public static synchronized List<String> getEventsForTest() {
        return new ArrayList<>(events);
    }

    /** Stand-in only (tests): the user id given to onProfileSignIn, or null. */
    public static synchronized String getSignedInUserForTest() {
        return signedInUser;
    }

    /** Stand-in only (tests): forgets all recorded events and the signed-in user. */
    public static synchronized void resetForTest() {
        events.clear();
        signedInUser = null;
    }

    private static String nameOf(Context context) {
        return context == null ? "null" : context.getClass().getName();
    }
}
