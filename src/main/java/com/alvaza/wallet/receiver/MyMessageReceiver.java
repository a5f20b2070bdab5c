/*
 * Handles Alibaba push messages by logging their fields and posting a local notification for each
 * one. onMessage hands every message to showNotification, which creates a channel on Android 8 and
 * later, picks the tap target from the activity stack, and posts under an id taken from the
 * message's hash code. Notification and call events go straight to the SDK base class.
 */
package com.alvaza.wallet.receiver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alvaza.common.util.ActivityStack;
import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseActivity;
import com.alvaza.wallet.ui.activity.launcher.MainActivity;
import com.alvaza.wallet.ui.activity.launcher.RelaunchActivity;

import java.util.Map;

public class MyMessageReceiver extends MessageReceiver {

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        super.onNotification(context, title, summary, extraMap);
    }

    @Override
    public void onHandleCall(Context context, Intent intent) {
        super.onHandleCall(context, intent);
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // The base call runs first, then the four message fields are logged under one tag before
        // the notification is built.
        super.onMessage(context, cPushMessage);
        Log.i("candy_wallet", "title=" + cPushMessage.getTitle());
        Log.i("candy_wallet", "content=" + cPushMessage.getContent());
        Log.i("candy_wallet", "appId=" + cPushMessage.getAppId());
        Log.i("candy_wallet", "messageId=" + cPushMessage.getMessageId());
        showNotification(context, cPushMessage);

    }

    public void showNotification(Context context, CPushMessage push) {
        String onlineChannelId = "";
        NotificationCompat.Builder notificationBuilder;
        NotificationManager manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // From API 26 a notification must name a channel, so the channel is created here on every
        // message before the builder uses it.
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel id is the package name plus the suffix 222.
            onlineChannelId = AmsGlobalHolder.getPackageName() + "222";
            NotificationChannel mAndroidChannel = new NotificationChannel(onlineChannelId, "ali_Notify", NotificationManager.IMPORTANCE_DEFAULT);
            mAndroidChannel.enableVibration(false);
            mAndroidChannel.enableLights(true);
            mAndroidChannel.setLightColor(Color.RED);
            // A null sound makes the channel silent.
            mAndroidChannel.setSound(null,null);
            if (manager != null) {
                manager.createNotificationChannel(mAndroidChannel);
            }
            notificationBuilder = new NotificationCompat.Builder(context, onlineChannelId);
        } else {
            notificationBuilder = new NotificationCompat.Builder(context);
        }

        // Default tap target, kept unless the app is found resumed in the foreground below.
        Intent intent = new Intent(context, RelaunchActivity.class);

        // While the app is in the foreground, the notification opens nothing
        if (ActivityStack.getInstance().getActivity(MainActivity.class) != null) {
            // Only a BaseActivity on top can report whether it is resumed; any other top activity
            // keeps the relaunch target.
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity instanceof BaseActivity) {
                boolean isAppRunning = ((BaseActivity) activity).isActivityResumed();
                if (isAppRunning) {
                    intent = new Intent();
                }
            }
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // Request code 1 is fixed, so with FLAG_UPDATE_CURRENT every notification shares one
            // PendingIntent whose intent is replaced by the latest one.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Visibility 1 is public, so the content shows on the lock screen; the full-screen
            // intent reuses the same tap target.
            notificationBuilder.setVisibility(1);
            notificationBuilder.setFullScreenIntent(contentIntent, true);
        }
        // Defaults 2 enables only vibration and priority 0 is the default level; on API 26 and
        // later the channel settings govern these instead.
        notificationBuilder.setContentTitle(push.getTitle())
                .setContentText(push.getContent())
                .setSmallIcon(R.drawable.ic_notify_small)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setDefaults(2)
                .setPriority(0)
                .setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        // Assigning replaces every flag the builder set with auto-cancel alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        if (manager != null) {
            // The id comes from the message's hash code, so different hashes give separate
            // notifications and an equal hash replaces the earlier one.
            manager.notify(push.hashCode(), notification);
        }
    }

}
