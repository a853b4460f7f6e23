package selrenix.cn.com.activity.healthycircle.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the health circle. Times given as text are "yyyy-MM-dd HH:mm:ss" unless said otherwise.
 */
public class DateUtil {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            return format(FULL).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whole days from the start of that date's day to the start of today (0 today, 1 yesterday). */
    private static int daysAgo(Date date) {
        Calendar then = startOfDay(date);
        Calendar today = startOfDay(new Date());
        return (int) Math.round((today.getTimeInMillis() - then.getTimeInMillis()) / (24.0 * HOUR));
    }

    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Unix seconds (as text) to "yyyy-MM-dd HH:mm:ss"; "" when it is not a number. */
    public static String timestampFormat(String seconds) {
        try {
            return format(FULL).format(new Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (Exception e) {
            return "";
        }
    }

    /** A date as "yyyyMMddHHmmss" (used in upload file names). */
    public static String dateTimeFormat(Date date) {
        return format("yyyyMMddHHmmss").format(date);
    }

    /**
     * How long ago: "刚刚", "5分钟前", "3小时前", "昨天 12:30", "前天 12:30", "3月15日 12:30" this
     * year, "2018年3月15日" before.
     */
    public static String getTimeInterval(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        String recent = recent(date);
        if (recent != null) {
            return recent;
        }
        int days = daysAgo(date);
        if (days == 1) {
            return "昨天 " + format("HH:mm").format(date);
        }
        if (days == 2) {
            return "前天 " + format("HH:mm").format(date);
        }
        if (getYearJianGe(time) == 0) {
            return format("M月d日 HH:mm").format(date);
        }
        return format("yyyy年M月d日").format(date);
    }

    /** As getTimeInterval, for the day column: "刚刚", "5分钟前", "3小时前", "昨天", "前天", "3月15日". */
    public static String getTimeInterval2(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        String recent = recent(date);
        if (recent != null) {
            return recent;
        }
        int days = daysAgo(date);
        if (days == 1) {
            return "昨天";
        }
        if (days == 2) {
            return "前天";
        }
        return format("M月d日").format(date);
    }

    /**
     * "n秒前" / "n分钟前" / "n小时前" under a day of elapsed seconds, then "n天前", "n月前" (30-day
     * months) and, from 365 days on, "1年前"; null when no time has elapsed.
     */
    public static String ago(long elapsedSeconds) {
        if (elapsedSeconds <= 0) {
            return null;
        }
        if (elapsedSeconds < 60) {
            return elapsedSeconds + "秒前";
        }
        if (elapsedSeconds < 3600) {
            return elapsedSeconds / 60 + "分钟前";
        }
        if (elapsedSeconds < 86400) {
            return elapsedSeconds / 3600 + "小时前";
        }
        if (elapsedSeconds < 30L * 86400) {
            return elapsedSeconds / 86400 + "天前";
        }
        if (elapsedSeconds < 365L * 86400) {
            return elapsedSeconds / (30L * 86400) + "月前";
        }
        return "1年前";
    }

    /** "刚刚" / "n分钟前" / "n小时前" for a time earlier today, else null. */
    private static String recent(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 0 || daysAgo(date) != 0) {
            return null;
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        return diff / HOUR + "小时前";
    }

    /** Years between that time's year and this year (0 for this year); 0 when it cannot be read. */
    public static long getYearJianGe(String time) {
        Date date = parse(time);
        if (date == null) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return getCurrentYear() - c.get(Calendar.YEAR);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
