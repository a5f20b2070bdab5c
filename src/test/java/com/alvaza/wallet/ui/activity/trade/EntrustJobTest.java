/*
 * Tests the current-orders screen and its history, both reached from ETH's trade screen. One test
 * places two buy orders, opens EntrustManagerActivity and cancels the first order listed. The
 * other opens TradeRecordActivity through the top bar's right button and checks a cancelled row
 * and a filled row. Both depend on openTrade, which logs in and then opens the market, the coin
 * detail and the trade screen, in that order.
 */
package com.alvaza.wallet.ui.activity.trade;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvaza.wallet.host.WalletHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 当前委托 (全部挂单 of the trade screen) with 撤销, and its 历史 (TradeRecordActivity, 历史委托). */
@RunWith(RobolectricTestRunner.class)
public class EntrustJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    private void openTrade() {
        host.loginAs("13800000001");
        host.tap("=交易所").waitNetwork();
        // The clock moves 500 ms on the coin detail screen before its network calls are awaited.
        host.tap("=ETH").elapse(500).waitNetwork();
        host.tap("trade_detail_tv_begin_trade").waitNetwork();
    }

    @Test
    public void currentOrdersListTheOpenOrdersAndCancelThem() {
        openTrade();
        host.type("new_trade_ed_deal_price", "1300").type("new_trade_ed_deal_amount", "2");
        host.tap("new_trade_tv_commit").waitNetwork();
        host.type("new_trade_ed_deal_price", "1200").type("new_trade_ed_deal_amount", "1");
        host.tap("new_trade_tv_commit").waitNetwork();
        host.tap("new_trade_layout_all_deploys").waitNetwork();
        assertTrue(host.top() instanceof EntrustManagerActivity);
        // The list puts the 1200 order before the 1300 one, the reverse of the order they were
        // placed in, and prices show four decimals.
        assertEquals(asList("1200.0000", "1300.0000"), host.texts("item_entrust_tv_price"));
        assertEquals(asList("1", "2"), host.texts("item_entrust_tv_count"));
        assertEquals(asList("撤销", "撤销"), host.texts("item_entrust_tv_cancel"));
        // Clears the toasts shown so far, so the next newToasts call returns only what the cancel
        // produces.
        host.newToasts();

        // With no index the tap hits the first row, the 1200 order, so the 1300 order is the only
        // one left.
        host.tap("item_entrust_tv_cancel").waitNetwork();
        assertEquals(asList("操作成功"), host.newToasts());
        assertEquals(asList("1300.0000"), host.texts("item_entrust_tv_price"));
    }

    @Test
    public void historyShowsTheFilledAndCancelledOrdersWithTheirMeanPrice() {
        openTrade();
        host.tap("new_trade_layout_all_deploys").waitNetwork();
        host.tap("tv_right").waitNetwork();
        assertTrue(host.top() instanceof TradeRecordActivity);
        assertEquals("历史委托", host.text("tv_title"));
        assertEquals(asList("BCH", "ETH"), host.texts("tv_currency_type"));
        assertEquals(asList("已撤销", "已成交"), host.texts("tv_deal_state"));
        // The cancelled order shows - as its mean price and 0.0000 as its sum, while the filled
        // ETH order shows 1350.0000 and 2700.0000.
        assertEquals(asList("-", "1350.0000"), host.texts("tv_deal_mean_price"));
        assertEquals(asList("0.0000", "2700.0000"), host.texts("tv_deal_sum"));
    }
}
