/*
 * Follows the trading contest, opened from the market banner, for the second test account. It
 * checks the pool, the period, the volumes and the share shown, then claims the award through the
 * share page. The claim happens before the 5 s wait, so the reloaded contest shows the award at 0
 * and the receive button hidden.
 */
package com.alvaza.wallet.ui.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alvaza.wallet.R;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.ui.activity.redpacket.ShareRedPacketActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 交易大赛 from the market's banner, as 小红 sees it: her deals before the last draw share its pool,
 * her deal after it waits for the next draw.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeActJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    @Test
    public void contestShowsPoolAndShareClaimsTheAwardThenCountsDown() {
        host.loginAs("13800000002");
        host.tap("=交易所").waitNetwork();
        host.tap("banner").waitNetwork();
        assertTrue(host.top() instanceof TradeActActivity);
        assertEquals("100000", host.text("tv_jackpot_total"));
        assertTrue(host.text("tv_persist_time").contains(" 到 "));
        assertEquals("3,571", host.text("tv_current_volume"));
        assertEquals("871", host.text("my_volume"));
        // The percentage is the user's volume over the total volume: 871 / 3571 = 24.3909%.
        assertEquals("24.3909%", host.text("occupy_jackpot_percentage"));
        assertEquals("17,682.93", host.text("tv_my_can_get_award")); // 100000 × 580 / (580 + 2700)

        host.tap("tv_receive").waitNetwork();
        assertTrue(host.top() instanceof ShareRedPacketActivity);
        // The share page shows the same award without thousands grouping, labelled 金币.
        assertEquals("17682.93", host.text("share_red_packet_tv_reward"));
        assertEquals("金币", host.text("tv_award_type"));

        // Closing the share page and waiting one 5 s cycle reloads the contest data.
        host.tap("share_red_packet_iv_close").elapse(5000).waitNetwork();
        // Once claimed, the receive button is hidden and the countdown view is looked up in its
        // place.
        assertEquals(View.GONE, host.top().findViewById(R.id.tv_receive).getVisibility());
        host.view("countdown_view");
        assertEquals("0", host.text("tv_my_can_get_award"));
    }
}
