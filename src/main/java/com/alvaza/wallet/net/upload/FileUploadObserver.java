/*
 * Maps RxJava observer events to upload callbacks: each item is a success, an error is a failure,
 * completion does nothing, and byte counts become a whole percentage.
 */
package com.alvaza.wallet.net.upload;

import io.reactivex.observers.DefaultObserver;

public abstract class FileUploadObserver<T> extends DefaultObserver<T> {

    @Override
    public void onNext(T t) {
        onUploadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUploadFail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onUploadSuccess(T t);

    public abstract void onUploadFail(Throwable e);


    public void onProgressChange(long bytesWritten, long contentLength) {
        // Long arithmetic before the cast, e.g. 512 of 2048 bytes gives 25; a contentLength of 0
        // throws ArithmeticException.
        onProgress((int) ((100 * bytesWritten) / contentLength));
    }

    public abstract void onProgress(int progress);
}
