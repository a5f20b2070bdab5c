/*
 * Tests RacingAnswerActivity and RacingTopActivity by starting them straight from the test, with
 * no app navigation. The quiz tests log in, start the racing screen with round 3's first topic,
 * wait out its start delay, and then tap answer rows by id. The ranking test starts the ranking
 * screen and clicks its first row. A recursive search of the view tree finds the ranking's
 * RecyclerView, because the test does not look it up by id.
 */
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

/** The racing quiz and its ranking, which nothing in the app opens. */
@RunWith(RobolectricTestRunner.class)
public class RacingJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    /** As a caller would: the tree round's first topic from robRedPacketTree; the first question shows 300 ms later. */
    private void join() {
        host.loginAs("13800000001");
        // host.top() is the context that starts the racing screen, so the login must run first to
        // put an activity on top.
        RacingAnswerActivity.start(host.top(), 3, WalletHost.firstTopic(3));
        host.settle().elapse(500);
    }

    @Test
    public void rightPicksRunThroughTheQuestionsToTheEndingScreen() {
        join();
        ViewGroup bubbles = host.top().findViewById(R.id.rl_seek_help_view_group);
        // rl_seek_help_view_group holds one bubble for each question reached: one on the first
        // question, and two after one right answer.
        assertEquals(1, bubbles.getChildCount());
        assertEquals("1/3", host.text("tv_how_many_topic"));
        assertEquals("熊猫最爱吃什么？", host.text("tv_topic"));
        host.back();
        assertEquals("还有3道题就能拿到奖金了", host.text("tv_hint"));
        host.tap("tv_cancel");
        // Cancel closes the quit prompt and leaves the quiz where it was.
        assertFalse(host.screen().contains("道题就能拿到奖金了"));
        // Each right pick waits for the answer check and then 1500 ms for the next question to
        // show.
        host.tap("ll_select_A").waitNetwork().elapse(1500);
        assertEquals(2, bubbles.getChildCount());
        assertEquals("2/3", host.text("tv_how_many_topic"));
        host.tap("ll_select_B").waitNetwork().elapse(1500);
        assertEquals("3/3", host.text("tv_how_many_topic"));
        // on the last question a pick is only recorded until 提交
        host.tap("ll_select_B");
        // Until 提交 is tapped, the racing screen stays on top.
        assertTrue(host.top() instanceof RacingAnswerActivity);
        host.tap("tv_submit").waitNetwork();
        assertTrue(host.top() instanceof TreeAnswerEndingActivity);
    }

    @Test
    public void aWrongPickShowsTheFailurePopup() {
        join();
        // ll_select_C is the wrong option for the first question, so the quiz stops at 1/3 and
        // shows the failure popup.
        host.tap("ll_select_C").waitNetwork().elapse(1500);
        assertEquals("回答错误，本次答题结束", host.text("tv_hint"));
        assertEquals("1/3", host.text("tv_how_many_topic"));
    }

    @Test
    public void theRankingOpensACoinFromItsRows() {
        // The ranking rows come over the network, so the test waits for them before it reads the
        // screen.
        host.start(new Intent(WalletHost.app(), RacingTopActivity.class)).waitNetwork();
        assertTrue(host.screen().contains("排行榜"));
        RecyclerView rows = find(host.top().getWindow().getDecorView());
        // getChildCount counts the rows that are laid out, ten here.
        assertEquals(10, rows.getChildCount());
        // Clicking the first row must open that coin's CoinDetailActivity once its request
        // completes.
        rows.getChildAt(0).performClick();
        host.waitNetwork();
        assertTrue(host.top() instanceof CoinDetailActivity);
    }

    /**
     * Searches the view tree depth-first in child order and returns the first RecyclerView it
     * finds, or null if the tree has none.
     */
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
