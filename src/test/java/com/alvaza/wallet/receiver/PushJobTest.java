package com.alvaza.wallet.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alvaza.wallet.App;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.ui.activity.launcher.LoginActivity;
import com.alvaza.wallet.ui.activity.launcher.MainActivity;
import com.alvaza.wallet.ui.activity.launcher.RelaunchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M1: a push message posts a notification; tapping it reopens the app through RelaunchActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Rule public final WalletHost host = new WalletHost();

    /** What the push stand-in delivers to the manifest's receiver, then the notification it leaves. */
    private Notification push(String id, String title, String content) {
        Intent push = new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(WalletHost.app().getPackageName())
                .putExtra(MessageReceiver.EXTRA_TYPE, MessageReceiver.TYPE_MESSAGE)
                .putExtra(MessageReceiver.EXTRA_MESSAGE_ID, id)
                .putExtra(MessageReceiver.EXTRA_TITLE, title)
                .putExtra(MessageReceiver.EXTRA_CONTENT, content);
        WalletHost.app().sendBroadcast(push);
        host.settle();
        Notification n = null;
        for (Notification shown : shadowOf((NotificationManager) WalletHost.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (content.equals(shown.extras.getString(Notification.EXTRA_TEXT))) n = shown;
        }
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(WalletHost.app().getPackageName() + "222", n.getChannelId());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        return n;
    }

    private void tap(Notification n) throws PendingIntent.CanceledException {
        n.fullScreenIntent.send();
        host.waitNetwork();
    }

    @Test
    public void notificationReopensTheApp() throws Exception {
        App.initDone = false; // a fresh process: MainActivity has not run yet
        host.launch().waitNetwork();
        Notification n = push("p1", "系统消息", "新一轮红包已开始");
        assertEquals(RelaunchActivity.class.getName(), shadowOf(n.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        tap(n); // RelaunchActivity -> WelcomeActivity -> the login screen
        assertTrue(host.top() instanceof LoginActivity);

        host.type("edit_account_number", "13800000001").tap("tv_get_ver_Code").waitNetwork();
        host.type("edit_ver_code", WalletHost.server().lastSmsCode("13800000001")).tap("tv_login").waitNetwork();
        assertTrue(host.top() instanceof MainActivity);
        // in the foreground the notification only tells: its intent opens nothing
        assertNull(shadowOf(push("p2", "交易提醒", "您的委托已成交").fullScreenIntent).getSavedIntent().getComponent());

        // in the background (home key) it leads back to MainActivity
        Activity main = host.top();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        n = push("p3", "交易提醒", "您的委托已撤销");
        assertEquals(RelaunchActivity.class.getName(), shadowOf(n.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        tap(n);
        assertTrue(host.top() instanceof MainActivity);
        assertNotSame(main, host.top());
    }
}
