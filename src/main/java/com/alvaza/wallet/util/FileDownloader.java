/*
 * Downloads a URL through Retrofit into a target file, reporting lifecycle events to a
 * DownloadListener. The constructor derives an HTTP client and Retrofit instance from the shared
 * ones with the listener's interceptor added; download then fetches on an IO thread, copies the
 * body to the file on a computation thread, and finally notifies the observer on the main thread.
 * Write success or failure goes to the listener, while the observer sees the stream item and
 * request errors.
 */
package com.alvaza.wallet.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import com.alvaza.wallet.net.ConfigOkHttpClient;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.download.DownloadInterceptor;
import com.alvaza.wallet.net.download.DownloadListener;
import com.alvaza.wallet.net.download.DownloadService;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Retrofit;

public class FileDownloader {

    /**
     * Prefix joined with the parameters passed to download to form the request URL.
     */
    private String baseUrl;
    private File targetFile;
    private DownloadListener listener;
    private Retrofit retrofit;

    public FileDownloader(String baseUrl, DownloadListener listener, File targetFile) {
        this.targetFile = targetFile;
        this.baseUrl = baseUrl;
        this.listener = listener;
        // The interceptor holds the listener, tying the same listener into the HTTP layer of this
        // client.
        DownloadInterceptor interceptor = new DownloadInterceptor(listener);
        OkHttpClient client = ConfigOkHttpClient.getOkHttpClient()
                .newBuilder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .build();
        // Builds a new Retrofit from the shared setup with the client above swapped in; the shared
        // instance itself is left as it was.
        retrofit = RetrofitCollection.getRetrofit().newBuilder()
                .client(client)
                .build();
    }

    public void download(String parameters, Observer observer) {

        // Called on the caller's thread before the request starts; the listener must be non-null
        // here, unlike in writeToFile where it is checked.
        listener.onStartDownload();

        // The URL is baseUrl plus parameters with no separator added, so any slash must already be
        // in one of them. onNext, onError and onComplete reach the observer on the Android main
        // thread.
        retrofit.create(DownloadService.class).download(baseUrl + parameters)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .retryWhen(new io.reactivex.functions.Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                        // Every upstream error is mapped to a new error, so no retry ever happens
                        // and the observer receives this replacement Throwable instead of the
                        // original cause.
                        return errors.flatMap(new io.reactivex.functions.Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable error) throws Exception {
                                return Observable.error(new Throwable("retryWhen终止啦"));
                            }
                        });
                    }
                })
                .map(new io.reactivex.functions.Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody body) throws Exception {
                        // The body stream is handed on unread; it is consumed only in the write
                        // step.
                        return body.byteStream();
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .doOnNext(new io.reactivex.functions.Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) {
                        // Runs on a computation thread before the item moves to the main thread;
                        // write errors are caught inside writeToFile, so the observer still gets
                        // onNext with the already consumed stream even when the write failed.
                        writeToFile(inputStream, targetFile);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Copies the stream in reads of up to 1024 bytes until read returns -1. onFinishDownload fires
     * only after the whole body is written and both streams closed; any exception instead reports
     * its toString through onFail.
     */
    private void writeToFile(InputStream inputStream, File targetFile) {
        // An existing file is removed first; the output stream then creates it anew.
        if (targetFile.exists())
            targetFile.delete();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(targetFile);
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
        } finally {
            // Closing again after the normal close is harmless; these calls cover the path where
            // an exception skipped the closes above.
            closeQuietly(inputStream);
            closeQuietly(fos);
        }
    }

    /**
     * Ignores null and swallows only IOException from close.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
