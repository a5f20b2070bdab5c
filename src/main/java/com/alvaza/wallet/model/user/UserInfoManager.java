/*
 * Exposes the cached user through static getters, each asking UserDataSource.getDataFromLocal for
 * the current object, so every value reflects the latest update or remote fetch. The single
 * instance is built through a holder class, and its constructor sets the static data-source field,
 * which is why every static method goes through getInstance.
 */
package com.alvaza.wallet.model.user;

import android.text.TextUtils;

import com.alvaza.wallet.model.bean.CoinBean;

import java.util.List;

public class UserInfoManager {

    /**
     * Static, but assigned only in the private constructor, so it is null until the first
     * getInstance call.
     */
    private static UserDataSource mUserInfoDataSource;

    private UserInfoManager() {
        mUserInfoDataSource = UserDataSource.getInstance();
    }

    public static UserInfoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void clearUserData() {
        mUserInfoDataSource.clearData();
    }

    private UserInfo getCacheUserInfo() {
        return mUserInfoDataSource.getDataFromLocal();
    }

    public static boolean isLoginStatus() {
        // getDataFromLocal returns a non-null object in every branch, so the result depends on the
        // token: an empty default token gives false.
        return null != getInstance().getCacheUserInfo() && !TextUtils.isEmpty(getInstance().getCacheUserInfo()
                .getToken());
    }

    public static boolean isNoviceRedPacketList() {
        // True when the record contains no 1: the default 0 gives true, while 1 or 01 gives false.
        return getInstance().getCacheUserInfo().getNoviceGuideRecord().contains("1") ? false : true;
    }

    public static String getToken() {
        if (null != getInstance().getCacheUserInfo())
            return getInstance().getCacheUserInfo().getToken();
        return "";
    }

    public static int getUserId() {
        // With nothing stored, these getters read a new default UserInfo; for example getUserId
        // returns 0 and getPdc returns 0.00.
        return getInstance().getCacheUserInfo().getUserId();
    }

    public static int getAccountId() {
        return getInstance().getCacheUserInfo().getAccountId();
    }

    public static String getMobile() {
        return getInstance().getCacheUserInfo().getMobile();
    }

    public static String getNickname() {
        return getInstance().getCacheUserInfo().getNickname();
    }

    public static List<CoinBean> getCoins() {
        return getInstance().getCacheUserInfo().getCoinList();
    }

    public static String getInviteCode() {
        return getInstance().getCacheUserInfo().getInviteCode();
    }

    public static int getIsRealAuth() {
        return getInstance().getCacheUserInfo().getIsRealAuth();
    }

    public static String getRealName() {
        return getInstance().getCacheUserInfo().getRealName();
    }

    public static String getIdNumber() {
        return getInstance().getCacheUserInfo().getIdNumber();
    }

    public static int getGoldCoin() {
        return getInstance().getCacheUserInfo().getGoldCoin();
    }

    public static double getLooseChange() {
        return getInstance().getCacheUserInfo().getLooseChange();
    }

    public static String getPdc() {
        return getInstance().getCacheUserInfo().getPdc();
    }

    public static int getMinerCount() {
        return getInstance().getCacheUserInfo().getMinerCount();
    }

    public static String getUsdc() {
        return getInstance().getCacheUserInfo().getUsdc();
    }

    public static String getUserIcon() {
        return getInstance().getCacheUserInfo().getUserIcon();
    }

    public static int getHaveExchangeCode() {
        return getInstance().getCacheUserInfo().getHaveExchangeCode();
    }

    public static boolean isShowRedPacketGuidance() {
        // Constant false for both guidance checks; no stored state is read.
        return false;
    }

    public static boolean isShowTradeGuidance() {
        return false;
    }

    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, on the first getInstance call; Java
         * runs class initialization once, so one instance exists.
         */
        private static final UserInfoManager INSTANCE = new UserInfoManager();
    }
}
