/*
 * Tests two formatters from the trading contest without starting its screen: formatVolume, called
 * on a plain TradeActActivity instance, and DateUtils.formatTimestampString with a date pattern.
 * The time check changes the default time zone, and the zone is restored after each test.
 */
package com.alvaza.wallet.ui.activity.trade;

import static org.junit.Assert.assertEquals;

import com.alvaza.wallet.util.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** 交易大赛's figures: deal volumes grouped with up to four decimals, times as yyyy/MM/dd HH:mm. */
@RunWith(RobolectricTestRunner.class)
public class TradeActFormatsTest {

    /**
     * The zone is saved when the test object is built, so restoreZone can put back any zone a test
     * changes.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void volumesAreGroupedAndTimesFormatted() {
        TradeActActivity contest = new TradeActActivity();
        assertEquals("1,234,567.1235", contest.formatVolume("1234567.123456"));
        assertEquals("10.5", contest.formatVolume("10.50"));
        // Volumes round at the fourth decimal: 1234567.123456 rounds up to .1235, and 0.00001
        // rounds to 0.
        assertEquals("0", contest.formatVolume("0.00001"));
        assertEquals("-2,000", contest.formatVolume("-2000"));

        // Fixing the zone makes the epoch-millisecond string map to one wall-clock time, 09:00 in
        // Shanghai.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        assertEquals("2019/03/01 09:00", DateUtils.formatTimestampString("1551402000000", "yyyy/MM/dd HH:mm"));
    }

    /**
     * A timestamp that is not a number makes formatTimestampString throw NumberFormatException.
     */
    @Test(expected = NumberFormatException.class)
    public void aTimeThatIsNoNumberIsRefused() {
        DateUtils.formatTimestampString("明天", "yyyy/MM/dd HH:mm");
    }
}
