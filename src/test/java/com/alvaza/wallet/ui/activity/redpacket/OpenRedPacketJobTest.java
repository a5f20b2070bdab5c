package com.alvaza.wallet.ui.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.alvaza.wallet.R;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.model.bean.Bonus;
import com.alvaza.wallet.ui.activity.launcher.MainActivity;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The ordinary and tree packets won by right answers, opening the packet won; the stand-in credits the reward and the share page shows it. */
@RunWith(RobolectricTestRunner.class)
public class OpenRedPacketJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    private void answer(String row) {
        host.tap(row).waitNetwork();
        // the next question follows 800 ms after a right answer
        host.elapse(1500);
    }

    private List<String> bonusRows() {
        ViewGroup rows = host.top().findViewById(R.id.ll_award);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.layout_bonus_tv_reward_count)).getText().toString());
        }
        return texts;
    }

    @Test
    public void rightAnswersWinAnOrdinaryPacketThatShowsItsAmountAndOpensOnce() {
        host.loginAs("13800000001").tap("=红包").waitNetwork();
        host.tap("ll_red_wars").waitNetwork();
        // the first question's countdown starts 100 ms after the screen opens
        host.elapse(200);
        assertTrue(host.top() instanceof AnswerActivity);
        assertEquals("1/3", host.text("tv_how_many_topic"));
        assertEquals("太阳从哪个方向升起？", host.text("tv_topic"));
        answer("ll_select_A");
        assertEquals("2/3", host.text("tv_how_many_topic"));
        answer("ll_select_B");
        assertEquals("水的化学式是？", host.text("tv_topic"));
        answer("ll_select_C");
        assertEquals("全部答对", host.text("tv_title"));
        assertEquals("前往领取", host.text("tv_go"));
        host.tap("tv_go").waitNetwork();
        assertTrue(host.top() instanceof MainActivity);
        // the stand-in debited the card; the plaza shows the count it answered and offers the packet
        assertEquals("剩余答题卡：9", host.text("tv_answer_sheet_number"));
        assertEquals("拆红包", host.text("tv_open_red_packet"));
        host.tap("tv_open_red_packet").waitNetwork();
        assertTrue(host.top() instanceof ShareRedPacketActivity);
        // 100 PDC shared by 50 packets
        assertEquals("2.0", host.text("share_red_packet_tv_reward"));
        assertEquals("PDC", host.text("tv_award_type"));
        host.tap("share_red_packet_iv_close").waitNetwork();
        assertTrue(host.top() instanceof MainActivity);
        host.tap("tv_open_red_packet").waitNetwork();
        assertEquals("您已领取过该红包", host.text("tv_hint"));
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void rightAnswersWinATreePacketThatShowsARowPerBonusAndCreditsIt() {
        host.loginAs("13800000001").tap("=红包").waitNetwork();
        // the tree packet is the third row; its first question shows 300 ms after the screen opens
        host.tap("ll_red_wars", 2).waitNetwork();
        host.elapse(500);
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
        host.tap("tv_back_red_packet_plaza").waitNetwork();
        assertEquals("剩余答题卡：9", host.text("tv_answer_sheet_number"));
        host.tap("tv_open_red_packet").waitNetwork();
        assertTrue(host.top() instanceof ShareRedPacketActivity);
        assertEquals(java.util.Arrays.asList("答题卡 X 2", "PDC X 5"), bonusRows());
        host.tap("share_red_packet_iv_close").waitNetwork();
        // the two answer cards won are credited
        assertEquals("剩余答题卡：11", host.text("tv_answer_sheet_number"));
    }

    @Test
    public void bonusRowsAreLabelledByType() {
        Bonus bonus = new Gson().fromJson("{\"bonuses\":[{\"type\":0,\"amount\":1},{\"type\":1,\"amount\":2},{\"type\":4,\"amount\":3},"
                + "{\"type\":5,\"amount\":4},{\"type\":6,\"amount\":5},{\"type\":7,\"amount\":6},{\"type\":2,\"amount\":7}]}", Bonus.class);
        host.start(new android.content.Intent(WalletHost.app(), ShareRedPacketActivity.class).putExtra("bonus", bonus)).settle();
        assertEquals(java.util.Arrays.asList("矿机 X 1", "答题卡 X 2", "COC X 3", "LOL X 4", "WOW X 5", "PDC X 6", " X 7"), bonusRows());
    }
}
