/*
 * Drives the red-packet answer quiz through the WalletHost rule: log in, open the red-packet
 * plaza, tap the first packet row, then pick answers by their row ids. The tests check four
 * things: a wrong pick ends the quiz on its question, an account without answer cards gets a popup
 * that leads to the missions, back offers to quit and counts the questions left, and a round that
 * gives a zero countdown falls back to ten seconds.
 */
package com.alvaza.wallet.ui.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.model.bean.TopicBean;
import com.alvaza.wallet.ui.activity.find.MissionActivity;
import com.alvaza.wallet.ui.activity.launcher.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Joining a red packet and answering its quiz, each answer checked by the stand-in (all right: OpenRedPacketJobTest). */
@RunWith(RobolectricTestRunner.class)
public class AnswerJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    /**
     * The phone picks the account, and the account decides what happens next: the first account
     * can answer, while the third has no answer cards, as the second test shows.
     */
    private void join(String phone) {
        host.loginAs(phone).tap("=红包").waitNetwork();
        host.tap("ll_red_wars").waitNetwork();
        // the first question's countdown starts 100 ms after the screen opens
        host.elapse(200);
    }

    /**
     * The test waits for the answer's check to come back, then moves the clock past the delay
     * before the next question, so the next assertion sees the screen that follows.
     */
    private void answer(String row) {
        host.tap(row).waitNetwork();
        // the next question follows 800 ms after a right answer
        host.elapse(1500);
    }

    @Test
    public void aWrongPickEndsTheQuiz() {
        join("13800000001");
        answer("ll_select_B");
        assertEquals("回答错误，本次答题结束", host.text("tv_hint"));
        assertTrue(host.view("ll_share_group").isShown());
        // After a wrong pick the counter stays on the question that was missed.
        assertEquals("1/3", host.text("tv_how_many_topic"));
    }

    @Test
    public void withoutAnswerCardsTheMissionsAreOffered() {
        join("13800000003");
        // Without cards the quiz never opens: MainActivity stays on top and shows the shortage
        // popup instead.
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("答题卡数量不足", host.text("tv_title"));
        host.tap("=立即前往").waitNetwork();
        assertTrue(host.top() instanceof MissionActivity);
    }

    @Test
    public void backAsksToQuitWithTheQuestionsLeft() {
        join("13800000001");
        host.back();
        // On question one of three all three are left; after one right answer two are left, so the
        // hint counts the questions still unanswered.
        assertEquals("还有3道题就能拿到奖金了", host.text("tv_hint"));
        // Cancelling the dialog keeps the quiz on the same question.
        host.tap("tv_cancel");
        answer("ll_select_A");
        host.back();
        assertEquals("还有2道题就能拿到奖金了", host.text("tv_hint"));
        // Confirming leaves the quiz and goes back to the plaza.
        host.tap("tv_affirm").waitNetwork();
        assertTrue(host.top() instanceof MainActivity);
    }

    /** Each question runs its own countdown: perSeconds, or 10 s when the round gives 0; then the overtime popup. */
    @Test
    public void theQuestionCountdownDefaultsToTenSeconds() {
        // A one-question round with two options is built from JSON, so AnswerActivity can start
        // without a login or any network.
        List<TopicBean> topics = new Gson().fromJson("[{\"key\":1,\"name\":\"一年有几个月？\",\"description\":[{\"answer\":\"十个月\",\"id\":1},{\"answer\":\"十二个月\",\"id\":2}]}]",
                new TypeToken<List<TopicBean>>() { }.getType());
        // perSeconds is passed as a long zero, which must fall back to the 10 s default instead of
        // timing out at once.
        host.start(new Intent(WalletHost.app(), AnswerActivity.class).putExtra("answerId", 1).putExtra("perSeconds", 0L)
                .putExtra("topicData", (java.io.Serializable) topics)).settle();
        // At 10,000 ms the overtime popup is not up yet, and 300 ms later it is. This puts the
        // timeout just after ten seconds, which allows for the delay before the countdown starts.
        host.elapse(10000);
        assertFalse(host.screen().contains("答题超时"));
        host.elapse(300);
        assertEquals("答题超时", host.text("tv_hint"));
    }
}
