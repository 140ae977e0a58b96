package com.dalrerio.library.commons;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dates: now and today, calendar arithmetic, and the conversions between server date strings and
 * the app's display forms "yyyy-MM-dd" and "yyyy-MM-dd HH:mm". Server strings are read in the
 * common forms ("2020-05-06T09:30:00", "2020-05-06 09:30", "2020/05/06", "/Date(ms)/"); text that
 * is none of them is shown as it is.
 */
public class TimeUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";
    /** Longest first: parsing stops at the end of the pattern, so a longer text still matches. */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};
    private static final Pattern MS_DATE = Pattern.compile("/Date\\((-?\\d+)[^)]*\\)/");

    public static Date getNowDate() {
        return new Date();
    }

    /** Today at 00:00. */
    public static Date getToday() {
        return dayOf(new Date());
    }

    /** The date's day, at 00:00. */
    private static Date dayOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static Date addDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    /** A month later on the same day, or on the month's last day when it is shorter. */
    public static Date addMonths(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    public static Date addHours(Date date, int hours) {
        return add(date, Calendar.HOUR_OF_DAY, hours);
    }

    /** A server date as "yyyy-MM-dd"; null or blank gives "". */
    public static String dateFormat(String serverDate) {
        return reformat(serverDate, DATE);
    }

    /** "yyyy-MM-dd"; null gives "". */
    public static String dateFormat(Date date) {
        return date == null ? "" : new SimpleDateFormat(DATE, Locale.US).format(date);
    }

    /** A server date as "yyyy-MM-dd HH:mm"; null or blank gives "". */
    public static String dateMinuteFormat(String serverDate) {
        return reformat(serverDate, DATE_MINUTE);
    }

    /** "start{separator}end" as dates, e.g. "2020-05-06至2020-06-06"; "" when both are blank. */
    public static String dateRangeFormat2(String start, String end, String separator) {
        String s = dateFormat(start);
        String e = dateFormat(end);
        return s.isEmpty() && e.isEmpty() ? "" : s + separator + e;
    }

    /** A server date's day (at 00:00) as a Date, as {@link #dateFormat} shows it; null when blank or unreadable. */
    public static Date parseDateFormat(String serverDate) {
        Date date = toDateMiniteDate(serverDate);
        return date == null ? null : dayOf(date);
    }

    /** A server date with its time of day (e.g. a "yyyy-MM-dd HH:mm" value) as a Date; null when blank or unreadable. */
    public static Date toDateMiniteDate(String serverDate) {
        if (StringUtils.isNullOrWhiteSpace(serverDate)) {
            return null;
        }
        Matcher ms = MS_DATE.matcher(serverDate);
        if (ms.find()) {
            return new Date(Long.parseLong(ms.group(1)));
        }
        String text = serverDate.trim().replace('T', ' ');
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /** A "yyyy-MM-dd" value (as a date field gives it) as a Date; null when unreadable. */
    public static Date toDate(String value) {
        return parseDateFormat(value);
    }

    private static Date add(Date date, int field, int amount) {
        if (date == null) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(field, amount);
        return cal.getTime();
    }

    private static String reformat(String serverDate, String pattern) {
        if (StringUtils.isNullOrWhiteSpace(serverDate)) {
            return "";
        }
        Date date = toDateMiniteDate(serverDate);
        return date == null ? serverDate : new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
