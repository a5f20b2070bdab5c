/*
 * Checks how PersonalMessageAdapter binds one message row under Robolectric. Each case builds a
 * MessageModel from a JSON string with Gson and binds it to a single reused ViewHolder. It then
 * reads which optional views are visible, the title colour and the date text. The default time
 * zone is switched to Asia/Shanghai before each test and put back after, because the expected date
 * strings depend on it.
 */
package com.alvaza.wallet.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.alvaza.wallet.contract.message.MessageModel;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/** The message rows: flags compared as "1"/"0" strings, and the date, absolute or relative to the page's time. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMessageAdapterTest {

    private static final long NOW = 1551412800000L; // 2019-03-01 12:00 in Beijing
    /**
     * Captured when the test object is built, before setUp changes it, so tearDown can restore the
     * JVM's own zone for later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private PersonalMessageAdapter adapter;
    private PersonalMessageAdapter.ViewHolder row;

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        adapter = new PersonalMessageAdapter(RuntimeEnvironment.getApplication());
        // ViewHolder is an inner class, so it is created through the adapter instance; one holder
        // serves every bind in a test.
        row = adapter.new ViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), null);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Gson's lenient parsing accepts the unquoted names and single-quoted values; keeping the
     * flags as strings lets a case pass values such as "" that are neither "1" nor "0".
     */
    private void bind(String award, String awarded, String details, String read, long created) {
        row.bindMessage(new Gson().fromJson("{haveAward:'" + award + "',haveAwarded:'" + awarded + "',haveDetails:'" + details
                + "',haveReaded:'" + read + "',createTime:" + created + "}", MessageModel.class));
    }

    private String shown() {
        // Visible parts are joined in a fixed order, trailing space kept: "" means none shows, and
        // "receipt extra " means the detail layout is hidden.
        return (row.tvReceipt.getVisibility() == View.VISIBLE ? "receipt " : "") + (row.layoutExtra.getVisibility() == View.VISIBLE ? "extra " : "")
                + (row.layoutDetail.getVisibility() == View.VISIBLE ? "detail" : "");
    }

    @Test
    public void theReceiptShowsForAnUnclaimedAwardAndTheExtraRowForItOrForDetails() {
        bind("1", "0", "0", "0", NOW);
        assertEquals("receipt extra ", shown());
        assertEquals(Color.parseColor("#23242A"), row.tvTitle.getCurrentTextColor());
        // Because the holder is reused, this also checks that a bind hides the receipt shown by
        // the previous one; with every flag "1" the title switches to the lighter colour.
        bind("1", "1", "1", "1", NOW);
        assertEquals("extra detail", shown());
        assertEquals(Color.parseColor("#818184"), row.tvTitle.getCurrentTextColor());
        bind("0", "0", "0", "1", NOW);
        assertEquals("", shown());
        // the extra row wants the claimed flag to be exactly "0"
        bind("1", "", "0", "0", NOW);
        assertEquals("receipt ", shown());
    }

    @Test
    public void datesAreAbsoluteWithoutAPageTimeElseRelative() {
        // No base time has been set yet, so the date is formatted absolutely; one hour after NOW
        // reads as 13:00 in the Shanghai zone.
        bind("0", "0", "0", "0", NOW + 3600000L);
        assertEquals("03月01日 13:00", row.tvDate.getText().toString());
        // relative to the page's time (its steps: NumberAndTimeFormatTest)
        adapter.setBaseTime(NOW);
        // 150000 ms is two and a half minutes before the base time, and it shows as 2 minutes ago,
        // so a part minute is dropped.
        bind("0", "0", "0", "0", NOW - 150000L);
        assertEquals("2分钟前", row.tvDate.getText().toString());
    }
}
