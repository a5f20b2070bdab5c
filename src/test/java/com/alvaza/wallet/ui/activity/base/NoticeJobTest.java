package com.alvaza.wallet.ui.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvaza.wallet.R;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.model.NoticeModel;
import com.alvaza.wallet.ui.activity.ExplainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

/** The notices MainActivity polls, in the scrolling bar and the popup of every screen. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobTest {

    @Rule public final WalletHost host = new WalletHost();

    @Before
    public void scrollInAppTime() {
        // frames follow the clock, so the marquee scrolls for its length of time as on a device
        ShadowChoreographer.setPaused(true);
        BaseActivity.lastNoticeUuid = "";
    }

    @After
    public void freshProcess() {
        BaseActivity.lastNoticeUuid = "";
    }

    private static int shown(BaseActivity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void mainShowsEachNoticeOnce() {
        host.loginAs("13800000001");
        BaseActivity main = (BaseActivity) host.top();
        // the seed's type-0 notice scrolls in MainActivity's bar, three times (repeatCount 2)
        assertEquals("欢迎来到挖矿世界，每天答题领红包！", host.view("base_tv_marquee_notice").getContentDescription());
        // and its popup notice pops up on the home screen
        assertEquals(View.VISIBLE, shown(main, R.id.base_notice_popup));
        assertEquals("今晚24点系统维护30分钟，请提前做好安排。", host.text("base_notice_tv_content"));
        assertEquals("n2", BaseActivity.lastNoticeUuid);
        host.tap("base_notice_tv_ok");
        assertEquals(View.GONE, shown(main, R.id.base_notice_popup));
        host.elapse(20000);
        assertEquals(View.GONE, shown(main, R.id.base_layout_notice));

        // the 30-second poll brings the same list: neither notice is shown again
        host.elapse(30000).waitNetwork();
        assertEquals(View.GONE, shown(main, R.id.base_layout_notice));
        assertEquals(View.GONE, shown(main, R.id.base_notice_popup));
    }

    private static List<NoticeModel> notices(String json) {
        return new Gson().fromJson(json, new TypeToken<List<NoticeModel>>() { }.getType());
    }

    /** One pass of the marquee: its first frame starts the clock of the animation, a later one ends it. */
    private static void scrollOnce() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    }

    @Test
    public void queueSkipsSeenUuidsAndTheLastPopupWins() {
        BaseActivity first = (BaseActivity) host.start(new Intent(WalletHost.app(), ExplainActivity.class)).top();
        first.setAutoScroll(true);
        boolean[] nothingNew = {false};
        first.setNoticeListener(() -> nothingNew[0] = true);
        List<NoticeModel> list = notices("[{uuid:'a', noticeType:'0', context:'一', repeatCount:'0'},"
                + "{uuid:'', noticeType:'0', context:'无编号'}, {uuid:'a', noticeType:'0', context:'重复'},"
                + "{uuid:'p1', noticeType:'1', context:'弹窗一'}, {uuid:'b', noticeType:'0', context:'二', repeatCount:''},"
                + "{uuid:'p2', noticeType:'2', context:'弹窗二'}]");
        first.dispatchNotices(list);
        View marquee = first.findViewById(R.id.base_tv_marquee_notice);
        assertEquals("一", marquee.getContentDescription());
        assertEquals("弹窗二", ((TextView) first.findViewById(R.id.base_notice_tv_content)).getText().toString());
        scrollOnce();
        assertEquals("二", marquee.getContentDescription());
        scrollOnce();
        assertEquals(View.GONE, shown(first, R.id.base_layout_notice));

        // the same list again brings nothing new
        first.dispatchNotices(list);
        assertEquals(View.GONE, shown(first, R.id.base_layout_notice));
        assertTrue(nothingNew[0]);

        // another screen, without the scrolling bar: the popup seen on the first one stays hidden
        BaseActivity second = (BaseActivity) host.start(new Intent(WalletHost.app(), ExplainActivity.class)).top();
        second.dispatchNotices(list);
        assertEquals(View.GONE, shown(second, R.id.base_layout_notice));
        assertEquals(View.GONE, shown(second, R.id.base_notice_popup));
    }
}
