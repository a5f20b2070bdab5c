package com.alvaza.wallet.ui.activity.trade;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.model.MarketCoin;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The trade tutorial. Nothing in the app starts it (its guidance is switched off), so it is opened
 * from its manifest entry as the start's `open .ui.activity.trade.GuideNewTradeActivity coin ETH` does.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideNewTradeJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    @Test
    public void tutorialShowsItsSampleBookAndOrdersAndPresetsTheOrder() {
        host.loginAs("13800000001");
        host.tap("=交易所").waitNetwork();
        MarketCoin.CoinInfo eth = EventBus.getDefault().getStickyEvent(MarketCoin.class).getCoinInfos().get(0); // the quotes come by id
        host.start(new Intent(WalletHost.app(), GuideNewTradeActivity.class).putExtra("coin", eth)).settle();
        assertEquals("ETH", host.text("guide_new_trade_tv_coin_type"));
        assertEquals(asList("10.0000", "2.0000"), host.texts("item_trade_bs_tv_price"));
        assertEquals(asList("10.0000", "2.0000"), host.texts("item_trade_order_tv_price"));

        host.tap("new_trade_rb_sell");
        assertEquals("2", host.text("guide_new_trade_ed_deal_price"));
        assertEquals("2 USDC", host.text("guide_new_trade_tv_trade_total"));
        host.type("guide_new_trade_ed_deal_amount", "123456789");
        assertEquals("99999999", host.text("guide_new_trade_ed_deal_amount"));
        assertEquals("199999998 USDC", host.text("guide_new_trade_tv_trade_total"));
    }
}
