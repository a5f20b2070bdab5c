package com.alvaza.wallet.net.download;

import a.a.h_2;

import b.ae;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    h_2<ae> download(@Url String fileUrl);

}
