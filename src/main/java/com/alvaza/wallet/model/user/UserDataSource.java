/*
 * Keeps one process-wide UserInfo in memory, loaded from the C_User preferences as Gson JSON under
 * the key user and written back whole after every change. saveToken stores the login token,
 * persists it, then fetches the profile from the account service. A successful fetch fills the
 * cache, persists it and notifies the callback, and RequestUserInfo events go out only while
 * LoginActivity is the top activity. Update methods change part of the cache and then persist, and
 * clearData wipes both the store and the cache.
 */
package com.alvaza.wallet.model.user;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alvaza.common.util.ActivityStack;
import com.alvaza.common.util.GsonUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.util.PreferencesProvider;
import com.alvaza.wallet.event.RequestUserInfo;
import com.alvaza.wallet.model.bean.CoinBean;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.AccountService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.launcher.LoginActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserDataSource {

    private static UserDataSource mUserDataSource;
    /**
     * In-memory copy of the stored user: null until getDataFromLocal parses stored data or
     * saveToken runs, and null again after clearData.
     */
    private UserInfo mUserInfo;
    private Gson mGson;
    /**
     * Set true after a remote fetch updates the cache; nothing in this class clears it, clearData
     * included.
     */
    private boolean mIsRequestUserInfo;

    public boolean getIsRequestUserInfo() {
        return mIsRequestUserInfo;
    }

    private UserDataSource() {
        mGson = GsonUtils.getGson();
    }

    public static UserDataSource getInstance() {
        if (mUserDataSource == null) {
            synchronized (UserDataSource.class) {
                if (mUserDataSource == null) mUserDataSource = new UserDataSource();
            }
        }
        return mUserDataSource;
    }

    public void getDataFromRemote(final Callback getUserInfoFinishCallback) {
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(AccountService.class)
                .getUserInfo(), new BaseObserver<BaseObjectResponse<UserInfoBean>>() {

            @Override
            public void onSuccess(BaseObjectResponse<UserInfoBean> response) {
                // Nothing is updated unless a cached UserInfo already exists and the response has
                // data. Otherwise the callback is told the request failed.
                if (null != mUserInfo && null != response.getData()) {
                    mUserInfo.updateUserInfoBean(response.getData());
                    mIsRequestUserInfo = true;

                    // The RequestUserInfo(true) event is posted only while LoginActivity is the
                    // top activity, so other screens get no event from this fetch.
                    if (ActivityStack.getInstance().getTopActivity() instanceof LoginActivity) {
                        EventBus.getDefault().post(new RequestUserInfo(true));
                    }

                    saveDataToLocal();

                    // The callback may be null, as when saveToken starts the fetch; the analytics
                    // sign-in that follows sends the fetched user id as text.
                    if (null != getUserInfoFinishCallback) getUserInfoFinishCallback.getInfoSuccess();
                    //用户行为统计
                    MobclickAgent.onProfileSignIn(String.valueOf(response.getData().getUserId()));
                } else if (null != getUserInfoFinishCallback) {
                    getUserInfoFinishCallback.getInfoFailed();
                }
            }

            @Override
            public void onComplete(int errorCode, String message) {
                // Shows the message as a short toast, posts RequestUserInfo(false) only when
                // LoginActivity is on top, and reports getInfoFailed to a non-null callback,
                // leaving the cache unchanged.
                ToastUtils.showShort(message);

                if (ActivityStack.getInstance().getTopActivity() instanceof LoginActivity) {
                    EventBus.getDefault().post(new RequestUserInfo(false));
                }

                if (null != getUserInfoFinishCallback) getUserInfoFinishCallback.getInfoFailed();
            }
        });
    }

    public UserInfo getDataFromLocal() {
        if (null != mUserInfo) return mUserInfo;
        String userInfoStr = PreferencesProvider.getPreferences("C_User").getString("user", "");
        if (TextUtils.isEmpty(userInfoStr)) {
            // With nothing stored, a new default UserInfo is returned without being cached, so
            // each such call yields a separate object and mUserInfo stays null.
            return new UserInfo();
        }
        UserInfo userInfo = null;
        try {
            userInfo = mGson.fromJson(userInfoStr, UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cache is the parsed instance itself, or a new object when parsing fails.
        mUserInfo = userInfo != null ? userInfo : new UserInfo();
        return mUserInfo;
    }

    /**
     * 登录成功得到用户token
     */
    public void saveToken(String token) {
        // Creates the cache when absent, so the fetch below finds a non-null mUserInfo and can
        // fill it on success.
        if (null == mUserInfo) mUserInfo = new UserInfo();
        mUserInfo.updateToken(token);
        saveDataToLocal();

        // No callback is passed; a caller of saveToken learns the outcome only through the
        // RequestUserInfo event, when LoginActivity is on top.
        getDataFromRemote(null);
    }

    public void updateLooseChange(double looseChange) {
        // As in each update method, the field is set only when the cache exists but the save
        // always runs; a null cache is written as the JSON text null, which getDataFromLocal
        // parses back to null and replaces with a new UserInfo.
        if (null != mUserInfo) {
            mUserInfo.setLooseChange(looseChange);
        }

        saveDataToLocal();
    }

    public void updateHaveExchangeCode(int haveExchangeCode) {
        if (null != mUserInfo) {
            mUserInfo.setHaveExchangeCode(haveExchangeCode);
        }

        saveDataToLocal();
    }

    public void updatePDC(String pdc) {
        if (null != mUserInfo) {
            mUserInfo.setPdc(pdc);
        }

        saveDataToLocal();
    }

    public void updateUSDC(String usdc) {
        if (null != mUserInfo) {
            mUserInfo.setUsdc(usdc);
        }

        saveDataToLocal();
    }

    public void updateGoldCoin(int goldCoin) {
        if (null != mUserInfo) {
            mUserInfo.setGoldCoin(goldCoin);
        }

        saveDataToLocal();
    }

    public void updateUserInfoBean(UserInfoBean userInfoBean) {
        if (null != mUserInfo) {
            mUserInfo.updateUserInfoBean(userInfoBean);
        }

        saveDataToLocal();
    }

    public void updateUserCoins(List<CoinBean> userCoins) {
        if (null != mUserInfo) {
            mUserInfo.updateUserCoins(userCoins);
        }

        saveDataToLocal();
    }

    public void updateNoviceGuideRecord(String NoviceGuideRecord) {
        if (null != mUserInfo) {
            mUserInfo.setNoviceGuideRecord(NoviceGuideRecord);
        }

        saveDataToLocal();
    }

    private void saveDataToLocal() {
        SharedPreferences.Editor user = PreferencesProvider.getPreferences("C_User").edit();
        user.putString("user", mGson.toJson(mUserInfo));
        user.apply();
    }

    public void clearData() {
        // Clears every key in the C_User preferences, not just user, so the next getDataFromLocal
        // finds an empty string.
        PreferencesProvider.getPreferences("C_User").edit().clear()
                .apply();
        mUserInfo = null;
    }

    /**
     * Listener for getDataFromRemote; each onSuccess or onComplete call invokes at most one of
     * these methods.
     */
    public interface Callback {
        void getInfoSuccess();

        void getInfoFailed();
    }
}
