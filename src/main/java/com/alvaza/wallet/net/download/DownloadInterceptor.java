/*
 * An OkHttp interceptor that lets the request proceed unchanged and swaps the response body for a
 * DownloadResponseBody, so reading the body reports progress to the given listener.
 */
package com.alvaza.wallet.net.download;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class DownloadInterceptor implements Interceptor {

    private DownloadListener downloadListener;

    public DownloadInterceptor(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Status, headers and other response fields are copied by newBuilder(); only the body object
     * is replaced.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //拦截
        Response originalResponse = chain.proceed(chain.request());
        //包装响应体并返回
        return originalResponse.newBuilder()
                .body(new DownloadResponseBody(originalResponse.body(), downloadListener))
                .build();
    }
}
