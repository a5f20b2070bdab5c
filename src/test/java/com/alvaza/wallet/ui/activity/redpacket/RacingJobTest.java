package com.alvaza.wallet.ui.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alvaza.wallet.R;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.ui.activity.coin.CoinDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R7: the racing quiz and its ranking, which nothing in the app opens: reached through their manifest entries. */
@RunWith(RobolectricTestRunner.class)
public class RacingJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    @Test
    public void theRacingQuizFloatsHelpBubblesAndAsksBeforeQuitting() {
        host.start(new Intent(WalletHost.app(), RacingAnswerActivity.class)).settle();
        ViewGroup bubbles = host.top().findViewById(R.id.rl_seek_help_view_group);
        assertEquals(1, bubbles.getChildCount());
        host.elapse(2000);
        assertEquals(2, bubbles.getChildCount());
        host.back();
        assertEquals("还有1道题就能拿到奖金了", host.text("tv_hint"));
        host.tap("tv_cancel");
        assertTrue(host.top() instanceof RacingAnswerActivity);
        assertFalse(host.screen().contains("道题就能拿到奖金了"));
    }

    @Test
    public void theRankingOpensACoinFromItsRows() {
        host.start(new Intent(WalletHost.app(), RacingTopActivity.class)).waitNetwork();
        assertTrue(host.screen().contains("排行榜"));
        RecyclerView rows = find(host.top().getWindow().getDecorView());
        assertEquals(10, rows.getChildCount());
        rows.getChildAt(0).performClick();
        host.waitNetwork();
        assertTrue(host.top() instanceof CoinDetailActivity);
    }

    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
