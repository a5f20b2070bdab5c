/*
 * Pins the rounding rules of DecimalUtils and DecimalFormatter and the relative-time steps of
 * DateUtils.formatRelativeTime. Division rounds half up to four places, while the other helpers
 * cut toward zero. The time test sets the default zone, and the After hook restores the zone
 * captured when the test instance was created.
 */
package com.alvaza.wallet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.TimeZone;

/** How amounts are rounded or cut, and how times are told. */
@RunWith(RobolectricTestRunner.class)
public class NumberAndTimeFormatTest {

    /**
     * Captured when the instance is built, before any test changes the default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void decimalUtilsRoundOnlyWhenDividing() {
        // BigDecimal.equals also compares scale, so these checks pin scale 1 for 0.1 + 0.2; a
        // result of 0.30 would fail.
        assertEquals(new BigDecimal("0.3"), DecimalUtils.add2("0.1", "0.2"));
        assertEquals(new BigDecimal("-0.1"), DecimalUtils.subtract2("0.1", "0.2"));
        assertEquals(new BigDecimal("0.02"), DecimalUtils.multiply2("0.1", "0.2"));
        assertEquals("0.6667", DecimalUtils.divide2("2", "3").toPlainString()); // half up, 4 places
        // 0.00005 sits exactly on the half and rounds up to 0.0001.
        assertEquals("0.0001", DecimalUtils.divide2("0.00005", "1").toPlainString());
        assertEquals("315.3674", DecimalUtils.divide2("31536.74", "100.0").toPlainString());
        // everything else cuts toward zero
        assertEquals(1.0, DecimalUtils.roundDouble(1.005, 2), 0); // 1.005 is 1.00499… as a double
        // Cutting toward zero gives -1.23, where rounding would give -1.24.
        assertEquals(-1.23, DecimalUtils.roundDouble(-1.239, 2), 0);
        assertEquals("-3", DecimalUtils.toIntegerString("-3.9"));
        // An empty string becomes "0", unlike toFourDecimalString, which throws on "" below.
        assertEquals("0", DecimalUtils.toIntegerString(""));
        assertEquals("1.2345", DecimalUtils.toFourDecimalString("1.23456"));
        // Whole numbers are padded to four places.
        assertEquals("2.0000", DecimalUtils.toFourDecimalString("2"));
        assertEquals("0.99", DecimalUtils.toTwoDecimalString("0.999"));
        // null gives "0" without any decimal places.
        assertEquals("0", DecimalUtils.toTwoDecimalString(null));
        try {
            DecimalUtils.toFourDecimalString("");
            fail();
        } catch (NumberFormatException expected) {
            // only null has a default
        }
    }

    @Test
    public void decimalFormatterCutsToThePattern() {
        // 1.23999 becomes 1.2399, not the rounded 1.2400.
        assertEquals("1.2399", DecimalFormatter.formatDecimal(1.23999, "0.0000"));
        assertEquals("-1.23", DecimalFormatter.formatDecimal(-1.239, "0.00"));
        assertEquals("1234.5000", DecimalFormatter.formatDecimal(1234.5, "0.0000"));
        // 0.9 with no decimals cuts to 0.
        assertEquals("0", DecimalFormatter.formatDecimal(0.9, "0"));
    }

    @Test
    public void relativeTimeSteps() {
        // The date form is told in the default zone, so the zone is fixed to make the expected
        // strings stable.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        long then = 1551402000000L; // 2019-03-01 09:00 in Shanghai
        // The first argument is "now" and the second is the moment being told. Up to 60 s,
        // including negative gaps, it is "just now". From 61 to 3600 s the gap is in minutes (3600
        // → 60), from 3601 to 86400 s in hours (86400 → 24), and beyond one day it is the month,
        // day and time.
        String[][] steps = {{"-5", "刚刚"}, {"60", "刚刚"}, {"61", "1分钟前"}, {"3600", "60分钟前"},
                {"3601", "1小时前"}, {"86400", "24小时前"}, {"86401", "03月01日 09:00"}};
        for (String[] step : steps) {
            assertEquals(step[1], DateUtils.formatRelativeTime(then + Long.parseLong(step[0]) * 1000, then));
        }
        // Past a day the date and time shown are those of the second argument: then + 4 h reads
        // 13:00.
        assertEquals("03月01日 13:00", DateUtils.formatRelativeTime(then + 2 * 86400000L, then + 4 * 3600000L));
        // A null moment gives an empty string.
        assertEquals("", DateUtils.formatRelativeTime(then, null));
    }
}
