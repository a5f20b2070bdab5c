/*
 * Tests the service record list, reached from the first coin under 我 and 我的代币. It checks the ten
 * rows, the sort and status popups, which replace each other or close on a second tap, and the
 * reloads after a pick, a tap on the shade or the refresh button. Whether a popup is open is read
 * from the screen text, so each check looks for a label that only that popup shows.
 */
package com.alvaza.wallet.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvaza.wallet.host.WalletHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Service records: from a coin's detail (我的代币 row), its top-bar 服务记录. */
@RunWith(RobolectricTestRunner.class)
public class CoinServiceRecordJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    /**
     * Counts rows by splitting the screen text on the row marker: n markers give n + 1 pieces,
     * hence the minus one. split drops empty trailing pieces, so a marker at the very end of the
     * text would not be counted.
     */
    private int rows() {
        return host.screen().split("\\[ll_service_record_item]").length - 1;
    }

    @Test
    public void recordsListWithSortAndStatusPopupsThatCloseAndReload() {
        // Index 0 picks the first coin row, and tv_right is the top bar's 服务记录.
        host.loginAs("13800000001").tap("=我").tap("rl_me_wertmarke").tap("ll_my_coin_item", 0).tap("tv_right");
        assertTrue(host.top() instanceof CoinServiceRecordActivity);
        assertEquals("服务记录", host.text("tv_title"));
        assertEquals(10, rows());

        // one popup at a time over the shade; its own header closes it again
        host.tap("coin_service_record_layout_order");
        assertTrue(host.screen().contains("结束数量"));
        // Opening the status popup while the sort popup is up closes the sort popup first.
        host.tap("coin_service_record_layout_condition");
        assertFalse(host.screen().contains("结束数量"));
        assertTrue(host.screen().contains("审核中"));
        host.tap("coin_service_record_layout_condition");
        assertFalse(host.screen().contains("审核中"));

        // a pick closes the popup and loads the list afresh
        host.tap("coin_service_record_layout_condition").tap("coin_service_record_tv_verify");
        assertFalse(host.screen().contains("审核中"));
        assertEquals(10, rows());
        // Tapping the dark shade closes whichever popup is open.
        host.tap("coin_service_record_layout_order").tap("coin_service_record_view_dark");
        assertFalse(host.screen().contains("结束数量"));
        host.tap("coin_service_record_layout_refresh");
        // The refresh control reloads the list, which again shows ten rows.
        assertEquals(10, rows());
    }
}
