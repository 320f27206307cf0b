package com.wellatro.ydknight.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date display. Times from the server are epoch milliseconds.
 */
public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PARSE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static String toDateStr(long millis) {
        return toDateStr(millis, DEFAULT_PATTERN);
    }

    /**
     * An unset time (0 or less) gives "" rather than 1970.
     */
    public static String toDateStr(long millis, String pattern) {
        if (millis <= 0) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Shortens a formatted time for lists: 刚刚, N分钟前, N小时前 (today), 昨天 HH:mm, MM-dd HH:mm this
     * year, else yyyy-MM-dd. Text that does not parse is returned as it is.
     */
    public static String getTimePoint(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        }
        Date date = parse(timeStr.trim());
        if (date == null) {
            return timeStr;
        }
        return getTimePoint(date.getTime(), System.currentTimeMillis());
    }

    // now is a parameter so the rule can be checked at a fixed time.
    static String getTimePoint(long time, long now) {
        long diff = now - time;
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(time);
        Calendar n = Calendar.getInstance();
        n.setTimeInMillis(now);
        boolean sameYear = t.get(Calendar.YEAR) == n.get(Calendar.YEAR);
        int dayGap = n.get(Calendar.DAY_OF_YEAR) - t.get(Calendar.DAY_OF_YEAR);
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / 60000L + "分钟前";
        }
        if (diff >= 0 && sameYear && dayGap == 0) {
            return diff / 3600000L + "小时前";
        }
        if (diff >= 0 && sameYear && dayGap == 1) {
            return toDateStr(time, "'昨天' HH:mm");
        }
        return toDateStr(time, sameYear ? "MM-dd HH:mm" : "yyyy-MM-dd");
    }

    private static Date parse(String text) {
        for (String pattern : PARSE_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
