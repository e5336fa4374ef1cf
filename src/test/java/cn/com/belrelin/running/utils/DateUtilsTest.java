package cn.com.belrelin.running.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {

    /** The home screen's match alert counts the days left until a match with this rule. */
    @Test
    public void countsWholeDaysUntilALaterDateAndZeroOtherwise() throws Exception {
        assertEquals(3, DateUtils.countDayByDate("2026-12-16", "2026-12-19"));
        assertEquals(31, DateUtils.countDayByDate("2026-12-16 08:00", "2027-01-16"));
        assertEquals(0, DateUtils.countDayByDate("2026-12-19", "2026-12-16"));
    }
}
