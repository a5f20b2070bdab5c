package com.alvaza.wallet.ui.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvaza.wallet.host.WalletHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R3: the tree quiz, each answer returning the next question from the stand-in; the last one is submitted. */
@RunWith(RobolectricTestRunner.class)
public class TreeAnswerJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    private void join() {
        host.loginAs("13800000001").tap("=红包").waitNetwork();
        // the tree packet is the third row
        host.tap("ll_red_wars", 2).waitNetwork();
        // the first question shows 300 ms after the screen opens
        host.elapse(500);
    }

    private void answer(String row) {
        host.tap(row).waitNetwork();
        host.elapse(1500);
    }

    @Test
    public void rightAnswersEndOnTheSharePage() {
        join();
        assertTrue(host.top() instanceof TreeAnswerActivity);
        assertEquals("1/3", host.text("tv_how_many_topic"));
        assertEquals("竹子", host.text("tv_select_A"));
        answer("ll_select_A");
        assertEquals("彩虹有几种颜色？", host.text("tv_topic"));
        answer("ll_select_B");
        assertEquals("3/3", host.text("tv_how_many_topic"));
        // on the last question a pick waits for 提交
        answer("ll_select_B");
        assertTrue(host.top() instanceof TreeAnswerActivity);
        host.tap("tv_submit").waitNetwork();
        assertTrue(host.top() instanceof TreeAnswerEndingActivity);
        assertEquals("恭喜你全部答对，快去打开红包吧！", host.text("tv_ending_content"));
    }

    @Test
    public void aWrongPickEndsTheQuiz() {
        join();
        answer("ll_select_C");
        assertEquals("回答错误，本次答题结束", host.text("tv_hint"));
        assertEquals("1/3", host.text("tv_how_many_topic"));
        assertFalse(host.screen().contains("提交"));
    }
}
