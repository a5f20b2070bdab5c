/*
 * Opens the 交易所 tab as the logged-in user and checks the market page's quotes, header sorting and
 * total, the gold-coin to PDC conversion popup and its cap, and the asset page with its sorting
 * and the coin detail it opens.
 */
package com.alvaza.wallet.ui.fragment.trade;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.ExplainActivity;
import com.alvaza.wallet.ui.activity.trade.TradeDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 交易所 tab: 行情 (market, conversion) and 资产 (my trade assets), as 小明 sees them. */
@RunWith(RobolectricTestRunner.class)
public class TradeTabJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    /**
     * Drains toasts raised while opening the tab so a test's newToasts call sees only its own.
     */
    private void openTradeTab() {
        host.loginAs("13800000001");
        host.tap("=交易所").waitNetwork();
        host.newToasts();
    }

    @Test
    public void marketListsTheQuotesSortsThemAndTotalsTheAssets() {
        openTradeTab();
        // 5000 gold coin + 1.5 ETH × 1353.56 + 3 BCH × 289.28 + 0.2 BTC × 31536.74
        assertEquals("14205.5280", host.text("trade_market_tv_total_usdc"));
        assertEquals(asList("BTC/金币", "BCH/金币", "ETH/金币"), host.texts("item_hot_trade_tv_type"));
        // The first hot row is BTC: 31536.74 gold coin divided by 100 per PDC is 315.3674.
        assertEquals("≈315.3674 PDC", host.text("item_hot_trade_tv_pdc"));
        // the change from the 24 h reference price: the ratio to 4 places half up
        assertEquals(asList("+8.92%", "+3.68%", "-0.26%"), host.texts("item_hot_trade_tv_increase"));
        // The second list holds the same three coins in another order, with each change kept
        // beside its coin.
        assertEquals(asList("BTC", "ETH", "BCH"), host.texts("item_trade_tv_type"));
        assertEquals(asList("+8.92%", "-0.26%", "+3.68%"), host.texts("item_trade_tv_increase"));
        host.view("banner"); // a contest runs

        host.tap("trade_market_layout_latest");
        assertEquals(asList("BCH", "BTC", "ETH"), host.texts("item_trade_tv_type"));
        // The change header sorts up: ETH -0.26%, BCH +3.68%, BTC +8.92%.
        host.tap("trade_market_layout_increase");
        assertEquals(asList("ETH", "BCH", "BTC"), host.texts("item_trade_tv_type"));

        host.tap("trade_iv_help").elapse(500);
        assertTrue(host.top() instanceof ExplainActivity);
        assertTrue(host.screen().contains("(web) https://www.miner-app.example/help/deal.html"));
    }

    @Test
    public void conversionBuysPdcWithNoMoreGoldCoinThanHeld() {
        openTradeTab();
        host.tap("trade_market_tv_exchange");
        assertEquals("5000.00", host.text("popup_trade_conversion_tv_source_coin"));
        host.type("popup_trade_conversion_ed_exchange_count", "80");
        // 80 is cut to 50, all that 5000 gold coin buys at 100 gold coin per PDC.
        assertEquals("50", host.text("popup_trade_conversion_ed_exchange_count"));
        assertEquals("5000.0金币", host.text("popup_trade_conversion_tv_total"));
        assertEquals("最大兑换量不能超过50PDC", host.text("popup_trade_conversion_tv_tips"));

        host.tap("popup_trade_conversion_tv_commit").waitNetwork();
        assertEquals(asList("兑换成功"), host.newToasts());
        // 70 is the PDC held before plus the 50 bought.
        assertEquals("70", UserInfoManager.getPdc());
        // The total drops by the 5000 gold coin spent: 14205.528 − 5000 = 9205.528, so the PDC
        // bought is not counted in it.
        assertEquals("9205.5280", host.text("trade_market_tv_total_usdc"));
    }

    @Test
    public void assetPageListsTheHoldingsSortsThemAndOpensTheCoin() {
        openTradeTab();
        host.tap("trade_rb_right").waitNetwork();
        assertEquals("14205.528 金币", host.text("trade_asset_tv_current_usdc"));
        // The asset rows start in name order with amounts to four places.
        assertEquals(asList("BCH", "BTC", "ETH"), host.texts("item_trade_asset_tv_type"));
        assertEquals(asList("3.0000", "0.2000", "1.5000"), host.texts("item_trade_asset_tv_amount"));

        host.tap("trade_asset_layout_value");
        // The first tap on value sorts up: BCH 867.84, ETH 2030.34, BTC 6307.348; the second
        // reverses it.
        assertEquals(asList("BCH", "ETH", "BTC"), host.texts("item_trade_asset_tv_type"));
        host.tap("trade_asset_layout_value");
        assertEquals(asList("6307.3480", "2030.3400", "867.8400"), host.texts("item_trade_asset_tv_value"));
        host.tap("trade_asset_layout_amount");
        // The amount header sorts up: BTC 0.2, ETH 1.5, BCH 3.
        assertEquals(asList("BTC", "ETH", "BCH"), host.texts("item_trade_asset_tv_type"));

        host.tap("=ETH").elapse(500);
        assertTrue(host.top() instanceof TradeDetailActivity);
        assertEquals("ETH/金币", host.text("tv_title"));
    }
}
