/*
 * Callbacks for download start, percent progress, failure text and completion.
 */
package com.alvaza.wallet.net.download;

public interface DownloadListener {
    void onStartDownload();

    void onProgress(int progress);

    void onFail(String errorInfo);

    void onFinishDownload();
}
