/*
 * Walks ETH's trade screen from start to finish with one account. Typing a price and an amount
 * updates the total, and committing books a buy or sell order. The polled user data and quotes
 * then reload the balances and both order lists. Cancelling an order gives its funds back, and a
 * buy larger than the gold balance opens the conversion popup. Every step changes the same
 * account, so the steps must run in this order: each balance asserted follows from the orders
 * placed before it.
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

/** 开始交易: buy and sell orders, the book and my orders, 撤销, and 金币不足 leading to the conversion. */
@RunWith(RobolectricTestRunner.class)
public class NewTradeJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    /**
     * Fills in the price and then the amount, and commits on whichever buy or sell tab is
     * selected, waiting for the booking call.
     */
    private void order(String price, String amount) {
        host.type("new_trade_ed_deal_price", price).type("new_trade_ed_deal_amount", amount);
        host.tap("new_trade_tv_commit").waitNetwork();
    }

    @Test
    public void ordersAreBookedListedCancelledAndShortGoldCoinOffersTheConversion() throws InterruptedException {
        host.loginAs("13800000001");
        host.tap("=交易所").waitNetwork();
        host.tap("=ETH").elapse(500).waitNetwork();
        host.tap("trade_detail_tv_begin_trade").waitNetwork();
        assertEquals("5000.0000", host.text("new_trade_tv_user_coin_amount"));
        // Clears earlier toasts, so later newToasts calls see only those produced by this test's
        // actions.
        host.newToasts();

        host.type("new_trade_ed_deal_price", "0.001").type("new_trade_ed_deal_amount", "0.0001");
        // 0.001 × 0.0001 is 0.0000001, which shows as 0.0000 at four decimals.
        assertEquals("0.0000 金币", host.text("new_trade_tv_trade_total"));
        host.type("new_trade_ed_deal_price", "1300.12345").type("new_trade_ed_deal_amount", "2");
        // Price input is cut to four decimals, not rounded: 1300.12345 becomes 1300.1234, and
        // 1300.1234 × 2 gives the 2600.2468 total.
        assertEquals("1300.1234", host.text("new_trade_ed_deal_price"));
        assertEquals("2600.2468 金币", host.text("new_trade_tv_trade_total"));
        host.tap("new_trade_tv_commit").waitNetwork();
        assertEquals(asList("交易成功"), host.newToasts());
        // A successful order clears the price field, ready for the next order.
        assertEquals("", host.text("new_trade_ed_deal_price"));
        host.tap("new_trade_rb_sell");
        order("1400", "1");
        assertEquals(asList("交易成功"), host.newToasts());

        host.elapse(5000).waitNetwork(); // the user data, polled every 5 s
        // 5000 minus the 2600.2468 held by the open buy order leaves 2399.7532.
        assertEquals("2399.7532", host.text("new_trade_tv_user_coin_amount"));
        // the market's next quotes (every 5 s on its own thread) reload the book and my orders
        for (int i = 0; i < 50 && host.texts("item_trade_order_tv_price").size() < 2; i++) {
            // The real sleep gives the quote thread time to run, while elapse moves the test
            // clock. The loop stops after 50 rounds, about 10 s, and the assertion below then
            // fails if the orders have not arrived.
            Thread.sleep(200);
            host.elapse(200).waitNetwork();
        }
        assertEquals(asList("1400.0000", "1300.1234"), host.texts("item_trade_order_tv_price"));
        assertTrue(host.texts("item_trade_bs_tv_price").containsAll(asList("1400.0000", "1300.1234")));
        // Index 1 is the second row, the 1300.1234 buy order, and cancelling it returns its gold.
        host.tap("item_trade_order_tv_operate", 1).waitNetwork();
        assertEquals(asList("操作成功"), host.newToasts());
        assertEquals(asList("1400.0000"), host.texts("item_trade_order_tv_price"));
        // After the next 5 s poll the gold is back to the full 5000.0000.
        assertEquals("5000.0000", host.elapse(5000).waitNetwork().text("new_trade_tv_user_coin_amount"));
        assertEquals("0.5", host.text("new_trade_tv_coin_amount")); // 1 of 1.5 ETH is held by the sell order

        host.tap("new_trade_rb_buy");
        order("1000", "100");
        // 100 at 1000 needs 100000 gold against a balance of 5000, so the shortage popup appears.
        assertEquals("金币不足", host.text("tv_title"));
        host.tap("tv_cancel"); // 兑换
        assertEquals("兑换金币", host.text("popup_trade_conversion_tv_target"));
        assertEquals("20.00", host.text("popup_trade_conversion_tv_source_coin"));
        host.type("popup_trade_conversion_ed_exchange_count", "500");
        // 500 gold costs 5.0 PDC, which is 100 gold for each PDC.
        assertEquals("5.0PDC", host.text("popup_trade_conversion_tv_total"));
        host.tap("popup_trade_conversion_tv_commit").waitNetwork();
        assertEquals(asList("兑换成功"), host.newToasts());
        // The 500 gold converted is added to the 5000 balance.
        assertEquals("5500.0000", host.text("new_trade_tv_user_coin_amount"));
    }
}
