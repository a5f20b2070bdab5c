/*
 * Tests the coin detail screen. The first test opens ETH from the market and checks the holdings,
 * the book on each side and the number of K-line bars for each period tab. The second starts
 * TradeDetailActivity directly and feeds the newest points to addKLineData, checking when the last
 * bar is replaced and when a new bar is added. Bars are read by reflection from the chart's
 * private data list, so the test checks the same list the chart draws.
 */
package com.alvaza.wallet.ui.activity.trade;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.alvaza.wallet.R;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.model.MarketCoin;
import com.alvaza.wallet.model.PDKModel;
import com.google.gson.Gson;
import com.guoziwei.klinelib.chart.BaseView;
import com.guoziwei.klinelib.model.HisData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** 详细报价: the K-line of the chosen period from the stand-in's points, the top five orders, the holdings. */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    /** The bars the shown chart draws. */
    @SuppressWarnings("unchecked")
    private List<HisData> bars() throws Exception {
        ViewGroup frame = host.top().findViewById(R.id.trade_detail_layout_kline);
        Field data = BaseView.class.getDeclaredField("data");
        data.setAccessible(true);
        // Reads BaseView's private data field from the first child of the K-line frame, which is
        // the chart on screen. The returned reference is the chart's own list, so bars added later
        // appear in it.
        return (List<HisData>) data.get(frame.getChildAt(0));
    }

    @Test
    public void detailDrawsTheChosenPeriodWithTheBookAndHoldings() throws Exception {
        host.loginAs("13800000001");
        host.tap("=交易所").waitNetwork();
        host.tap("=ETH").elapse(500).waitNetwork();
        assertEquals("ETH/金币", host.text("tv_title"));
        assertEquals("1.5", host.text("trade_detail_tv_coin_amount"));
        assertEquals("≈13.5356 PDC", host.text("trade_detail_tv_pdc"));
        // Sell prices rise away from the latest price and buy prices fall away from it, three rows
        // each here.
        assertEquals(asList("1367.1000", "1380.6300", "1394.1700"), host.texts("item_trade_top_deploy_sell_tv_price"));
        assertEquals(asList("1340.0300", "1326.4900", "1312.9500"), host.texts("item_trade_top_deploy_buy_tv_price"));
        // 15分, the first tab shown: one bar for each of the 30 hourly points
        assertEquals(30, bars().size());
        assertTrue(host.text("trade_detail_tv_ma30").startsWith("MA30:"));

        host.tap("=4时").waitNetwork();
        int fourHours = bars().size();
        // 4-hour bars built from the 30 hourly points come to 8 or 9, depending on where the
        // points fall against the 4-hour boundaries, so the test accepts both counts.
        assertTrue(fourHours + " bars", fourHours == 8 || fourHours == 9);
        host.tap("=更多").tap("=1分").waitNetwork();
        assertEquals(30, bars().size());
        // 更多 opens the longer list of periods, and picking 1分 puts it in the sixth tab, index 5.
        assertEquals("1分", host.texts("tv_trade_tab").get(5));
    }

    /** A newest bar less than a period after the last one replaces it; a period or more after, it is appended. */
    @Test
    public void pollingReplacesTheFormingBarAndAppendsTheNextOne() throws Exception {
        // The coin is built from JSON so the detail screen can start without the market list.
        MarketCoin.CoinInfo eth = new Gson().fromJson("{id:'1',name:'ETH',dynamicPrice:'1353.56',latestPrice:'1357',increase:'-0.26'}", MarketCoin.CoinInfo.class);
        // The clock moves 200 ms before the screen's network calls are awaited.
        host.start(new Intent(WalletHost.app(), TradeDetailActivity.class).putExtra("coin", eth)).elapse(200).waitNetwork();
        TradeDetailActivity detail = (TradeDetailActivity) host.top();
        List<HisData> bars = bars();
        // quarter is the 15-minute period in milliseconds, 900000.
        long last = bars.get(bars.size() - 1).getDate(), quarter = 15 * 60000L;

        // A point with the last bar's own timestamp replaces that bar: the count stays at 30 and
        // bar 29 now closes at 1400.
        detail.addKLineData("15min", 1, newest(last, 1400), 1);
        assertEquals(30, bars.size());
        assertEquals(1400, bars.get(29).getClose(), 0);
        // A point one full period later is added as bar 30, making 31 bars.
        detail.addKLineData("15min", 1, newest(last + quarter, 1410), 1);
        assertEquals(31, bars.size());
        // A point one minute into that new period replaces bar 30 instead of adding another.
        detail.addKLineData("15min", 1, newest(last + quarter + 60000, 1420), 1);
        assertEquals(31, bars.size());
        assertEquals(1420, bars.get(30).getClose(), 0);
        // the answer for another tab than the shown one is dropped
        detail.addKLineData("1hour", 1, newest(last + 4 * quarter, 1430), 2);
        assertEquals(31, bars.size());
    }

    /**
     * Wraps one point as a PDKModel with a fixed open, high, low and volume; only the period
     * timestamp and the close change between calls.
     */
    private static PDKModel newest(long period, double close) {
        return new Gson().fromJson("{symbols:[{open:1390,close:" + close + ",highest:1440,lowest:1380,dealAmount:3,period:" + period + "}]}", PDKModel.class);
    }
}
