/*
 * Covers the comment flow on another author's work: rating through the star bar, publishing,
 * editing and deleting one's own comment, and replying in the comment detail. The publish screen's
 * checks are tested directly by starting PublishCommentActivity with a STORY_ID extra. The tests
 * show that length is checked before the rating, and that sensitive words block publishing even
 * after the rating is set. Results are read from screen text, bar widths and visibility, toasts
 * and the server log.
 */
package com.alvaza.wallet.ui.activity.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alvaza.wallet.R;
import com.alvaza.wallet.host.WalletHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Rate, comment, edit and delete; replies; the comment checks and their order. */
@RunWith(RobolectricTestRunner.class)
public class WorksCommentJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    @Test
    public void rateCommentEditAndDeleteMyComment() {
        host.loginAs("13800000002");
        host.tap("=山中来信").waitNetwork().tap("=评论").waitNetwork();
        // A work with no ratings shows 0.0, no comments and an empty list.
        assertTrue(host.screen().contains("0.0\n0人评论过\n小红\n写评论\n评论总数(0)\n暂无评论"));
        // The score bar is hidden while no ratings exist.
        assertEquals(View.GONE, host.top().findViewById(R.id.iv_score_proportion).getVisibility());

        // Tapping a star on the detail screen opens the publish screen with that rating preset,
        // which is described as 还不错.
        host.tap("custom_rating_bar>3").waitNetwork(); // the fourth star
        assertTrue(host.top() instanceof PublishCommentActivity);
        assertEquals("还不错", host.text("publish_comment_tv_rank_desc"));
        host.type("publish_comment_et_content", "这是一封写得很动人的信，故事耐读").tap("tv_right").waitNetwork();
        assertTrue(host.top() instanceof OthersWorksDetailActivity);
        String screen = host.screen();
        assertTrue(screen, screen.contains("4.0\n1人评论过\n评论总数(1)\n小红\n刚刚\n[expandable_text_view] 这是一封写得很动人的信"));
        // Once the user has commented, the user-info group is hidden; it shows again after the
        // comment is deleted.
        assertEquals(View.GONE, host.top().findViewById(R.id.rl_user_info_group).getVisibility());
        assertEquals(View.GONE, host.top().findViewById(R.id.view_start_3).getVisibility());
        // Only the four-star bar gets a width, and the three-star bar is hidden.
        assertTrue(host.top().findViewById(R.id.view_start_4).getLayoutParams().width > 0);

        host.tap("tv_redact").waitNetwork();
        assertEquals("修改", host.text("tv_right"));
        assertEquals("这是一封写得很动人的信，故事耐读", host.text("publish_comment_et_content"));
        // Index 1 of the publish rating bar is the second star, which turns the score into 2.0.
        host.type("publish_comment_et_content", "再读一遍，仍然觉得这封信写得很好").tap("publish_comment_ratingbar>1")
                .tap("tv_right").waitNetwork();
        screen = host.screen();
        assertTrue(screen, screen.contains("作者：小明\n8人读过\n2.0") && screen.contains("再读一遍，仍然觉得这封信写得很好"));

        host.tap("tv_delete").waitNetwork().elapse(1000); // the row's leaving animation
        screen = host.screen();
        assertTrue(screen, screen.contains("0人评论过\n小红\n评论总数(0)\n暂无评论") && !screen.contains("再读一遍"));
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.rl_user_info_group).getVisibility());
    }

    @Test
    public void commentChecksRunLengthThenRatingThenSensitiveWords() {
        host.loginAs("13800000002");
        host.start(new Intent(WalletHost.app(), PublishCommentActivity.class).putExtra("STORY_ID", "s3")).settle();
        // Publishing stays disabled until some content is typed.
        assertFalse(host.view("tv_right").isEnabled());
        host.type("publish_comment_et_content", "  一二三四五六七八九  ");
        // The counter counts raw characters: 2 spaces + 9 characters + 2 spaces = 13, yet after
        // trimming the 9 characters fail the minimum of 10.
        assertEquals("13", host.text("publish_comment_tv_text_count"));
        assertTrue(host.view("tv_right").isEnabled());
        host.newToasts();
        host.tap("tv_right");
        assertEquals(Arrays.asList("评论字数不能少于10"), host.newToasts()); // unrated too: length comes first
        host.type("publish_comment_et_content", "一二三四五六七八九十赌博").tap("tv_right");
        // Both toasts appear in this order for one tap, and the text is marked as soon as it is
        // typed.
        assertEquals(Arrays.asList("内容含有敏感字符", "请先给予评分"), host.newToasts()); // marked as typed
        Spanned marked = (Spanned) ((TextView) host.view("publish_comment_et_content")).getText();
        BackgroundColorSpan red = marked.getSpans(0, marked.length(), BackgroundColorSpan.class)[0];
        // 赌博 follows the ten characters 一 to 十, so the red background span starts at index 10.
        assertEquals(10, marked.getSpanStart(red));
        // Index 4 is the fifth star, 棒极了; the sensitive word still blocks publishing.
        host.tap("publish_comment_ratingbar>4").tap("tv_right").waitNetwork();
        assertEquals("棒极了", host.text("publish_comment_tv_rank_desc"));
        assertEquals(Arrays.asList("内容含有敏感字符"), host.newToasts());
        // The trailing space in the matched text pins the evaluation endpoint exactly, so no
        // comment request was sent.
        assertFalse(String.join("\n", WalletHost.server().log()).contains("POST /api/story/storyEvaluation "));
    }

    @Test
    public void repliesPageAscendingOrDescendingAndAnswerTheCommentOrAReply() {
        host.loginAs("13800000001");
        host.tap("=排行").waitNetwork().tap("=星河旅人").waitNetwork().tap("=评论").waitNetwork();
        host.tap("=做市商").waitNetwork();
        assertTrue(host.top() instanceof CommentDetailActivity);
        assertEquals("全部回复(1)", host.text("header_comment_detail_tv_reply_count"));
        assertEquals("谢谢支持，续集在写啦！", host.text("item_comment_reply_view_content"));

        host.tap("comment_detail_layout_comment").type("popup_reply_comment_et_content", "续集里别写赌博");
        // The publish button stays disabled both for text containing 赌博 and for empty text.
        assertFalse(host.view("popup_reply_comment_btn_publish").isEnabled());
        host.type("popup_reply_comment_et_content", "");
        assertFalse(host.view("popup_reply_comment_btn_publish").isEnabled());
        host.type("popup_reply_comment_et_content", "我也很期待续集").tap("popup_reply_comment_btn_publish").waitNetwork();
        assertEquals("全部回复(2)", host.text("header_comment_detail_tv_reply_count"));
        // Replies are in ascending order, so the new reply is second, at index 1.
        assertEquals("我也很期待续集", host.text("item_comment_reply_view_content", 1)); // ascending: last

        // The descending checkbox reloads the replies with the newest first.
        host.tap("header_comment_detail_cb_desc").waitNetwork();
        assertEquals("我也很期待续集", host.text("item_comment_reply_view_content"));
        // Tapping a reply's user name makes that user the reply target shown in the popup.
        host.tap("item_comment_reply_tv_user", 1); // 小红's reply
        assertEquals("小红", host.text("popup_reply_comment_tv_target"));
        host.type("popup_reply_comment_et_content", "加油写").tap("popup_reply_comment_btn_publish").waitNetwork();
        assertEquals("小明 回复 小红", host.text("item_comment_reply_tv_user")); // descending: first
        assertEquals("全部回复(3)", host.text("header_comment_detail_tv_reply_count"));

        host.back().waitNetwork();
        assertTrue(host.top() instanceof OthersWorksDetailActivity);
        String screen = host.screen();
        // The detail screen previews the comment's first two replies with a total of three.
        assertTrue(screen, screen.contains("评论总数(5)") && screen.contains("小红：谢谢支持，续集在写啦！\n小明：我也很期待续集\n共3条回复"));
    }
}
