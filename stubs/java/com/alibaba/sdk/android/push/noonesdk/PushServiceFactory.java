// Stand-in for Aliyun mobile push's PushServiceFactory (com.alibaba.sdk.android.push.noonesdk),
// served only by Aliyun's own repository. The push server can't be had: the service registers
// the device locally (a random device id per install of the process), keeps the bound account and
// reports both through the CommonCallback. Messages reach the app's MessageReceiver only as
// broadcasts (see MessageReceiver.ACTION_RECEIVE).
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static final LocalCloudPushService SERVICE = new LocalCloudPushService();

    public static void init(Context context) {
        AmsGlobalHolder.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class LocalCloudPushService implements CloudPushService {

        private String deviceId;
        private String account;

        @Override
        public synchronized void register(Context context, CommonCallback callback) {
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
            callback.onSuccess(deviceId);
        }

        @Override
        public synchronized void bindAccount(String account, CommonCallback callback) {
            if (deviceId == null) {
                callback.onFailed("NOT_REGISTERED", "bindAccount before register");
                return;
            }
            this.account = account;
            callback.onSuccess(account);
        }
    }
}
