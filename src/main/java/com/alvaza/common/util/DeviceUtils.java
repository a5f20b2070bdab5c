package com.alvaza.common.util;

import android.os.Build;

/**
 * Describes this device for the server.
 */
public class DeviceUtils {

    /**
     * Manufacturer, model and Android version, e.g. "Xiaomi MI 8 Android 9".
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
