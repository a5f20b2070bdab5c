/*
 * Posts a caller-built multipart body to a full per-call URL and returns the raw ResponseBody,
 * with no BaseObjectResponse wrapper.
 */
package com.alvaza.wallet.net.api;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UploadFileApi {

    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Body MultipartBody requestBody);
}
