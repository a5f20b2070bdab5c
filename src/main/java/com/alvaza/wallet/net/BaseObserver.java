/*
 * Routes each server reply or transport failure to one of two subclass callbacks: onSuccess for
 * status 0, and onComplete(status, message) for every other status and every error. Replies with
 * status 2002 or 1040 instead clear the stored user data and return the user to the login screen,
 * and neither callback runs for them. Errors are sorted by exception type into an ExceptionReason,
 * and onException turns that reason into a message from the app resources.
 */
package com.alvaza.wallet.net;

import android.app.Activity;
import android.content.res.Resources;

import com.alvaza.common.util.ActivityStack;
import com.alvaza.common.util.LogUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.App;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.launcher.LoginActivity;
import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T extends BaseObjectResponse> implements Observer<T> {


    private Resources mResources;
    /**
     * Kept from the latest onNext and reused by onException. An error that arrives before any
     * reply therefore reports status 0, the int default.
     */
    private int status;
    private String message;

    public BaseObserver() {
        mResources = App.getAppContext().getResources();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T baseObjectResponse) {
        status = baseObjectResponse.getStatus();
        message = baseObjectResponse.getMessage();
        LogUtils.error("status:" + status);
        if (status == 2002) {  //登录状态过期
            UserInfoManager.getInstance().clearUserData();
            Activity activity = ActivityStack.getInstance().getTopActivity();
            // If no activity is on the stack, or the login screen is already on top, only the user
            // data is cleared and no screen changes.
            if (activity != null && !(activity instanceof LoginActivity)) {
                ToastUtils.showShort("登录状态过期，请重新登录");
                // Every stacked activity is asked to finish before login starts. The captured top
                // activity still serves as the launch context and is finished explicitly
                // afterwards.
                ActivityStack.getInstance().finishAllActivities();
                LoginActivity.start(activity);
                activity.finish();
            }
        } else if (status == 1040) {
            UserInfoManager.getInstance().clearUserData();
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null && !(activity instanceof LoginActivity)) {
                ActivityStack.getInstance().finishAllActivities();
                // Unlike 2002, no toast is shown here. The code and the server's message are
                // handed to the login screen instead.
                LoginActivity.startWithHint(activity, 1040, message);
                activity.finish();
            }
        } else {
            // Only 0 counts as success. Any other code, including a negative one, reaches
            // onComplete with the server's own message.
            if (status == 0) {
                onSuccess(baseObjectResponse);
            } else {
                onComplete(status, message);
            }
        }
    }

    /**
     * Checks run in order and the first match wins. HttpException covers replies with a non-2xx
     * code. A socket read timeout is an InterruptedIOException, so it reports CONNECT_TIMEOUT.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T response);

    public abstract void onComplete(int status, String message);

    /**
     * Overridable. The default reports the saved status with a resource string, so subclasses see
     * network failures through the same onComplete(int, String) as server errors.
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                onComplete(status, mResources.getString(R.string.connect_error));
                break;

            case CONNECT_TIMEOUT:
                onComplete(status, mResources.getString(R.string.connect_timeout));
                break;

            case BAD_NETWORK:
                onComplete(status, mResources.getString(R.string.bad_network));
                break;

            case PARSE_ERROR:
                onComplete(status, mResources.getString(R.string.parse_error));
                break;

            case UNKNOWN_ERROR:
            default:
                onComplete(status, mResources.getString(R.string.unknown_error));
                break;
        }
    }

    /**
     * 请求异常
     */
    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }

}
