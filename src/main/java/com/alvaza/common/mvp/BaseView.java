package com.alvaza.common.mvp;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    Context getContext();

    <T> LifecycleTransformer<T> bindToLifecycle();

    <T> LifecycleTransformer<T> bindLifecycle();
}
