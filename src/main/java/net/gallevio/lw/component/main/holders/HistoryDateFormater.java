/*
 * Converts between dates and display labels, where today and yesterday get their own strings and
 * other days are formatted with a pattern. Labels and pattern are kept as fields so the short
 * wrappers can forward them to the general methods.
 */
package net.gallevio.lw.component.main.holders;

import java.util.Date;

import net.gallevio.lw.utils.DateUtils;

public class HistoryDateFormater {
    String todayStr;
    String yesterDayStr;
    String formateStr;

    public HistoryDateFormater(String todayStr, String yesterDayStr, String formateStr) {
        this.todayStr = todayStr;
        this.yesterDayStr = yesterDayStr;
        this.formateStr = formateStr;
    }

    /**
     * Today is formatted and parsed back, which truncates the current time to the pattern's
     * precision; with a day-only pattern that gives today's midnight. On any exception the stack
     * is printed and the current time is returned.
     */
    public Date getDateByShortName(String shortName, String formate, String todayStr, String yesterDayStr) {
        Date date = new Date();
        try {
            if (todayStr.equals(shortName)) {
                String currDate = DateUtils.dateToString(date, formate);
                date = DateUtils.stringtoDate(currDate, formate);
            } else if (yesterDayStr.equals(shortName)) {
                // Yesterday comes from the pattern-formatted string that DateUtils.befoDay
                // produces, parsed back to a Date.
                String befoDay = DateUtils.befoDay(formate);
                Date parse = DateUtils.parse(formate, befoDay);
                date = parse;
            } else {
                date = DateUtils.parse(formate, shortName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Formats the date once and compares it to the precomputed today and yesterday strings, so a
     * match depends only on the pattern's precision. Any exception yields an empty string.
     */
    public String getShortNameByDate(Date date, String formate, String todayStr, String yesterDayStr, String currDate, String befoDay) {
        try {
            String currentDate = DateUtils.dateToString(date, formate);
            if (currentDate.equals(currDate)) {
                return todayStr;
            }
            if (currentDate.equals(befoDay)) {
                return yesterDayStr;
            }
            return DateUtils.dateToString(date, formate);
        } catch (Exception e) {

        }
        return "";
    }

    public Date getToday() {
        return getDateByShortName(todayStr, formateStr, todayStr, yesterDayStr);
    }

    public Date getYesterDay() {
        return getDateByShortName(yesterDayStr, formateStr, todayStr, yesterDayStr);

    }

    public Date getDate(String shortName) {
        return getDateByShortName(shortName, formateStr, todayStr, yesterDayStr);
    }

    public String getDate(Date date) {
        // The counterpart of the String overload above: feeds the current and previous day,
        // formatted with the stored pattern, to getShortNameByDate.
        return getShortNameByDate(date, formateStr, todayStr, yesterDayStr, DateUtils.getCurrDate(this.formateStr), DateUtils.befoDay(this.formateStr));

    }
}
