package com.alvaza.wallet.net.download;

import b.ae;
import b.w;

import c.c_2;
import c.e;
import c.h;
import c.l;
import c.s;

import java.io.IOException;

public class DownloadResponseBody extends ae {
    //实际的待包装响应体
    private ae responseBody;
    //进度回调接口
    private DownloadListener downloadListener;
    //包装完成的BufferedSource
    private e bufferedSource;

    /**
     * 构造函数，赋值
     *
     * @param responseBody     待包装的响应体
     * @param downloadListener 回调接口,这里的回调会暴露到外层供调用者调用.即每次读取或者写入的时候回调
     */
    public DownloadResponseBody(ae responseBody, DownloadListener downloadListener) {
        this.responseBody = responseBody;
        this.downloadListener = downloadListener;
    }

    @Override
    public w contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public e source() {
        // The wrapped source is built once and cached. A second wrapper would start its own
        // totalBytesRead at zero and report progress from the start again.
        if (bufferedSource == null) {
            //包装
            bufferedSource = l.a(source(responseBody.source()));
        }
        return bufferedSource;
    }

    //包装
    private s source(s source) {
        return new h(source) {
            //当前读取字节数
            long totalBytesRead = 0;

            @Override
            public long read(c_2 sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                //回调，如果contentLength()不知道长度，会返回-1
                if (downloadListener != null && bytesRead != -1) {
                    // Multiplying before dividing keeps partial reads visible. 512 of 2048 bytes
                    // gives 51200 / 2048 = 25, whereas dividing first would give 0 until the end.
                    // The end-of-stream read reports nothing.
                    downloadListener.onProgress((int) (totalBytesRead * 100 / responseBody.contentLength()));
                }
                return bytesRead;
            }
        };
    }

}
