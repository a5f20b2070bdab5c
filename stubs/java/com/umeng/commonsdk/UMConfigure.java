/*
 * Stand-in for the Umeng common SDK's UMConfigure (analytics set-up). The served jar fails bytecode
 * verification under Robolectric, so the app's calls land here: the analytics service can't be had,
 * and init has nothing to set up.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
