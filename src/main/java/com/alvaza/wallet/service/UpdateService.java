/*
 * Downloads an app update APK in the background and reports progress through a notification and
 * the result through an EventBus event. onCreate picks the target file and builds the download
 * listener; onHandleIntent then reads the base URL and API path from the intent, sets up the
 * notification channel and builder, and starts the FileDownloader. The listener writes to the
 * notification fields, so its callbacks rely on onHandleIntent having run first.
 */
package com.alvaza.wallet.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.alvaza.common.util.LogUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.net.download.DownLoadObserver;
import com.alvaza.wallet.net.download.DownloadListener;
import com.alvaza.wallet.event.DownloadApkEvent;
import com.alvaza.wallet.util.FileDownloader;
import com.alvaza.wallet.util.StorageUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpdateService extends IntentService {
    private FileDownloader downloadTask;
    private DownloadListener downloadListener;

    private File apkFile;//下载的apk文件

    public UpdateService() {
        this("UpdateService");
    }

    public UpdateService(String name) {
        super(name);
    }

    private NotificationManager notificationManager = null;
    private Notification.Builder notificationBuilder = null;
    /**
     * One id covers progress updates, the finish update and both cancels, so each notify replaces
     * the previous one.
     */
    private int notificationId = 1;
    private String channelId;


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.error("onCreate");
        // Runs before any intent is handled; if external storage is unavailable, apkFile stays
        // null and only a toast is shown.
        prepareApkFile();
        downloadListener = new DownloadListener() {
            @Override
            public void onStartDownload() {

            }

            @Override
            public void onProgress(int progress) {
                // 更新进度条
                notificationBuilder.setProgress(100, progress, false);
                // Reposting under the same id updates the bar in place; progress is on a 0 to 100
                // scale.
                notificationManager.notify(notificationId, notificationBuilder.build());
            }


            @Override
            public void onFinishDownload() {
                // A max of zero with indeterminate false removes the bar; the notification is
                // cancelled right after, so this text may never be seen.
                notificationBuilder.setContentText("更新完成").setProgress(0, 0, false);

                notificationManager.notify(notificationId, notificationBuilder.build());
                notificationManager.cancel(notificationId);

                // true tells subscribers the download finished; the failure path posts false.
                EventBus.getDefault().post(new DownloadApkEvent(true));
            }

            @Override
            public void onFail(String errorInfo) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // On Android 8 and later the channel itself is removed on failure;
                    // onHandleIntent creates it again on the next run.
                    notificationManager.deleteNotificationChannel(channelId);
                }

                notificationManager.cancel(notificationId);
                EventBus.getDefault().post(new DownloadApkEvent(false));
            }
        };
    }

    private void prepareApkFile() {
        if (StorageUtils.isExternalStorageAvailable()) {
            // A fixed name in the app-specific external files directory, so every update targets
            // the same path.
            apkFile = new File(getExternalFilesDir(null), "candyWallet.apk");
            StorageUtils.prepareFile(apkFile);
        } else {
            ToastUtils.showShort("sd卡不存在");
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtils.error("onHandleIntent");
        final String baseUrl = intent.getStringExtra("baseUrl");
        final String api = intent.getStringExtra("api");
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // The channel id is the package name plus 1; low importance keeps the progress
        // notification quiet.
        channelId = getPackageName() + "1";
        LogUtils.error("mChannelId:"+channelId);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mAndroidChannel = new NotificationChannel(channelId, "update_apk", NotificationManager.IMPORTANCE_LOW);
            mAndroidChannel.enableVibration(false);
            mAndroidChannel.enableLights(true);
            mAndroidChannel.setLightColor(Color.RED);
            mAndroidChannel.setSound(null,null);
            notificationManager.createNotificationChannel(mAndroidChannel);
            notificationBuilder = new Notification.Builder(this, channelId);
        } else {
            notificationBuilder = new Notification.Builder(this);
        }

        notificationBuilder.setContentTitle("一起来挖矿")
                .setContentText("正在更新")
                .setSmallIcon(R.mipmap.ic_launcher);

        // The same listener is passed to both the downloader and its observer.
        downloadTask = new FileDownloader(baseUrl,downloadListener, apkFile);
        downloadTask.download(api,new DownLoadObserver( downloadListener));
        LogUtils.error("onHandleIntent，执行完");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.error("onDestroy");
    }
}
