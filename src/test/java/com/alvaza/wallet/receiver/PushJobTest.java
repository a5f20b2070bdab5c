package com.alvaza.wallet.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alvaza.wallet.App;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.ui.activity.launcher.LoginActivity;
import com.alvaza.wallet.ui.activity.launcher.MainActivity;
import com.alvaza.wallet.ui.activity.launcher.RelaunchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A push message posts a notification; tapping it reopens the app through RelaunchActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Rule public final WalletHost host = new WalletHost();

    /** A push message and the notification the app posts for it. */
    private Notification push(String id, String title, String content) {
        Notification n = host.push(id, title, content);
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(WalletHost.app().getPackageName() + "222", n.getChannelId());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        return n;
    }

    @Test
    public void notificationReopensTheApp() {
        App.initDone = false; // a fresh process, no screen open: MainActivity has not run yet
        Notification n = push("p1", "系统消息", "新一轮红包已开始");
        assertEquals(RelaunchActivity.class.getName(), shadowOf(n.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        host.tap(n); // RelaunchActivity -> WelcomeActivity -> the login screen
        assertTrue(host.top() instanceof LoginActivity);
        assertNull(host.back().back().top()); // RelaunchActivity went: back (twice, to leave) closes the app
        host.tap(push("p4", "系统消息", "新一轮红包已开始"));

        host.type("edit_account_number", "13800000001").tap("tv_get_ver_Code").waitNetwork();
        host.type("edit_ver_code", WalletHost.server().lastSmsCode("13800000001")).tap("tv_login").waitNetwork();
        assertTrue(host.top() instanceof MainActivity);
        // in the foreground the notification only tells: its intent opens nothing
        assertNull(shadowOf(push("p2", "交易提醒", "您的委托已成交").fullScreenIntent).getSavedIntent().getComponent());

        // in the background (home key) it leads back to MainActivity
        Activity main = host.elapse(1000).top();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        n = push("p3", "交易提醒", "您的委托已撤销");
        assertEquals(RelaunchActivity.class.getName(), shadowOf(n.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        host.tap(n);
        assertTrue(host.top() instanceof MainActivity);
        assertNotSame(main, host.top());
        // the old home screen was replaced (CLEAR_TOP): back (twice, to leave) closes the app
        host.back().back();
        assertNull(host.top());
    }
}
