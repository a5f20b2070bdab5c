/*
 * Drives the works screens under Robolectric through a WalletHost rule that logs in, taps and
 * types into views, waits for network replies and reads back texts, screen dumps and the top
 * activity. The tests cover search suggestions and results, the detail page with its comments and
 * rating bars, and the collected state followed from the detail page into the reader and back.
 */
package com.alvaza.wallet.ui.activity.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.model.user.UserInfoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Search, another author's work, collect, read. */
@RunWith(RobolectricTestRunner.class)
public class WorksReadingJobTest {

    /**
     * JUnit builds a new test instance for each test method, so each test starts from its own
     * host.
     */
    @Rule
    public final WalletHost host = new WalletHost();

    /**
     * Returns the drawable resource id recorded by the Robolectric shadow, so tests compare heart
     * icons by R.drawable id; the view must be an ImageView.
     */
    private int icon(String idName) {
        return shadowOf(((ImageView) host.view(idName)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void searchSuggestsWithTheKeywordMarkedAndFindsWorks() {
        host.loginAs("13800000001");
        host.tap("iv_search").type("search_works_et_search", "小红").waitNetwork();
        assertEquals("以“小红”为关键词进行搜索", host.text("search_works_tv_search_tips"));
        // The suggestion row at index 1 is read as Spanned, since the keyword mark is a span and
        // would be lost in a plain String comparison.
        Spanned author = (Spanned) ((TextView) host.view("item_search_candidate_tv_author", 1)).getText();
        ForegroundColorSpan mark = author.getSpans(0, author.length(), ForegroundColorSpan.class)[0];
        // The mark must cover exactly the two characters of 小红 at the start of the author name:
        // span start 0, end 2.
        assertEquals(Arrays.asList(0, 2), Arrays.asList(author.getSpanStart(mark), author.getSpanEnd(mark)));

        host.enter("search_works_et_search").waitNetwork();
        String screen = host.screen();
        // The dump is the failure message; each result shows title, author, score and a count on
        // separate lines.
        assertTrue(screen, screen.contains("雨夜书店\n小红\n0.0\n45") && screen.contains("星河旅人\n小红\n4.5\n120"));
        host.tap("=星河旅人").waitNetwork();
        assertTrue(host.top() instanceof OthersWorksDetailActivity);

        host.back().type("search_works_et_search", "山中").waitNetwork().tap("=山中来信").waitNetwork();
        assertTrue(host.top() instanceof OneselfWorksDetailActivity); // 小明's own, from a suggestion
        host.back().type("search_works_et_search", "").enter("search_works_et_search") // an empty search
                .type("search_works_et_search", "山中").enter("search_works_et_search").waitNetwork();
        screen = host.screen();
        assertTrue(screen, screen.contains("山中来信\n小明\n"));
    }

    @Test
    public void detailShowsTheWorkTheAuthorsOtherWorksAndCommentsWithMineOnTop() {
        host.loginAs("13800000001");
        host.tap("=排行").waitNetwork().tap("=星河旅人").waitNetwork();
        assertEquals("作者：小红", host.text("tv_author_name"));
        assertEquals("4.5", host.text("tv_score_number"));
        String screen = host.screen();
        assertTrue(screen, screen.contains("一个少年驾驶旧飞船") && screen.contains("雨夜书店\n小红\n城市角落"));
        assertEquals(View.GONE, host.top().findViewById(R.id.iv_comment).getVisibility());

        host.tap("=评论").waitNetwork();
        screen = host.screen();
        // Two distinct commenters but three comments in total, and the logged-in user's comment is
        // listed first.
        assertTrue(screen, screen.contains("2人评论过\n评论总数(3)\n小明"));
        assertTrue(screen, screen.indexOf("设定很有想象力") < screen.indexOf("做市商"));
        assertEquals(View.GONE, host.top().findViewById(R.id.iv_comment).getVisibility()); // I have commented
        // the score bar: 48dp for 5; the star bars: their share of the comments, 0 hides
        assertEquals((int) (AppUtils.dp2px(48f) * 4.5 / 5), host.view("iv_score_proportion").getLayoutParams().width);
        int half = host.view("view_start_5").getLayoutParams().width;
        assertTrue(half > 0);
        // Five and four stars hold equal shares of the comments, so their bars match; three stars
        // has none and is hidden.
        assertEquals(half, host.view("view_start_4").getLayoutParams().width);
        assertEquals(View.GONE, host.top().findViewById(R.id.view_start_3).getVisibility());
    }

    @Test
    public void collectOnTheDetailAndInTheReaderWhichLoadsTheWorkWithMyToken() {
        host.loginAs("13800000001");
        host.tap("=排行").waitNetwork().tap("=星河旅人").waitNetwork();
        assertEquals(R.drawable.icon_no_collect_pink_heart, icon("iv_if_collect"));
        // Drains toasts raised so far so the next check sees only the collect toast.
        host.newToasts();
        host.tap("iv_if_collect").waitNetwork();
        assertEquals(Arrays.asList("收藏成功"), host.newToasts());
        assertEquals(R.drawable.icon_collect_pink_heart, icon("iv_if_collect"));

        host.tap("tv_read").waitNetwork().elapse(400);
        assertTrue(host.top() instanceof ReadOrEditActivity);
        // The reader URL is built from the token current after login, so it is read from
        // UserInfoManager rather than fixed.
        assertEquals("https://update.storyapp.example/reader/ReadPlayer/index.html?playType=1&token=" + UserInfoManager.getToken()
                        + "&bookID=s1&bookUrl=https://example-bucket.oss.example/resource/story/s1.html&bookName=星河旅人"
                        + "&bookCover=https://example-bucket.oss.example/resource/title_page/s1.jpg",
                shadowOf((WebView) host.view("explain_webview")).getLastLoadedUrl());
        assertEquals(R.drawable.btn_read_like1, icon("iv_if_collect")); // the stand-in kept it
        host.tap("iv_if_collect").waitNetwork();
        assertEquals(Arrays.asList("已取消收藏"), host.newToasts());
        assertEquals(R.drawable.btn_read_like0, icon("iv_if_collect"));

        host.tap("iv_comment").waitNetwork();
        assertTrue(host.top() instanceof WorksReadCommentActivity);
        assertTrue(host.screen().contains("星河旅人\n评论总数(1)\n做市商"));
        // Two backs leave the comments screen and the reader, landing on the detail page again.
        host.back().back();
        assertEquals(R.drawable.icon_no_collect_pink_heart, icon("iv_if_collect")); // synced back
    }
}
