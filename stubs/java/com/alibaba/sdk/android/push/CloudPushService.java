// Stand-in for Aliyun mobile push's CloudPushService (com.alibaba.sdk.android.push). The push
// server can't be had; see PushServiceFactory for what the stand-in does.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    /** Registers this device for push; the callback gets the device id. */
    void register(Context context, CommonCallback callback);

    /** Binds the device to the app's account; the callback gets the account. */
    void bindAccount(String account, CommonCallback callback);
}
