package com.alvaza.wallet.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.alvaza.wallet.R;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.InviteActivity;
import com.alvaza.wallet.ui.activity.launcher.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 更多奖励: the task list, 领取 (credited, award popup) and 前往 (a tab of the home screen, or invite). */
@RunWith(RobolectricTestRunner.class)
public class MissionJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    @Test
    public void claimsTheLoginBonusAndGoesToTheTasksScreens() {
        host.loginAs("13800000001").tap("=我").tap("rl_me_reward").waitNetwork();
        assertTrue(host.top() instanceof MissionActivity);
        assertEquals("每日登录", host.text("item_mission_tv_title"));
        assertEquals("领取", host.text("item_mission_tv_operate"));
        assertEquals("前往", host.text("item_mission_tv_operate", 3));
        assertEquals(10, UserInfoManager.getGoldCoin());

        host.tap("item_mission_tv_operate").waitNetwork();
        // the award popup lists the task's bonus: one answer card, which the stand-in credited
        assertEquals("+ 1", host.text("layout_bonus_tv_reward_count").trim());
        assertEquals("确 认", host.text("tv_go"));
        host.tap("tv_go").waitNetwork();
        assertEquals("已完成", host.text("item_mission_tv_operate"));
        assertFalse(host.view("item_mission_tv_operate").isEnabled());
        assertEquals(11, UserInfoManager.getGoldCoin());

        // 邀请好友注册 opens the invite screen; 参与一次红包答题 closes and the home screen shows 红包
        host.tap("item_mission_tv_operate", 3);
        assertTrue(host.top() instanceof InviteActivity);
        host.back().tap("item_mission_tv_operate", 1).waitNetwork();
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(1, ((ViewPager) host.top().findViewById(R.id.view_pager)).getCurrentItem());
    }
}
