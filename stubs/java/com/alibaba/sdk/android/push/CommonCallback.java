// Stand-in for Aliyun mobile push's CommonCallback (com.alibaba.sdk.android.push), which is served
// only by Aliyun's own repository: the outcome of a push-service request.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
