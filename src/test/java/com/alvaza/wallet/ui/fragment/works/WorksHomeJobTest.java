/*
 * Drives the works tab end to end through the WalletHost rule. Each step logs in a seeded account,
 * taps either a view id or a string that starts with "=", and reads the rendered screen back as
 * one string. The first test checks the home list order, its single banner header and whether
 * tapping opens the owner's detail screen or another author's. The second checks both ranking
 * orders. Every tap that opens a screen is followed by waitNetwork before that screen is asserted.
 */
package com.alvaza.wallet.ui.fragment.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvaza.common.view.widget.banner.Banner;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.ui.activity.user.UserWorksCenterActivity;
import com.alvaza.wallet.ui.activity.works.OneselfWorksDetailActivity;
import com.alvaza.wallet.ui.activity.works.OthersWorksDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 作品 tab (list, banner, own-vs-other routing, avatar) and the rankings. */
@RunWith(RobolectricTestRunner.class)
public class WorksHomeJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    /**
     * Depth-first, pre-order search for the first ImageView that has a click listener, or null if
     * there is none. Because it walks children in index order, the banner's first clickable page
     * wins without the test knowing how Banner nests its views.
     */
    private static ImageView firstPage(View v) {
        if (v instanceof ImageView && v.hasOnClickListeners()) return (ImageView) v;
        // The instanceof test sits in the loop condition, so a leaf view that is not a ViewGroup
        // skips the loop and falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView page = firstPage(((ViewGroup) v).getChildAt(i));
            if (page != null) return page;
        }
        return null;
    }

    @Test
    public void homeListsTheStoriesUnderTheBannerAndOpensOwnOrOthersDetail() {
        host.loginAs("13800000002"); // 小红 wrote 星河旅人 and 雨夜书店, 小明 山中来信
        String screen = host.screen();
        // The whole screen text is the failure message, so a failed order check prints what was
        // actually rendered.
        assertTrue(screen, screen.indexOf("山中来信") < screen.indexOf("雨夜书店"));
        RecyclerView list = (RecyclerView) host.view("recyclerView");
        // Exactly one header means the banner is the adapter's only header view, which is why
        // child 0 of the list can be cast to Banner.
        assertEquals(1, ((BaseRecyclerAdapter<?>) list.getAdapter()).getHeaderCount());
        Banner banner = (Banner) list.getChildAt(0);
        // Integer arithmetic on a 376:192 ratio: a list 1080 px wide gives 1080 * 192 / 376 = 551
        // (207360 / 376, remainder dropped).
        assertEquals(list.getWidth() * 192 / 376, banner.getHeight());

        // the first banner is 星河旅人, her own work: the owner's screen
        firstPage(banner).performClick();
        // The detail screen loads its data over the network, so the top activity and its text are
        // checked only after waitNetwork.
        host.waitNetwork();
        assertTrue(host.top() instanceof OneselfWorksDetailActivity);
        assertTrue(host.screen().contains("星河旅人"));
        host.back().waitNetwork();

        host.tap("=山中来信").waitNetwork();
        assertTrue(host.top() instanceof OthersWorksDetailActivity);
        // A work by another author opens its detail screen with that author's id in the "authorId"
        // extra.
        assertEquals("10001", host.top().getIntent().getStringExtra("authorId"));
        host.back().tap("=雨夜书店").waitNetwork();
        assertTrue(host.top() instanceof OneselfWorksDetailActivity);
        // On the owner's detail screen the read count is shown in tv_read_number as a bare number.
        assertEquals("45", host.text("tv_read_number"));
        // The avatar on the home screen leads to the user's works center.
        host.back().tap("civ_head_icon").waitNetwork();
        assertTrue(host.top() instanceof UserWorksCenterActivity);
    }

    @Test
    public void rankingsOrderByScoreThenByViews() {
        host.loginAs("13800000001");
        host.tap("=排行").waitNetwork();
        String screen = host.screen();
        // In the score ranking each row renders as title, author and score on separate lines, so
        // the row is found by that joined string.
        assertTrue(screen, screen.indexOf("星河旅人\n小红\n4.5") < screen.indexOf("雨夜书店"));
        host.tap("=热门榜").waitNetwork();
        screen = host.screen();
        // In the hot ranking the views go 120, 45 and 8. s1 >= 0 plus the chained < checks also
        // prove that s2 and s3 were found, since a missing row's -1 could never be greater than an
        // index already found.
        int s1 = screen.indexOf("星河旅人\n小红\n120"), s2 = screen.indexOf("雨夜书店\n小红\n45"), s3 = screen.indexOf("山中来信\n小明\n8");
        assertTrue(screen, s1 >= 0 && s1 < s2 && s2 < s3);
        host.tap("=星河旅人").waitNetwork();
        // This account did not write the work, so the ranking opens the other-author detail
        // screen.
        assertTrue(host.top() instanceof OthersWorksDetailActivity);
        // The detail screen's reader count matches the 120 views shown in the hot ranking.
        assertEquals("120人读过", host.text("tv_read_people_number"));
    }
}
