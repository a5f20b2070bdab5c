/*
 * Robolectric tests that feed BaseObserver hand-built answers and exceptions and record, in calls,
 * which callback each one reaches. Before each test a user with token t1 is stored so login status
 * starts true, and afterwards any opened activity is torn down and the user cleared. Status 0 goes
 * to onSuccess and other ordinary statuses go to onComplete with the server's message. Statuses
 * 2002 and 1040 reach neither callback: they wipe the user and open LoginActivity unless it is
 * already the current screen. Transport errors reach onComplete with a localized message chosen by
 * exception type.
 */
package com.alvaza.wallet.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alvaza.wallet.R;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.launcher.IdentityVerifyActivity;
import com.alvaza.wallet.ui.activity.launcher.LoginActivity;
import com.alvaza.wallet.util.PreferencesProvider;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** How BaseObserver routes each answer: by its status, or by the kind of transport error. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /**
     * Entries read "success <data>" or "<status> <message>", so one list comparison checks routing
     * and order together.
     */
    private final List<String> calls = new ArrayList<>();
    private final BaseObserver<BaseObjectResponse<String>> observer = new BaseObserver<BaseObjectResponse<String>>() {
        @Override
        public void onSuccess(BaseObjectResponse<String> response) {
            calls.add("success " + response.getData());
        }

        @Override
        public void onComplete(int status, String message) {
            calls.add(status + " " + message);
        }
    };
    /**
     * Stays null in tests that open no activity; close uses it to tear that activity down.
     */
    private ActivityController<? extends Activity> screen;

    @Before
    public void loggedIn() {
        UserInfoManager.getInstance().clearUserData();
        PreferencesProvider.getPreferences("C_User").edit().putString("user", "{\"token\":\"t1\"}").commit();
        assertTrue(UserInfoManager.isLoginStatus());
    }

    @After
    public void close() {
        // The isDestroyed check keeps an already destroyed activity from being destroyed a second
        // time.
        if (screen != null && !screen.get().isDestroyed()) screen.pause().stop().destroy();
        UserInfoManager.getInstance().clearUserData();
    }

    @Test
    public void successAndOtherStatusesReachTheCaller() {
        observer.onNext(answer(0, "成功"));
        observer.onNext(answer(1003, "验证码错误"));
        assertEquals(Arrays.asList("success d", "1003 验证码错误"), calls);
        // An ordinary error status such as 1003 leaves the user logged in.
        assertTrue(UserInfoManager.isLoginStatus());
    }

    @Test
    public void transportErrorsKeepTheLastStatusAndSayWhatFailed() {
        // This answer makes 1001 the last status; clearing then leaves only the error reports in
        // calls.
        observer.onNext(answer(1001, "x"));
        calls.clear();
        // Expected mapping: HTTP 500 gives bad_network, ConnectException and UnknownHostException
        // give connect_error, a timeout gives connect_timeout, the three parse exception types
        // give parse_error, and anything else gives unknown_error.
        observer.onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        observer.onError(new ConnectException());
        observer.onError(new UnknownHostException());
        observer.onError(new SocketTimeoutException());
        observer.onError(new JsonParseException("x"));
        observer.onError(new JSONException("x"));
        observer.onError(new ParseException("x", 0));
        observer.onError(new IllegalStateException());
        assertEquals(Arrays.asList(said(R.string.bad_network), said(R.string.connect_error), said(R.string.connect_error),
                said(R.string.connect_timeout), said(R.string.parse_error), said(R.string.parse_error), said(R.string.parse_error),
                said(R.string.unknown_error)), calls);
    }

    @Test
    public void expiredLoginWipesTheUserAndOpensLoginWithAToast() {
        // A screen other than login, so the observer must finish it and start LoginActivity.
        screen = Robolectric.buildActivity(IdentityVerifyActivity.class).setup();
        observer.onNext(answer(2002, "登录状态过期，请重新登录"));
        assertTrue(calls.isEmpty());
        assertFalse(UserInfoManager.isLoginStatus());
        assertTrue(PreferencesProvider.getPreferences("C_User").getAll().isEmpty());
        assertEquals("登录状态过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.get().isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // No isShowPop extra is what separates an expired login from a login on another device.
        assertFalse(next.hasExtra("isShowPop"));
    }

    @Test
    public void loginElsewhereOpensLoginWithTheServersHint() {
        screen = Robolectric.buildActivity(IdentityVerifyActivity.class).setup();
        observer.onNext(answer(1040, "您的账号已在其他设备登录"));
        assertTrue(calls.isEmpty());
        assertFalse(UserInfoManager.isLoginStatus());
        // 1040 shows no toast; the server's message travels to LoginActivity as the "hint" extra
        // instead, and the status itself as isShowPop.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(screen.get().isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1040, next.getIntExtra("isShowPop", -1));
        assertEquals("您的账号已在其他设备登录", next.getStringExtra("hint"));
    }

    @Test
    public void onTheLoginScreenTheUserIsWipedWithoutAnotherLoginScreen() {
        // With LoginActivity already current, both statuses still wipe the user but show no toast,
        // finish nothing and start no activity.
        screen = Robolectric.buildActivity(LoginActivity.class).setup();
        observer.onNext(answer(2002, "登录状态过期，请重新登录"));
        observer.onNext(answer(1040, "您的账号已在其他设备登录"));
        assertTrue(calls.isEmpty());
        assertFalse(UserInfoManager.isLoginStatus());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(screen.get().isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The TypeToken lets Gson fill the generic data field as a String, here always "d"; the
     * message goes into the JSON unescaped, so it must not contain quotes.
     */
    private static BaseObjectResponse<String> answer(int status, String message) {
        String json = "{\"status\":" + status + ",\"message\":\"" + message + "\",\"data\":\"d\"}";
        return new Gson().fromJson(json, new TypeToken<BaseObjectResponse<String>>() { }.getType());
    }

    /**
     * Expected calls entry for a transport error: status 1001 followed by the resource text.
     */
    private static String said(int message) {
        return "1001 " + RuntimeEnvironment.getApplication().getString(message);
    }
}
