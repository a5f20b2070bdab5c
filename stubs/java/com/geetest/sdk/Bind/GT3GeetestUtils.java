// Stand-in for Geetest GT3's Bind SDK (com.geetest.sdk.Bind.GT3GeetestUtils). The captcha service
// can't be had and the SDK is served by no registry (the sensebot package on Central has other
// classes), so this shows no captcha: it makes the first request to the app's own captcha URL,
// hands its JSON to gt3FirstResult, and then reports the captcha as passed, carrying the
// challenge from that JSON (data.challenge or challenge, "" when absent) with empty
// geetest_validate / geetest_seccode, so the app's own flow (the SMS request) proceeds.
package com.geetest.sdk.Bind;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class GT3GeetestUtils {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public GT3GeetestUtils(Context context) {
    }

    /** Starts a verification: first request to captchaUrl, then the (always passed) result. */
    public void getGeetest(Context context, final String captchaUrl, String validateUrl, String lang,
                           final GT3GeetestBindListener listener) {
        cancelled = false;
        new Thread(() -> {
            String body;
            try {
                body = get(withParams(captchaUrl, listener.gt3CaptchaApi1()));
            } catch (IOException e) {
                post(() -> listener.gt3DialogOnError(String.valueOf(e.getMessage())));
                return;
            }
            post(() -> deliver(body, listener));
        }, "gt3-captcha").start();
    }

    private void deliver(String body, GT3GeetestBindListener listener) {
        JSONObject first;
        try {
            first = new JSONObject(body);
        } catch (JSONException e) {
            listener.gt3DialogOnError(e.getMessage());
            return;
        }
        listener.gt3FirstResult(first);
        listener.gt3DialogReady();
        JSONObject data = first.optJSONObject("data");
        String challenge = data != null ? data.optString("challenge", first.optString("challenge"))
                : first.optString("challenge");
        JSONObject result = new JSONObject();
        try {
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", "");
            result.put("geetest_seccode", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.gt3GetDialogResult(true, result.toString());
    }

    private void post(Runnable runnable) {
        mainHandler.post(() -> {
            if (!cancelled) {
                runnable.run();
            }
        });
    }

    private static String withParams(String url, Map<String, String> params) throws IOException {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
        }
        return builder.substring(0, builder.length() - 1);
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** Whether a touch outside closes the captcha dialog (there is no dialog here). */
    public void setDialogTouch(boolean dialogTouch) {
    }

    /** Closes the captcha dialog after a successful verification. */
    public void gt3TestFinish() {
    }

    /** Closes the captcha dialog after a failed verification. */
    public void gt3TestClose() {
    }

    /** Drops the callbacks of a verification still running (the host is going away). */
    public void cancelUtils() {
        cancelled = true;
    }
}
