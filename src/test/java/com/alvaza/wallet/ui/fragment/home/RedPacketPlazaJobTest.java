package com.alvaza.wallet.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.ui.activity.ExplainActivity;
import com.alvaza.wallet.ui.activity.redpacket.AnswerActivity;
import com.alvaza.wallet.ui.activity.redpacket.RedPacketExplainActivity;
import com.alvaza.wallet.ui.activity.redpacket.SearcherAnswerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

/** The red packet plaza (with 寻找答案 and the rules page), and the rules of its list and countdowns. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketPlazaJobTest {

    @Rule
    public final WalletHost host = new WalletHost();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** Restarts the stand-in from the seed with its red-packet rounds changed. */
    private void rounds(Consumer<JsonArray> change) throws Exception {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(seed.getAsJsonArray("rounds"));
        File file = folder.newFile("seed.json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        WalletHost.reseed(file);
    }

    private int asked(String path) {
        int n = 0;
        for (String line : WalletHost.server().log()) if (line.contains(path)) n++;
        return n;
    }

    /** A finger pulling the list down; the spinner's animation then plays as the view is drawn. */
    private void pull(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 1500; y += 60) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1500, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 3; frame++) {
            // a drawn frame: its time, as the view root sets it, then the views (their animations step)
            ReflectionHelpers.setField(ReflectionHelpers.getField(v, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            v.draw(canvas);
            host.elapse(200);
        }
    }

    /** When a countdown view's timer runs out, on the app's clock. */
    private static long stopTime(View countdown) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(countdown, "timer"), "mStopTimeInFuture");
    }

    /** Seconds of an hh:mm:ss countdown. */
    private static int seconds(String shown) {
        String[] p = shown.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
    }

    @Test
    public void thePlazaListsTheOpenRoundsAndOpensItsHelp() {
        host.loginAs("13800000001").tap("=红包").waitNetwork();
        assertEquals("剩余答题卡：10", host.text("tv_answer_sheet_number"));
        assertEquals("红包数量：50", host.text("tv_red_packet_number"));
        assertEquals("10,000", host.text("tv_jackpot_total"));
        assertEquals("消耗答题卡x2", host.text("tv_expend_answer_sheet", 1));
        assertEquals("答题卡x2 + PDC x5", host.text("tv_red_packet_money", 1));
        // the jackpot counts down by the server's clock, as the end-of-round hint does: both rounds
        // end together, the hint 30 s before
        long lead = stopTime(host.view("count_down_view")) - stopTime(host.top().findViewById(com.alvaza.wallet.R.id.act_hint_finish_countdown_view));
        assertTrue(String.valueOf(lead), lead > 29000 && lead <= 30010);

        int asked = asked("redPacketPlaza");
        pull(host.view("SwipeRefreshLayout"));
        host.waitNetwork();
        assertEquals(asked + 1, asked("redPacketPlaza"));
        assertFalse(((SwipeRefreshLayout) host.view("SwipeRefreshLayout")).isRefreshing());

        host.tap("iv_question_mark");
        assertTrue(host.top() instanceof RedPacketExplainActivity);
        assertTrue(host.screen().contains("玩法说明"));
        assertTrue(host.screen().contains("答错或超时，本轮答题即结束"));
        host.back().tap("iv_pdc_explain");
        assertTrue(host.top() instanceof ExplainActivity);
        // the page loads 300 ms after the screen opens
        host.elapse(500);
        assertTrue(host.screen().contains("常见问题\n(web) https://www.miner-app.example/help/money.html\n"));
    }

    /** The ordinary row's 搜索答案 opens the round's article. */
    @Test
    public void findTheAnswerShowsTheRoundsArticle() {
        host.loginAs("13800000001").tap("=红包").waitNetwork();
        host.tap("item_ordinary_red_pack_tv_search_answer").waitNetwork();
        assertTrue(host.top() instanceof SearcherAnswerActivity);
        assertEquals("答题小贴士", host.text("tv_search_answer_title"));
        assertEquals("太阳从东方升起；一年有十二个月；水的化学式是H2O。", host.text("tv_answer"));
    }

    /** Racing (type 2) rounds are listed alone, in their own rows, and join the quiz. */
    @Test
    public void racingRoundsAreListedAlone() throws Exception {
        rounds(r -> r.get(1).getAsJsonObject().addProperty("type", 2));
        host.loginAs("13800000001").tap("=红包").waitNetwork();
        String screen = host.screen();
        assertFalse(screen.contains("红包数量："));
        assertFalse(screen.contains("答题卡x2 + PDC x5"));
        assertEquals("消耗答题卡x2", host.text("tv_expend_answer_sheet"));
        host.tap("tv_red_wars").waitNetwork();
        assertTrue(host.top() instanceof AnswerActivity);
        assertEquals("中国的首都是？", host.text("tv_topic"));
    }

    /** No round open: the wait for the next one counts down; none planned: no time is shown. */
    @Test
    public void withoutAnOpenRoundTheNextOneIsCountedDown() throws Exception {
        rounds(r -> {
            for (JsonElement round : r) round.getAsJsonObject().addProperty("startMinutes", 60);
        });
        host.loginAs("13800000001").tap("=红包").waitNetwork();
        assertEquals("距离下次开启还剩", host.text("red_pacekt_tv_newact_tips"));
        long left = stopTime(host.view("red_packet_countdownview")) - SystemClock.elapsedRealtime();
        assertTrue(String.valueOf(left), left > 3500000 && left <= 3600000);
        host.elapse(10000);
        // it shows the time left, counting down (whole seconds rounded up, renewed each second)
        double due = (left - 10000) / 1000.0, shown = seconds(host.text("red_packet_countdownview"));
        assertTrue(shown + " for " + due, shown >= due && shown <= due + 2);
        assertFalse(host.screen().contains("红包数量："));
    }

    @Test
    public void withoutAPlannedRoundNoTimeIsGiven() throws Exception {
        rounds(r -> {
            while (r.size() > 0) r.remove(0);
        });
        host.loginAs("13800000001").tap("=红包").waitNetwork();
        assertEquals("下次开始时间未定", host.text("red_pacekt_tv_newact_tips"));
    }

    /** The end-of-round hint counts down from the first round's end less 30 s (by the server's clock). */
    @Test
    public void theEndOfRoundHintComesThirtySecondsBeforeTheEnd() throws Exception {
        rounds(r -> r.get(0).getAsJsonObject().addProperty("endMinutes", 2));
        host.loginAs("13800000001").tap("=红包").waitNetwork();
        View hint = host.top().findViewById(com.alvaza.wallet.R.id.act_hint_finish_countdown_view);
        long left = stopTime(hint) - SystemClock.elapsedRealtime();
        // two minutes from the stand-in's start, less 30 s, less the second added to the server's time
        assertTrue(String.valueOf(left), left > 60000 && left <= 89000);
        host.elapse(left - 500);
        assertFalse(host.screen().contains("本期红包问答活动还有30秒结束"));
        host.elapse(1000);
        assertEquals("本期红包问答活动还有30秒结束，请尽快领取奖励", host.text("tv_hint"));
    }
}
