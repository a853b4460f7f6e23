/*
 * Turns a date label into a SpannableString with the number at normal size and the unit or suffix
 * at 0.7 of the text size. Each known label form is checked in a fixed order, and the first match
 * decides the layout. For "昨天" and "前天" the first two characters are moved to the end, and for a
 * "月…日" date the day is moved in front of the month. Null, empty or unmatched input gives an empty
 * SpannableString.
 */
package selrenix.cn.com.activity.healthycircle.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import selrenix.cn.com.util.StringUtils;

public class SpannableTextUtil {

    public static SpannableString getSpanCircleDate(String date) {
        SpannableString ss = new SpannableString("");
        RelativeSizeSpan ssmall = new RelativeSizeSpan(0.7f);
        RelativeSizeSpan ssNormal = new RelativeSizeSpan(1.0f);
        if (!StringUtils.isEmpty(date)) {
            if (date.contains("刚刚")) {
                ss = new SpannableString(date);
                ss.setSpan(ssNormal, 0, date.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (date.contains("分钟前")) {
                ss = new SpannableString(date);
                // The last three characters, the "分钟前" suffix, are shrunk; e.g. "5分钟前" (length 4)
                // keeps 0..1 normal and makes 1..4 small.
                ss.setSpan(ssNormal, 0, date.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(ssmall, date.length() - 3, date.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (date.contains("小时前")) {
                ss = new SpannableString(date);
                ss.setSpan(ssNormal, 0, date.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(ssmall, date.length() - 3, date.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (date.contains("昨天")) {
                // The first two characters are moved to the end so that they can be shrunk as a
                // suffix; e.g. "昨天08:15" becomes "08:15昨天", with "昨天" small.
                String substring = date.substring(0, 2);
                String substring1 = date.substring(2, date.length());
                date = substring1 + substring;
                ss = new SpannableString(date);
                ss.setSpan(ssNormal, 0, date.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(ssmall, date.length() - 2, date.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (date.contains("前天")) {
                String substring = date.substring(0, 2);
                String substring1 = date.substring(2, date.length());
                date = substring1 + substring;
                ss = new SpannableString(date);
                ss.setSpan(ssNormal, 0, date.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(ssmall, date.length() - 2, date.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (date.contains("月") && date.contains("日")) {
                // E.g. "3月12日 10:00" gives month "3" and day "12", built as "123月" with "12"
                // normal and "3月" small; any text after "日" is dropped.
                String substring = date.split("月")[0];
                String substring1 = date.split("月")[1].split("日")[0];
                date = substring1 + substring+"月";
                ss = new SpannableString(date);
                ss.setSpan(ssNormal, 0, substring1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(ssmall, substring1.length(), date.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        // Still the empty string here when no branch matched or the input was null or empty.
        return ss;
    }


}
