/*
 * Holds the app's server addresses as public static strings. Only the API host has accessors, and
 * RetrofitCollection reads that host once, when it builds Retrofit.
 */
package com.alvaza.wallet.net;

import com.alvaza.common.util.LogUtils;

public class ApiSelector {

    //api服务
    public static String API_SERVICE_URL = "https://api.wallet.example/";

    // 公告文件与OSS的地址（可由宿主指向别处）
    public static String NOTICE_URL = "https://notice-bucket.example/server/announcement/notice.json";
    public static String OSS_ENDPOINT = "oss-cn-shenzhen.aliyuncs.com";
    public static String OSS_URL_PREFIX = "https://example-bucket.oss.example/";


    public final static String[] SERVER_LIST = {
            "https://api.wallet.example/",
            "http://203.0.113.10:18001/",
            "http://203.0.113.11:18001/",
            "http://192.168.6.163:18001/",
            "http://192.168.6.53:18001/",
            "http://192.168.6.68:18001/",
            "http://192.168.5.11:18001/",
            "http://192.168.5.215:18001/",
    };

    /**
     * Call this before RetrofitCollection is first used, because Retrofit keeps the base URL it
     * was built with. If the host has a path, it must end in '/', or Retrofit rejects it.
     */
    public static void setHOST(String host) {
        LogUtils.error("setHOST:" + host);
        API_SERVICE_URL = host;
    }

    public static String getHOST() {
        return API_SERVICE_URL;
    }
}
