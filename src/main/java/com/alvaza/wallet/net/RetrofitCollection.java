/*
 * Holds the one Retrofit instance that every service interface is created from. It is built lazily
 * on the first getInstance or getRetrofit call, with the shared OkHttpClient, a Gson converter and
 * the RxJava 2 call adapter.
 */
package com.alvaza.wallet.net;

import com.alvaza.common.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitCollection {

    private Retrofit retrofit;

    private RetrofitCollection() {
        // Dates are read and written as 'yyyy-MM-dd HH:mm:ss', and null fields are sent as JSON
        // null instead of being left out.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();
        LogUtils.error("HOST:" + ApiSelector.getHOST());
        // The host is copied here only once, so a later ApiSelector.setHOST does not reach this
        // instance.
        retrofit = new Retrofit.Builder()
                .client(ConfigOkHttpClient.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApiSelector.getHOST())
                .build();
    }

    private static class Singleton {
        final static RetrofitCollection INSTANCE = new RetrofitCollection();
    }

    public static RetrofitCollection getInstance() {
        return Singleton.INSTANCE;
    }

    public static Retrofit getRetrofit() {
        return Singleton.INSTANCE.retrofit;
    }

    public <S> S getService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }

}
