package com.alvaza.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network checks on the application context (AppUtils.init must have run).
 */
public class NetworkUtils {

    private static final String PING_HOST = "www.baidu.com";

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Sends one ping with a one-second deadline; true when it was answered.
     */
    public static boolean isAvailableByPing() {
        try {
            Process process = Runtime.getRuntime().exec("ping -c 1 -w 1 " + PING_HOST);
            return process.waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
