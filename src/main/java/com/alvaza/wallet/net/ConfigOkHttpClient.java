/*
 * Builds the single OkHttpClient shared by the app, created lazily and thread-safely through the
 * holder-class idiom on the first getOkHttpClient call. Application interceptors run in the order
 * they are added: the debug-only logger, then the cache interceptor, then the token interceptor.
 * The logged request therefore does not yet show the token header.
 */
package com.alvaza.wallet.net;

import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.LogUtils;
import com.alvaza.common.util.NetworkUtils;
import com.alvaza.wallet.model.user.UserInfoManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ConfigOkHttpClient {

    private static final boolean DEBUG = true;

    private OkHttpClient okHttpClient;


    private static class SingletonHolder {
        private static final ConfigOkHttpClient INSTANCE = new ConfigOkHttpClient();
    }

    public static OkHttpClient getOkHttpClient() {
        return SingletonHolder.INSTANCE.okHttpClient;
    }

    private ConfigOkHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if (AppUtils.isDebug) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    try {
                        // 转义孤立的 % 和 +，以便对日志内容做URL解码
                        message = message.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                        message = message.replaceAll("\\+", "%2B");
                        message = URLDecoder.decode(message, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    LogUtils.error("OKHttp-----", message);
                }
            });

            //HEADERS ：收到响应时输出 URL与请求\相应方式，所有请求\响应头，BODY 收到响应时输出 URL、请求\相应方式，所有请求\响应头，响应正文。
            //BASIC：收到响应时输出请求\响应方式，URL、Body 大小
            //NONE：不打印日志
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);//输出详细日志最佳
            builder.addInterceptor(loggingInterceptor);
        }


        //缓存文件夹
        File cacheFile = new File(AppUtils.getContext().getCacheDir(), "http_cache");
        //缓存大小为100M
        int cacheSize = 100 * 1024 * 1024;
        //创建缓存对象
        Cache cache = new Cache(cacheFile, cacheSize);


        //设置缓存
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // With no connection, the request is forced to the cache. OkHttp then answers with
                // a stored copy however stale it is, or with a synthetic 504 if nothing is cached.
                if (!NetworkUtils.isNetworkConnected()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                    LogUtils.debug("Okhttp", "no network");
                }

                Response originalResponse = chain.proceed(request);
                if (NetworkUtils.isNetworkConnected()) {
                    String cacheControl = request.cacheControl().toString();
                    return originalResponse.newBuilder()
                            .header("Cache-Control", cacheControl)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    // Offline responses stay usable while up to 28 days stale: 60*60*24*28 =
                    // 2,419,200 seconds.
                    return originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                            .removeHeader("Pragma")
                            .build();
                }
            }
        };

        // The same instance runs twice. As an application interceptor it sees every call, cache
        // hits included. As a network interceptor it sees only server responses, before the 100 MB
        // (104,857,600-byte) cache stores them.
        builder.cache(cache).addInterceptor(cacheInterceptor).addNetworkInterceptor(cacheInterceptor);

        /**
         * 统一在头部添加的地方
         */
        Interceptor commonParameterInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                // addHeader appends rather than replaces, so a request that already has a token
                // header would send two. OkHttp throws NullPointerException on a null value, so
                // getToken must not return null.
                requestBuilder.addHeader("token", UserInfoManager.getToken());
                //在此添加通用的参数
                requestBuilder.method(request.method(), request.body());

                request = requestBuilder.build();
                Response response = chain.proceed(request);
                return response;
            }
        };
        builder.addInterceptor(commonParameterInterceptor);

        //设置cookie
        CookieManager manager = new CookieManager();
        // The default CookieManager store is in memory, so cookies from any host are accepted but
        // are lost when the process ends.
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL); //cookie处理策略
        JavaNetCookieJar customCookieJar = new JavaNetCookieJar(manager);
        builder.cookieJar(customCookieJar);
        //设置超时
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        builder.readTimeout(20000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(20000, TimeUnit.MILLISECONDS);
        // Limits are 10 s to connect and 20 s for each read or write. OkHttp may retry a failed
        // connection before an error reaches BaseObserver.
        builder.retryOnConnectionFailure(true);
        okHttpClient = builder.build();
    }

}
