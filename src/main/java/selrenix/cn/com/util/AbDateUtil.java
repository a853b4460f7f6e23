package selrenix.cn.com.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the plan and list screens: formatting, parsing and day arithmetic in the
 * device's time zone. Day comparisons read the strings as yyyy-MM-dd.
 */
public class AbDateUtil {

    public static final String dateFormatYMD = "yyyy-MM-dd";

    private static final long ONE_DAY_MS = 24L * 60 * 60 * 1000;

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** Formats a date, e.g. (2019-03-05, "MM-dd") gives "03-05"; a null date gives "". */
    public static String getStringByFormat(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /** Formats epoch milliseconds. */
    public static String getStringByFormat(long millis, String format) {
        return getStringByFormat(new Date(millis), format);
    }

    /** Parses a date; null when the text is empty or does not match the format. */
    public static Date getDateByFormat(String strDate, String format) {
        if (strDate == null || strDate.trim().length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(strDate.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** True when day {@code first} is on or before day {@code second}, e.g. a plan day up to today. */
    public static boolean compareTime(String first, String second) {
        return compareDays(first, second) <= 0;
    }

    /** True when day {@code first} is strictly after day {@code second}, e.g. today past a start date. */
    public static boolean compareTimetow(String first, String second) {
        return compareDays(first, second) > 0;
    }

    /** Weekday name of a date string, e.g. "2019-03-04" gives "周一"; "" when it does not parse. */
    public static String getWeekNumber(String strDate, String format) {
        Date date = getDateByFormat(strDate, format);
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The day {@code days} days after {@code date}, as yyyy-MM-dd; e.g. (2019-03-01, 6) gives "2019-03-07". */
    public static String getAppointString(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date == null ? new Date() : date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return getStringByFormat(c.getTime(), dateFormatYMD);
    }

    /** Now plus {@code days} days. */
    public static Date getDates(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /** Whole calendar days from {@code millis2} to {@code millis1}; e.g. the 7th and the 1st give 6. */
    public static int getOffectDay(long millis1, long millis2) {
        return (int) Math.round((startOfDay(millis1) - startOfDay(millis2)) / (double) ONE_DAY_MS);
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Negative, zero or positive as day {@code first} is before, on or after day {@code second}. */
    private static int compareDays(String first, String second) {
        Date a = getDateByFormat(first, dateFormatYMD);
        Date b = getDateByFormat(second, dateFormatYMD);
        if (a == null || b == null) {
            // Unparsable text is compared as plain strings.
            return String.valueOf(first).compareTo(String.valueOf(second));
        }
        return Long.compare(startOfDay(a.getTime()), startOfDay(b.getTime()));
    }
}
