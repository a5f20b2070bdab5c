package com.alvaza.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.alvaza.wallet.net.ApiSelector;

/**
 * Network checks on the application context (AppUtils.init must have run).
 */
public class NetworkUtils {

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Sends one ping to the API server's host with a one-second deadline; true when it was
     * answered.
     */
    public static boolean isAvailableByPing() {
        try {
            Process process = Runtime.getRuntime().exec("ping -c 1 -w 1 " + Uri.parse(ApiSelector.getHOST()).getHost());
            return process.waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
