package selrenix.cn.com.activity.healthycircle.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Soft keyboard helpers for the comment bars, and the plain text of a comment. */
public class CommonUtils {

    /** Focuses the view and shows the soft keyboard for it. */
    public static void showSoftInput(Context context, View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = imm(context);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /** Hides the soft keyboard of the view's window. */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** true while the input method is active, i.e. a view of the window can take typed text. */
    public static boolean isShowSoftInput(Context context) {
        InputMethodManager imm = imm(context);
        return imm != null && imm.isActive();
    }

    /**
     * A comment as plain text (for copying): the HTML entities the server may send are turned back
     * into their characters and the ends are trimmed; null gives "".
     */
    public static String convertCommentContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&#039;", "'")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&")
                .trim();
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
