/*
 * Logs in, opens the 我 tab and checks the profile texts and three red dots, then taps each row in
 * turn, checking the screen it opens and backing out, and finally claims the task so the dots
 * clear.
 */
package com.alvaza.wallet.ui.fragment.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alvaza.wallet.R;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.ui.activity.InviteActivity;
import com.alvaza.wallet.ui.activity.change.MeChangeActivity;
import com.alvaza.wallet.ui.activity.coin.MyCoinActivity;
import com.alvaza.wallet.ui.activity.find.MissionActivity;
import com.alvaza.wallet.ui.activity.user.AboutUsActivity;
import com.alvaza.wallet.ui.activity.user.PersonalMessageActivity;
import com.alvaza.wallet.ui.activity.user.UserInfoActivity;
import com.alvaza.wallet.ui.activity.user.UserWorksCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 我 tab: profile, a row for each screen, red dots that follow the tasks and messages. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    /**
     * Visibility of the view with that id in the top activity, compared against View.VISIBLE or
     * View.GONE.
     */
    private int dot(int id) {
        return host.top().findViewById(id).getVisibility();
    }

    @Test
    public void showsTheUserOpensEachRowAndClearsTheDotsOnceSeen() {
        host.loginAs("13800000001").tap("=我");
        assertEquals("小明", host.text("tv_nickname"));
        assertEquals("邀请码:MING01", host.text("tv_invite_code"));
        // the stand-in holds a task to claim and unread messages; the version is the newest
        assertEquals(View.VISIBLE, dot(R.id.iv_more_award_remind_red_dot));
        assertEquals(View.VISIBLE, dot(R.id.iv_me_message_remind_red_dot));
        assertEquals(View.GONE, dot(R.id.iv_about_us_remind_red_dot));

        // rows and screens are parallel: row i must open screens[i], so an added row needs its
        // class at the same index.
        String[] rows = {"rl_top", "rl_me_money", "rl_me_wertmarke", "rl_me_works", "rl_me_invite", "rl_about_us", "rl_me_message", "rl_me_reward"};
        Class<?>[] screens = {UserInfoActivity.class, MeChangeActivity.class, MyCoinActivity.class, UserWorksCenterActivity.class,
                InviteActivity.class, AboutUsActivity.class, PersonalMessageActivity.class, MissionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            host.tap(rows[i]).waitNetwork();
            assertEquals(screens[i], host.top().getClass());
            // The last row's screen, MissionActivity, is left open because the claim below taps
            // inside it.
            if (i < rows.length - 1) host.back().elapse(500);
        }
        // the messages were read; the task is claimed: the next polling clears both dots
        host.tap("item_mission_tv_operate").waitNetwork().tap("tv_go").back().elapse(5500).waitNetwork();
        assertEquals(View.GONE, dot(R.id.iv_more_award_remind_red_dot));
        assertEquals(View.GONE, dot(R.id.iv_me_message_remind_red_dot));
    }
}
