/*
 * Runs a request's subscription and disposal on the IO scheduler and delivers its callbacks on the
 * Android main thread, so observers can update views.
 */
package com.alvaza.wallet.net;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxRequestHelper {

    public static <T> void setSubscribeToAndroidMainThread(final Observable<T> observable, final Observer<T> observer) {
        // 后台线程执行请求，回调切回Android主线程
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void uploadingGuidanceState(String type) {
        // 空实现
    }

}
