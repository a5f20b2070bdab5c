/*
 * Carries a single boolean result that is fixed at construction and read back through
 * getDownloadApkResult; there is no setter.
 */
package com.alvaza.wallet.event;

/**
 * Describe: 下载Apk
 */
public class DownloadApkEvent {
    private boolean downloadApkResult;

    public DownloadApkEvent(boolean downloadApkResult) {
        this.downloadApkResult = downloadApkResult;
    }

    public boolean getDownloadApkResult() {
        return downloadApkResult;
    }

}
