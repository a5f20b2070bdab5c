/*
 * Covers the author's own work detail, the works center and the lists it opens: drafts under
 * review, published works, browsing history and collections. The helpers keep the steps short. day
 * formats epoch milliseconds the way the lists show dates, rows counts the data items of the top
 * screen's list, and open taps an entry, checks the activity it opens and goes back. The two
 * history tests share the user_7_day preference, whose timestamp decides whether deleting a
 * history row asks first. That preference is written directly before the screens are opened.
 */
package com.alvaza.wallet.ui.activity.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvaza.common.util.AppUtils;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.R;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.ui.activity.ExplainActivity;
import com.alvaza.wallet.ui.activity.user.HeadIconActivity;
import com.alvaza.wallet.util.PreferencesProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** My work's detail, the works center, revisions, my works, history, collections. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    /**
     * Formats in the default time zone, as the screens do; the tests pass fixed epoch values such
     * as 1551398400000L to match the fixture dates.
     */
    private static String day(long time) {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(time));
    }

    private int rows() {
        // Counts data items through BaseRecyclerAdapter.getDataSize on the recyclerView of the
        // activity on top.
        return ((BaseRecyclerAdapter<?>) ((RecyclerView) host.top().findViewById(R.id.recyclerView)).getAdapter()).getDataSize();
    }

    private void open(String entry, Class<? extends Activity> screen) {
        // Waits 400 ms more after the network so the opened screen finishes starting before its
        // type is checked.
        host.tap(entry).waitNetwork().elapse(400);
        assertTrue(entry, screen.isInstance(host.top()));
        // Going back returns to the works center, so each open call starts from the same screen.
        host.back().waitNetwork();
    }

    @Test
    public void myWorkShowsItsCountsScoreBarsAndComments() {
        host.loginAs("13800000002");
        host.tap("=排行").waitNetwork().tap("=星河旅人").waitNetwork();
        assertTrue(host.top() instanceof OneselfWorksDetailActivity);
        String screen = host.screen();
        assertTrue(screen, screen.contains("星河旅人\n[iv_right] \n120\n0\n[expandable_text_view] 一个少年")
                && screen.contains("4.5\n2人评论过\n评论总数(3)\n小明"));
        // The score bar is 48 dp scaled by the rating out of 5; if dp2px(48) were 96 px, 96 × 4.5
        // / 5 = 86.4 would truncate to 86.
        assertEquals((int) (AppUtils.dp2px(48f) * 4.5 / 5), host.view("iv_score_proportion").getLayoutParams().width);
        // The five-star and four-star bars are equally wide, so the two ratings each hold the same
        // share.
        assertEquals(host.view("view_start_5").getLayoutParams().width, host.view("view_start_4").getLayoutParams().width);
        // A star level with no ratings hides its bar.
        assertEquals(View.GONE, host.top().findViewById(R.id.view_start_1).getVisibility());

        host.tap("=小明").waitNetwork().tap("comment_detail_layout_comment")
                .type("popup_reply_comment_et_content", "第二部正在写").tap("popup_reply_comment_btn_publish").waitNetwork();
        host.back().waitNetwork();
        screen = host.screen();
        // The total goes from 3 to 4 because the reply is counted, and the reply preview shows
        // under the comment.
        assertTrue(screen, screen.contains("评论总数(4)") && screen.contains("小红：第二部正在写"));
        host.tap("iv_right");
        assertTrue(host.screen().contains("[popup_share_layout_wx] 微信"));
    }

    @Test
    public void worksCenterCountsAndOpensEachEntry() {
        host.loginAs("13800000002");
        host.tap("civ_head_icon").waitNetwork();
        // The center counts the account's two works and the one like still held.
        assertEquals("2", host.text("tv_works_number"));
        assertEquals("1", host.text("tv_like_number")); // 小明 keeps 雨夜书店
        open("tv_start_creation", EditWorkActivity.class);
        open("ll_my_works", MyWorksActivity.class);
        open("ll_works_redact", WorksRedactActivity.class);
        open("rl_browsing_history", WorksBrowsingHistoryActivity.class);
        open("rl_my_collect", MyCollectWorksActivity.class);
        open("tv_right", ExplainActivity.class);
        open("civ_head_icon", HeadIconActivity.class);
    }

    @Test
    public void submitADraftForReviewRevokeItAndDeleteTheDraft() {
        host.loginAs("13800000002");
        host.tap("civ_head_icon").waitNetwork().tap("ll_works_redact").waitNetwork();
        // The draft shows its fixed edit date before it is submitted.
        assertTrue(host.screen().contains("未完成的夏天\n编辑时间：" + day(1551398400000L)));
        host.tap("tv_publish").waitNetwork();
        assertTrue(host.screen().contains("提审成功，审核信息将在消息中心发送给您。"));
        // tv_go dismisses the submission hint; going back to the center then opens the published
        // list.
        host.tap("tv_go").back().tap("ll_my_works").waitNetwork();
        assertTrue(host.screen().contains("雨夜书店\n" + day(1548979200000L) + "\u3000发布\n0.0\n45"));
        // Taps the 审核中 tab by its text, where the submitted draft now shows today's submission
        // date.
        host.tap("=审核中").waitNetwork();
        assertTrue(host.screen().contains("未完成的夏天\n提审时间：" + day(System.currentTimeMillis())));
        host.newToasts();
        host.tap("tv_revocation").tap("tv_cancel").waitNetwork().elapse(1000); // the popup's 撤回
        assertEquals(Arrays.asList("撤销成功"), host.newToasts());
        assertFalse(host.screen().contains("提审时间"));

        // A 500-pixel swipe to the left reveals the row's delete button.
        host.back().tap("ll_works_redact").waitNetwork().swipe("rl_item", 0, -500).tap("btn_delete");
        assertTrue(host.screen().contains("删除后作品不可恢复，确定要继续删除吗？"));
        host.tap("tv_cancel").waitNetwork().elapse(1000);
        assertTrue(host.screen().contains("暂无数据"));
    }

    @Test
    public void historyReadsDeletesWithTheSevenDayHintAndClears() {
        host.loginAs("13800000001");
        host.tap("=排行").waitNetwork().tap("=星河旅人").waitNetwork().tap("tv_read").waitNetwork().elapse(400);
        host.back().back().tap("civ_head_icon").waitNetwork().tap("rl_browsing_history").waitNetwork();
        String screen = host.screen();
        // The history lists the work just read first, marked 刚刚, before the older entry.
        assertTrue(screen, screen.contains("[rl_item] \n星河旅人\n小红\n刚刚\n[rl_item] \n雨夜书店"));
        host.tap("=雨夜书店").waitNetwork().elapse(400);
        assertTrue(host.top() instanceof ReadOrEditActivity);
        host.back();

        // Ticking the no-hint box before confirming stores the current time in the user_7_day
        // preferences.
        host.swipe("rl_item", 0, -500).tap("btnDelete").tap("cb_no_hint").tap("tv_cancel").waitNetwork().elapse(1000);
        long stamped = PreferencesProvider.getPreferences("user_7_day").getLong("user_7_day_no_hint", 0);
        // The stored stamp must be within a minute of now.
        assertTrue(System.currentTimeMillis() - stamped < 60000);
        assertEquals(1, rows());
        host.tap("tv_right");
        assertTrue(host.screen().contains("确定清除浏览记录吗？"));
        host.tap("tv_cancel").waitNetwork();
        assertTrue(host.screen().contains("暂无数据"));
        // Once the history is empty, the clear button is hidden; it is looked up through the
        // title's root view.
        assertEquals(View.GONE, host.view("tv_title").getRootView().findViewById(R.id.tv_right).getVisibility());
    }

    @Test
    public void historyAsksBeforeDeletingUnlessToldNotToWithinSevenDays() {
        // One day is 24 × 3,600,000 = 86,400,000 ms.
        long day = 24 * 3600000L;
        // A stamp 7 days plus one minute old is outside the window, so the delete prompt must
        // show.
        PreferencesProvider.getPreferences("user_7_day").edit().putLong("user_7_day_no_hint", System.currentTimeMillis() - 7 * day - 60000).apply();
        host.loginAs("13800000001");
        host.tap("civ_head_icon").waitNetwork().tap("rl_browsing_history").waitNetwork().swipe("rl_item", 0, -500).tap("btnDelete");
        assertTrue(host.screen().contains("确定删除该浏览记录吗？"));
        // Closing the prompt deletes nothing; going back returns to the works center.
        host.tap("iv_close").elapse(1000).back();

        // A stamp one minute short of 7 days is inside the window, so the delete happens at once
        // without a prompt.
        PreferencesProvider.getPreferences("user_7_day").edit().putLong("user_7_day_no_hint", System.currentTimeMillis() - 7 * day + 60000).apply();
        host.tap("rl_browsing_history").waitNetwork().swipe("rl_item", 0, -500).tap("btnDelete").waitNetwork().elapse(1000);
        assertFalse(host.screen().contains("确定删除该浏览记录吗？"));
        assertTrue(host.screen().contains("暂无数据"));
    }

    @Test
    public void collectionsListRemoveOneAndClearAll() {
        host.loginAs("13800000001");
        host.tap("=排行").waitNetwork().tap("=星河旅人").waitNetwork().tap("iv_if_collect").waitNetwork();
        host.back().tap("civ_head_icon").waitNetwork().tap("rl_my_collect").waitNetwork();
        String screen = host.screen();
        // The newly collected work is dated today; the other entry keeps its fixed date.
        assertTrue(screen, screen.contains("星河旅人\n" + day(System.currentTimeMillis()) + " 收藏")
                && screen.contains("雨夜书店\n" + day(1549065600000L) + " 收藏"));
        // Removing one collection leaves one row.
        host.swipe("rl_item", 0, -500).tap("btn_delete").tap("tv_cancel").waitNetwork().elapse(1000);
        assertEquals(1, rows());
        host.tap("=雨夜书店").waitNetwork();
        assertTrue(host.top() instanceof OthersWorksDetailActivity);
        // tv_right asks before clearing all collections.
        host.back().tap("tv_right");
        assertTrue(host.screen().contains("确定清空全部收藏吗？"));
        host.tap("tv_cancel").waitNetwork();
        assertTrue(host.screen().contains("暂无数据"));
    }
}
