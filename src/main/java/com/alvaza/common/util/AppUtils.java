package com.alvaza.common.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import java.util.regex.Pattern;

/**
 * App-wide helpers that need no Context from the caller: resources, screen metrics, dp
 * conversion, version and installed-app checks. init(Application) must run first.
 */
public class AppUtils {

    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    private static Application application;

    public static boolean isDebug;
    public static int screenWidth;
    public static int screenHeight;
    public static int widthPixels;
    public static int heightPixels;
    /**
     * Screen width and height in pixels, set by MainActivity from its display metrics.
     */
    public static int displayWidth;
    public static int displayHeight;

    public static void init(Application app) {
        application = app;
        isDebug = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
    }

    public static Context getContext() {
        return application;
    }

    public static Resources getResources() {
        return application.getResources();
    }

    public static String getString(int resId) {
        return application.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(application, resId);
    }

    public static int dp2px(float dp) {
        return (int) (dp2pxFloat(dp) + 0.5f);
    }

    public static float dp2pxFloat(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public static float getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        return getDimensionPixelSize("status_bar_height");
    }

    public static int getNavBarHeight() {
        return getDimensionPixelSize("navigation_bar_height");
    }

    private static int getDimensionPixelSize(String name) {
        int resId = getResources().getIdentifier(name, "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Returns 0 when the package info cannot be read.
     */
    public static int getAppVersionCode() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The check before a request: a mainland mobile number (11 digits starting with 13 to 19),
     * else a toast says the number is wrong.
     */
    public static boolean isPhoneNumber(String phone) {
        boolean matches = matchesPhoneNumber(phone);
        if (!matches) {
            ToastUtils.showShort("请输入正确的手机号");
        }
        return matches;
    }

    /**
     * The same test without a message, for text that is still being typed.
     */
    public static boolean matchesPhoneNumber(String text) {
        return text != null && PHONE_NUMBER.matcher(text).matches();
    }

    public static boolean isQQInstalled() {
        return isInstalled("com.tencent.mobileqq");
    }

    public static boolean isWeChatInstalled() {
        return isInstalled("com.tencent.mm");
    }

    private static boolean isInstalled(String packageName) {
        try {
            application.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showShortToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
