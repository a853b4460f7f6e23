/*
 * Writes error and debug logs under one fixed tag, prefixing each message with the thread name and
 * the caller's simple class name, method and line. Every method returns at once when isDebug is
 * false.
 */
package selrenix.cn.com.util;

import android.util.Log;

public class UtilsLog {
    private static final String customTagPrefix = "applog";
    /**
     * Public and mutable; setting it false silences every method here.
     */
    public static boolean isDebug = true;

    static public void e(String content) {
        if (!isDebug)
            return;
        Log.e(customTagPrefix, generateTag(getCallerStackTraceElement()) + ":  " + content);
    }

    static public void e(String content, Throwable tr) {
        if (!isDebug)
            return;
        Log.e(customTagPrefix, generateTag(getCallerStackTraceElement()) + " :  " + content, tr);
    }


    static public void d(String content) {
        if (!isDebug)
            return;
        Log.d(customTagPrefix, generateTag(getCallerStackTraceElement()) + ":  " + content);
    }

    static public void d(String content, Throwable tr) {
        if (!isDebug)
            return;
        Log.d(customTagPrefix, generateTag(getCallerStackTraceElement()) + " :  " + content, tr);
    }

    /**
     * Index 4 skips the runtime's stack-capture frames, this helper and the calling e or d method,
     * so it must be called directly from those; an extra wrapper layer would report the wrong
     * caller.
     */
    private static StackTraceElement getCallerStackTraceElement() {
        return Thread.currentThread().getStackTrace()[4];
    }

    private static String generateTag(StackTraceElement caller) {
        String tag = "Thread:" + Thread.currentThread().getName() + " %s.%s(Line:%d)"; // 占位符
        String callerClazzName = caller.getClassName(); // 获取到调用的class name
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber()); // 替换
        return tag;
    }

}
