package com.alvaza.wallet.ui.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alvaza.wallet.host.WalletHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tree quiz, each answer returning the next question from the stand-in (all right: OpenRedPacketJobTest). */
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
    public void aWrongPickEndsTheQuiz() {
        join();
        answer("ll_select_C");
        assertEquals("回答错误，本次答题结束", host.text("tv_hint"));
        assertEquals("1/3", host.text("tv_how_many_topic"));
        assertFalse(host.screen().contains("提交"));
    }
}
