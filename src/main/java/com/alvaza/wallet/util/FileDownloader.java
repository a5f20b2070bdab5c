package com.alvaza.wallet.util;

import a.a.h_2;
import a.a.i_2;
import a.a.k_2;

import b.ae;
import b.y;

import com.alvaza.wallet.net.ConfigOkHttpClient;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.download.DownloadInterceptor;
import com.alvaza.wallet.net.download.DownloadListener;
import com.alvaza.wallet.net.download.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import retrofit2.Retrofit;

/**
 * Downloads baseUrl plus parameters and streams the response body into targetFile. Progress
 * reaches the listener through DownloadInterceptor.
 */
public class FileDownloader {

    private String baseUrl;
    private File targetFile;
    private DownloadListener listener;
    private Retrofit retrofit;

    public FileDownloader(String baseUrl, DownloadListener listener, File targetFile) {
        this.targetFile = targetFile;
        this.baseUrl = baseUrl;
        this.listener = listener;
        DownloadInterceptor interceptor = new DownloadInterceptor(listener);
        y client = ConfigOkHttpClient.getOkHttpClient()
                .z()
                .a(interceptor)
                .c(true)
                .a();
        // A new Retrofit is built from the shared one with this client, so other requests keep
        // their own client and no download interceptor.
        retrofit = RetrofitCollection.getRetrofit().newBuilder()
                .client(client)
                .build();
    }

    /**
     * onStartDownload fires on the calling thread before the request is made. The listener must be
     * non-null here.
     */
    public void download2(String parameters, k_2 observer) {

        listener.onStartDownload();

        retrofit.create(DownloadService.class).download(baseUrl + parameters)
                .b(a.a.i.a_2.b())
                .c(a.a.i.a_2.b())
                .d(new a.a.d.e<h_2<Throwable>, i_2<?>>() {
                    @Override
                    public i_2<?> a(h_2<Throwable> errors) throws Exception {
                        // Every error is replaced by a new error with a fixed message, which ends
                        // the stream. The observer never sees the original cause.
                        return errors.a(new a.a.d.e<Throwable, i_2<?>>() {
                            @Override
                            public i_2<?> a(Throwable error) throws Exception {
                                return h_2.a(new Throwable("retryWhen终止啦"));
                            }
                        });
                    }
                })
                .b(new a.a.d.e<ae, InputStream>() {
                    @Override
                    public InputStream a(ae ae) throws Exception {
                        return ae.byteStream();
                    }
                })
                .a(a.a.i.a_2.a())
                .a(new a.a.d.d<InputStream>() {
                    @Override
                    public void a(InputStream inputStream) {
                        // The file is written inside the stream, before the observer receives the
                        // item.
                        writeToFile(inputStream, targetFile);
                    }
                })
                .a(a.a.a.b.a_2.a())
                .b(observer);
    }

    /**
     * Any existing file is deleted first. If the write fails, the listener gets the exception text
     * through onFail, and a partly written file may remain.
     */
    private void writeToFile(InputStream inputStream, File targetFile) {
        if (targetFile.exists())
            targetFile.delete();
        try {
            FileOutputStream fos = new FileOutputStream(targetFile);
            byte[] tempBytes = new byte[1024];
            int byteTemp;
            while ((byteTemp = inputStream.read(tempBytes)) != -1) {
                fos.write(tempBytes, 0, byteTemp);
            }
            inputStream.close();
            fos.close();
            if (listener != null)
                listener.onFinishDownload();
        } catch (Exception e) {
            if (listener != null)
                listener.onFail(e.toString());
        }
    }
}
