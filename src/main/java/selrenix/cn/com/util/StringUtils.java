package selrenix.cn.com.util;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Pattern;

/** Text checks: empty, mainland mobile number, resident ID number; keyword highlighting. */
public class StringUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /** As above for any value: null or a blank text form. */
    public static boolean isEmpty(Object value) {
        return value == null || isEmpty(value.toString());
    }

    /** An 11-digit mainland mobile number, e.g. 13812345678. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /** A resident ID number: 15 digits, or 18 characters whose last one is the right check digit. */
    public static boolean isCardId(String id) {
        if (id == null) {
            return false;
        }
        id = id.trim();
        if (ID15.matcher(id).matches()) {
            return true;
        }
        if (!ID18.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }

    /** Shows text in the view with every occurrence of keyWord in the given colour resource. */
    public static void replaceKeyWord(TextView textView, String text, String keyWord, int colorRes) {
        if (text == null) {
            text = "";
        }
        SpannableString span = new SpannableString(text);
        if (!isEmpty(keyWord)) {
            int color = ContextCompat.getColor(textView.getContext(), colorRes);
            int from = text.indexOf(keyWord);
            while (from >= 0) {
                span.setSpan(new ForegroundColorSpan(color), from, from + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = text.indexOf(keyWord, from + keyWord.length());
            }
        }
        textView.setText(span);
    }
}
