/*
 * Opens the change screen from the 我 tab and checks its coin list: the row count, clearing the
 * search box, the hint that follows the hide-small-assets check box, and a row opening the coin's
 * detail with its two buttons.
 */
package com.alvaza.wallet.ui.fragment.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.ui.activity.change.MeChangeActivity;
import com.alvaza.wallet.ui.activity.coin.CoinDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coin list inside 我的零钱: search box, hide-small-assets hint, a row to the coin's trade detail. */
@RunWith(RobolectricTestRunner.class)
public class CoinListJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    @Test
    public void coinListClearsItsSearchHintsOnHidingSmallAssetsAndOpensTheTradeDetail() {
        host.loginAs("13800000001").tap("=我").tap("rl_me_money");
        assertTrue(host.top() instanceof MeChangeActivity);
        // Splitting the dump on the row marker yields one more piece than markers, so ten rows
        // give eleven pieces.
        assertEquals(10, host.screen().split("\\[ll_coin_item]").length - 1);

        host.type("edit_search_coin", "BTC").tap("iv_clean_content");
        assertEquals("", host.text("edit_search_coin"));

        // checking shows the hint until 我知道了; unchecking shows nothing
        host.tap("check_box");
        assertTrue(host.screen().contains("[tv_me_know] 我知道了"));
        host.tap("tv_me_know");
        assertFalse(host.screen().contains("我知道了"));
        host.tap("check_box");
        assertFalse(host.screen().contains("我知道了"));

        // Index 5 taps the sixth coin row, which exists since the list has ten.
        host.tap("ll_coin_item", 5);
        assertTrue(host.top() instanceof CoinDetailActivity);
        assertEquals("历史", host.text("tv_right"));
        assertEquals("前往交易", host.text("tv_bottom_btn_left"));
    }
}
