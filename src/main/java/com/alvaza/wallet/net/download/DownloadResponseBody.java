/*
 * Wraps an OkHttp ResponseBody so that each read from its source reports the running download
 * total to a DownloadListener as a whole-number percentage. Content type and length are delegated
 * to the wrapped body. source() builds a counting ForwardingSource around the wrapped source once,
 * buffers it and caches the result, so every caller reads through the same counter.
 */
package com.alvaza.wallet.net.download;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

public class DownloadResponseBody extends ResponseBody {
    //实际的待包装响应体
    private ResponseBody responseBody;
    //进度回调接口
    private DownloadListener downloadListener;
    //包装完成的BufferedSource
    private BufferedSource bufferedSource;

    /**
     * 构造函数，赋值
     *
     * @param responseBody     待包装的响应体
     * @param downloadListener 回调接口,这里的回调会暴露到外层供调用者调用.即每次读取或者写入的时候回调
     */
    public DownloadResponseBody(ResponseBody responseBody, DownloadListener downloadListener) {
        this.responseBody = responseBody;
        this.downloadListener = downloadListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Caching matters here: a second wrapper would start its own count at zero and report a
        // lower percentage.
        if (bufferedSource == null) {
            //包装
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    //包装
    private Source source(Source source) {
        return new ForwardingSource(source) {
            //当前读取字节数
            long totalBytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // At end of stream the delegate returns -1, which adds nothing to the total and
                // suppresses the progress call.
                long bytesRead = super.read(sink, byteCount);
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                //回调，如果contentLength()不知道长度，会返回-1
                if (downloadListener != null && bytesRead != -1 && responseBody.contentLength() > 0) {
                    // The code multiplies before dividing so that integer math keeps precision:
                    // 500000 bytes read of 2000000 gives 500000*100/2000000 = 25, while dividing
                    // first would give 0. The guard above requires a positive length, which also
                    // rules out dividing by zero when the length is unknown (-1) or zero.
                    downloadListener.onProgress((int) (totalBytesRead * 100 / responseBody.contentLength()));
                }
                return bytesRead;
            }
        };
    }

}
