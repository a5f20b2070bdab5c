/*
 * Transformer for compose that subscribes upstream on the IO scheduler and delivers results on the
 * Android main thread.
 */
package com.alvaza.wallet.util;

import io.reactivex.ObservableTransformer;

public class RxSchedulers {
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
