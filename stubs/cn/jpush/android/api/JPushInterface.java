/*
 * Stand-in for the JPush client SDK (cn.jiguang.sdk:jpush, not served by any registry).
 * setAlias/deleteAlias keep the device alias in memory, in-process; nothing is registered
 * with a push server and no notification ever arrives.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static String alias;

    /** Binds this device to an alias (in memory). */
    public static synchronized void setAlias(Context context, int sequence, String aliasName) {
        alias = aliasName;
    }

    /** Removes the alias set by setAlias. */
    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** Stand-in only (tests): the alias now bound, or null. */
    public static synchronized String getAliasForTest() {
        return alias;
    }
}
