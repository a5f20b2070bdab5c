/*
 * Sets up process-wide services. attachBaseContext runs first, installing MultiDex and
 * initialising SophixManager with the installed versionName; its patch stub forwards each load
 * event to whatever patchListener holds at that moment. onCreate stores the instance behind
 * getAppContext. Unless the process name is known and differs from the literal, it then
 * initialises UMConfigure, CrashReport, the WeChat API and cloud push. Other classes read the
 * static fields after onCreate.
 */
package com.alvaza.wallet;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alvaza.common.util.ActivityStack;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.ToastUtils;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class App extends Application {

    /**
     * Set by initWxApi in onCreate; null before that and in skipped processes.
     */
    public static IWXAPI wxApi;
    /**
     * Assigned first in onCreate, so getAppContext returns null until then; the asset loaders in
     * SensitiveWords and FilterWordTrie need it set.
     */
    public static App instance;
    /**
     * Read by the patch stub on every event, so events raised before it is assigned are not passed
     * on.
     */
    public static PatchLoadStatusListener patchListener;

    public static boolean initDone;
    public static long launchTime;

    public static long getLaunchTime() {
        return launchTime;
    }

    public static void setServerTimeOffset(long launchTime) {
        App.launchTime = launchTime;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * Runs before onCreate, so the patch manager is initialised ahead of all onCreate setup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 加载主dex
        MultiDex.install(this);
        // 热修复
        String version = "1.0.0";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        SophixManager.getInstance().setContext(this)
                .setAppVersion(version)
                .setAesKey(null)
                .setEnableDebug(false)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String info, int handlerCode) {
                        if (patchListener != null) {
                            patchListener.onLoad(mode, code, info, handlerCode);
                        }
                    }
                }).initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String currentProcessName = getCurrentProcessName(this);
        // A null name, from a null process list or no matching pid, also leads to full setup, so
        // only processes with a known, different name skip it.
        if (currentProcessName != null) {
            if (currentProcessName.equals("com.alvaza.wallet")) {
                initThirdParty();
                initWxApi();
                initPush(this);
            }
        } else {
            initThirdParty();
            initWxApi();
            initPush(this);
        }

    }

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    private void initThirdParty() {
        UMConfigure.init(this, "UMENG_APP_KEY_PLACEHOLDER"
                , "guanwang", UMConfigure.DEVICE_TYPE_PHONE, null);
        final CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // Each crash report gets one fixed key/value pair and a fixed UTF-8 byte payload, or no
        // payload if encoding fails.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("Key", "Value");
                // exitApp runs inside the crash callback, before the map is returned.
                ActivityStack.getInstance().exitApp();
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                try {
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        // Passes the strategy built above so its crash callback is registered.
        CrashReport.initCrashReport(getApplicationContext(), strategy);

        // 初始化
        AppUtils.init(this);
        AppUtils.isDebug = false;
        ToastUtils.init(this);
    }

    private void initPush(Context context) {
        // init must come before getCloudPushService and its register call.
        PushServiceFactory.init(context);
        // Both outcomes are only logged; nothing retries or records the result.
        PushServiceFactory.getCloudPushService().register(context, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("candy_wallet", "init cloudchannel success");
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d("candy_wallet", "init cloudchannel failed -- errorcode:" + s + " -- errorMessage:" + s1);
            }
        });
    }

    /**
     * Matches this pid against the running-process list and returns that entry's name, or null
     * when the list is null or no entry with a name matches.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
            if (process.pid == pid && process.processName != null) {
                processName = process.processName;
                return processName;
            }
        }
        return processName;
    }
}
