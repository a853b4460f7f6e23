package selrenix.cn.com.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between Date and String with a given pattern.
 */
public class DateUtil {

    /** Parses {@code text} with {@code pattern}, e.g. ("2088-8-18", "yyyy-MM-dd"); null when it does not parse. */
    public static Date string2Date(String text, String pattern) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Formats {@code date} with {@code pattern}, e.g. "MM月dd日"; "" for a null date. */
    public static String date2String(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
