/*
 * Turns timestamps into strings with SimpleDateFormat in the default locale and time zone, and
 * maps a timestamp to a day-of-week number shifted by one.
 */
package net.gallevio.lw.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatUtil {
	public static int formatWeek(long time){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		// Calendar numbers Sunday 1 through Saturday 7, so this returns 2 for Sunday up to 8 for
		// Saturday.
		return calendar.get(Calendar.DAY_OF_WEEK) + 1;
	}
	public static String formatTime(long time , String pattern){
		return formatTime(new Date(time),pattern);
	}
	public static String formatTime(Date date, String pattern){
		// A new formatter per call; an invalid pattern throws IllegalArgumentException.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}

	/**
	 * The argument is in seconds and is multiplied by 1000, e.g. 90 becomes 90000 ms.
	 */
	public static String formatNewsTime(long second) {
		long m = second * 1000;
		Calendar calendar = Calendar.getInstance();
		Date nowDate = new Date(System.currentTimeMillis());
		calendar.setTime(nowDate);
		int nowDay = calendar.get(Calendar.DAY_OF_YEAR);
		int nowYear = calendar.get(Calendar.YEAR);

		Calendar calendar2 = Calendar.getInstance();
		Date timeDate = new Date(m);
		calendar2.setTime(timeDate);
		int item_year = calendar2.get(Calendar.YEAR);
		int item_day = calendar2.get(Calendar.DAY_OF_YEAR);

		// Same year and day of year as now gives HH:mm, same year but another day gives MM-dd
		// HH:mm, and any other year the full date.
		if (item_year == nowYear) {
			if (item_day - nowDay == 0) {
				return formatTime(new Date(m), "HH:mm");
			} else {
				return formatTime(new Date(m), "MM-dd HH:mm");
			}
		} else {
			return formatTime(new Date(m), "yyyy-MM-dd HH:mm");
		}
	}
}
