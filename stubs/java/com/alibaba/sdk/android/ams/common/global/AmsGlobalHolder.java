// Stand-in for Aliyun's AmsGlobalHolder (com.alibaba.sdk.android.ams.common.global), served only by
// Aliyun's own repository: holds the application context the push service was started with.
package com.alibaba.sdk.android.ams.common.global;

import android.content.Context;

public class AmsGlobalHolder {

    private static Context context;

    /** Set by PushServiceFactory.init. */
    public static void setContext(Context context) {
        AmsGlobalHolder.context = context;
    }

    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
