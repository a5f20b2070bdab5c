package com.alvaza.wallet.net.download;

import b.ad;
import b.u;

import java.io.IOException;

public class DownloadInterceptor implements u {

    private DownloadListener downloadListener;

    public DownloadInterceptor(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * The listener is handed to a DownloadResponseBody wrapped around the received body, so each
     * read of the returned body reports progress.
     */
    @Override
    public ad intercept(u.a_2 chain) throws IOException {
        //拦截
        ad originalResponse = chain.a(chain.a());
        //包装响应体并返回
        return originalResponse.i()
                .a(new DownloadResponseBody(originalResponse.h(), downloadListener))
                .a();
    }
}
