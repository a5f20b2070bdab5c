/*
 * Uploads a local file to Alibaba Cloud OSS using temporary credentials from an OSSTokenBean, and
 * reports the outcome through callbacks. beginupload builds a new OSSClient on each call and
 * checks the file name and path. It then starts an asynchronous put: progress events go to
 * ProgressCallback, and success or failure goes to UploadSuccessCallback. Both callback fields are
 * read only when each event arrives, so setting or replacing them after the upload has started
 * still changes which listener hears later events.
 */
package com.alvaza.wallet.net.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alvaza.common.util.LogUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.model.bean.OSSTokenBean;
import com.alvaza.wallet.net.ApiSelector;

public class OssService {
    private Context context;
    private UploadSuccessCallback uploadSuccessCallback;
    private ProgressCallback progressCallback;
    public OssService(Context ctx) {
        context = ctx;
    }

    public void setUploadSuccessCallback(UploadSuccessCallback callback) {
        uploadSuccessCallback = callback;
    }

    /**
     * filename serves as the object key and is appended to ApiSelector.OSS_URL_PREFIX to form the
     * returned URL; path is the local file to send. When either is null or empty, the early
     * returns below mean neither callback is ever called.
     */
    public void beginupload(OSSTokenBean tokenBean, String filename, String path) {
        StsGetter stsGetter = new StsGetter(tokenBean);
        ClientConfiguration conf = new ClientConfiguration();
        // Sets connect and socket timeouts of 15000 ms, allows at most 8 concurrent requests, and
        // retries up to 2 times after an error.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        OSS oss = new OSSClient(context, ApiSelector.OSS_ENDPOINT, stsGetter, conf);

        LogUtils.debug("filename:"+filename+",path:"+path);

        // A null or empty key is rejected with a toast before any request is built.
        if (filename == null || filename.equals("")) {
            ToastUtils.showShort("文件名不能为空");
            return;
        }
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("example-bucket", filename, path);
        // An empty path only logs and returns, with no toast and no callback.
        if (path == null || path.equals("")) {
            LogUtils.debug("请选择图片....");
            return;
        }
        LogUtils.debug("正在上传中....");
        // 异步上传时可以设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
            LogUtils.debug( "currentSize: " + currentSize + " totalSize: " + totalSize);
            // Progress is computed as a double percentage: 512000 of 2048000 bytes gives 25.0. If
            // totalSize is 0, the division yields NaN or Infinity, and that value is passed on
            // unchanged.
            double progress=(currentSize*1.0/totalSize*100.0);
            if (null!=progressCallback)
                progressCallback.onProgressCallback(progress);
        });

        // This call returns at once; the result arrives later through one of the two methods
        // below.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The public URL is built locally from the prefix and key rather than taken from
                // the PutObjectResult.
                String urlStr = ApiSelector.OSS_URL_PREFIX+filename;
                LogUtils.debug("UploadSuccess:"+urlStr);
                if (uploadSuccessCallback != null) uploadSuccessCallback.uploadSuccess(urlStr);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                LogUtils.debug("UploadFailure");
                // 请求异常
                ToastUtils.showShort("UploadFailure:");
                if (clientExcepion != null) {
                    LogUtils.error("UploadFailure：表示向OSS发送请求或解析来自OSS的响应时发生错误。\n" +
                            "  *例如，当网络不可用时，这个异常将被抛出");
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtils.error("UploadFailure：表示在OSS服务端发生错误");
                    // 服务异常
                    LogUtils.error("ErrorCode" ,  serviceException.getErrorCode());
                    LogUtils.error("RequestId" , serviceException.getRequestId());
                    LogUtils.error("HostId" , serviceException.getHostId());
                    LogUtils.error("RawMessage" , serviceException.getRawMessage());
                }
                // Failure is also reported through UploadSuccessCallback, via failed() with a
                // fixed message, after logging whichever of the client or service exceptions is
                // present.
                if (uploadSuccessCallback != null) uploadSuccessCallback.failed("图片上传失败,请重试");
            }
        });
    }

    public interface UploadSuccessCallback {
        void uploadSuccess(String urlStr);
        void failed(String msg);
    }

    public ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }
    public interface ProgressCallback {
        void onProgressCallback(double progress);
    }
}
