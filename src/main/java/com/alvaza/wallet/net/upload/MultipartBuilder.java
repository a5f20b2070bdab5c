package com.alvaza.wallet.net.upload;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds multipart parts for file uploads.
 */
public class MultipartBuilder {

    /**
     * The file as the form field "file", under its own name.
     */
    public static MultipartBody.Part fileToMultipartBody(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }
}
