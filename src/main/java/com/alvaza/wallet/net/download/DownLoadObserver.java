/*
 * A raw RxJava Observer for download streams that only logs its lifecycle. On error it forwards
 * the exception's toString() text to the DownloadListener given to its constructor; emitted items
 * are logged and otherwise ignored.
 */
package com.alvaza.wallet.net.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.util.Log;

public class DownLoadObserver implements Observer {
    private DownloadListener mDownloadListener;


    public DownLoadObserver(DownloadListener downloadListener){
        this.mDownloadListener = downloadListener;
    }


    @Override
    public void onSubscribe(Disposable d) {

        Log.e("111111111111","onSubscribe");

    }

    @Override
    public void onNext(Object o) {
        Log.e("111111111111","onNext");

    }

    @Override
    public void onError(Throwable e) {

        Log.e("111111111111","onError");
        Log.e("onError", "====================="+e.getMessage());
        // The listener may be null, in which case errors are only logged.
        if (mDownloadListener!=null){
            mDownloadListener.onFail(e.toString());
        }
    }

    /**
     * Completion does not call onFinishDownload, so nothing in this observer signals success.
     */
    @Override
    public void onComplete() {

    }
}
