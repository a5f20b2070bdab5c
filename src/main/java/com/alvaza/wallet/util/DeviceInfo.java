/*
 * Exposes the device manufacturer string from the Android build properties.
 */
package com.alvaza.wallet.util;

import android.os.Build;

public class DeviceInfo {
    // 获取设备厂商，如Xiaomi
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
