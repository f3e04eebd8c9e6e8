package net.gallevio.lw.utils;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting, parsing and the relative "time ago" labels. Text that doesn't fit the pattern throws an
 * unchecked IllegalArgumentException.
 */
public class DateUtils {
    /** A "New" mark shows for a day. */
    private static final long NEW_STATE_SECONDS = 24 * 3600;

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String format(String pattern, Date date) {
        return dateToString(date, pattern);
    }

    public static Date stringtoDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Date parse(String pattern, String text) {
        return stringtoDate(text, pattern);
    }

    public static String getCurrDate(String pattern) {
        return dateToString(new Date(), pattern);
    }

    public static String befoDay(String pattern) {
        return dateToString(addDays(-1), pattern);
    }

    public static String afterDay() {
        return dateToString(addDays(1), "yyyy-MM-dd");
    }

    public static boolean isToDay(Date date) {
        return getCurrDate("yyyy-MM-dd").equals(dateToString(date, "yyyy-MM-dd"));
    }

    public static boolean isThisYear(Date date) {
        return getCurrDate("yyyy").equals(dateToString(date, "yyyy"));
    }

    /**
     * The age of a moment given in seconds: "just now" up to 5 minutes, then minutes, hours under a day, else days.
     */
    public static String compareDate(long createdSeconds) {
        BaseApplication app = BaseApplication.getInstance();
        long seconds = System.currentTimeMillis() / 1000 - createdSeconds;
        long hours = seconds / 3600;
        long minutes = seconds / 60;
        if (hours >= 24) {
            return ago(app, R.string.days, hours / 24);
        } else if (hours >= 1) {
            return ago(app, R.string.hours, hours);
        } else if (minutes > 5) {
            return ago(app, R.string.minute, minutes);
        }
        return app.getString(R.string.just_now);
    }

    /**
     * True when the moment (in seconds) is too old for the "New" mark.
     */
    public static boolean isHideNewState(int createdSeconds) {
        return System.currentTimeMillis() / 1000 - createdSeconds > NEW_STATE_SECONDS;
    }

    private static String ago(BaseApplication app, int unit, long count) {
        return app.getResources().getBoolean(R.bool.is_right_to_left)
                ? app.getString(unit) + " " + count : count + " " + app.getString(unit);
    }

    private static Date addDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }
}
