/*
 * Checks three date helpers. HistoryDateFormater names yesterday and round-trips a "MMMM dd,yyyy"
 * date through parsing and formatting. DateUtils.compareDate turns a Unix time in seconds into an
 * age label. DateUtils.parse, which takes the pattern first, throws IllegalArgumentException on
 * text that does not fit.
 */
package net.gallevio.lw.utils;

import static org.junit.Assert.assertEquals;

import net.gallevio.lw.component.main.holders.HistoryDateFormater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void historyDayLabelsTurnIntoTheirDaysAndBack() {
        HistoryDateFormater formater = new HistoryDateFormater("Today", "Yesterday", "MMMM dd,yyyy");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // A GregorianCalendar built from year, month and day alone is at 00:00 local time, so this
        // is the start of yesterday.
        Date yesterdayMidnight = new GregorianCalendar(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH),
                yesterday.get(Calendar.DAY_OF_MONTH)).getTime();

        assertEquals(yesterdayMidnight, formater.getYesterDay());
        assertEquals("Yesterday", formater.getDate(yesterday.getTime()));
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime(), formater.getDate("March 05,2024"));
        // Half past six in the evening still formats as the bare date, since the pattern has no
        // time fields.
        assertEquals("March 05,2024", formater.getDate(new GregorianCalendar(2024, Calendar.MARCH, 5, 18, 30).getTime()));
    }

    @Test
    public void ageLabelsGoFromJustNowToDays() {
        // compareDate takes seconds, hence the division of the millisecond clock.
        long now = System.currentTimeMillis() / 1000;
        // Worked boundaries: 300 s ago is "Just now" and 360 s is "6 min ago". 86340 s (23.98 h)
        // is "23 h ago", so hours round down. 176400 s (49 h) is "2 d ago".
        assertEquals("Just now", DateUtils.compareDate(now - 5 * 60));
        assertEquals("6 min ago", DateUtils.compareDate(now - 6 * 60));
        assertEquals("23 h ago", DateUtils.compareDate(now - 24 * 3600 + 60));
        assertEquals("2 d ago", DateUtils.compareDate(now - 49 * 3600));
    }

    @Test
    public void textThatDoesNotFitThePatternThrows() {
        assertEquals(new GregorianCalendar(2099, Calendar.DECEMBER, 30).getTime(), DateUtils.parse("yyyy-MM-dd", "2099-12-30"));
        try {
            // Arguments swapped: the date text is given as the pattern, and the pattern as the
            // text.
            DateUtils.parse("2099-12-30", "yyyy-MM-dd");
            throw new AssertionError("parsed a pattern as a date");
        } catch (IllegalArgumentException expected) {
            // the caller decides, as HistoryDateFormater does
        }
    }
}
