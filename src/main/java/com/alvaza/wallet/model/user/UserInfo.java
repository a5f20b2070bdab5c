/*
 * Holds one user's profile, balances and coin list as a plain object that UserDataSource stores as
 * Gson JSON, so its field names shape the stored format. The field initializers give a new object
 * usable defaults: an empty token, zero balances and an empty coin list. updateUserInfoBean copies
 * the server profile in while keeping the token, coin list and version, updateUserInfo copies
 * another UserInfo's token and profile fields, and updateUserCoins replaces the coin list.
 */
package com.alvaza.wallet.model.user;

import com.alvaza.wallet.model.bean.CoinBean;
import com.alvaza.wallet.model.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {

    /**
     * Empty by default, which UserInfoManager.isLoginStatus reads as logged out;
     * updateUserInfoBean never changes it.
     */
    private String token = "";//用户token
    private int userId;
    private int accountId;
    private String mobile;
    private String nickname;
    private String userIcon;
    private String inviteCode;
    private int isRealAuth;
    private String realName;
    private String idNumber;
    /**
     * Balances start at zero, so a user read with nothing stored shows zero gold coins and zero
     * loose change.
     */
    private int goldCoin = 0;
    private double looseChange = 0;
    /**
     * pdc and usdc are kept as text, starting at 0.00, in the same String form the server bean
     * supplies.
     */
    private String pdc = "0.00";
    private int minerCount;
    private String usdc = "0.00";
    private int haveExchangeCode;
    /**
     * UserInfoManager.isNoviceRedPacketList tests this text for a 1; the default 0 makes that
     * check return true.
     */
    private String noviceGuideRecord = "0";
    /**
     * Starts empty rather than null; getCoinList hands out this same list object, so a caller that
     * modifies it changes the cached state.
     */
    private List<CoinBean> coinList = new ArrayList<>();
    /**
     * Boxed, so it can be null, and it is null by default; none of the update methods copy it.
     */
    private Integer version;

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public List<CoinBean> getCoinList() {
        return coinList;
    }

    public void setCoinList(List<CoinBean> coinList) {
        this.coinList = coinList;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getNoviceGuideRecord() {
        return noviceGuideRecord;
    }

    public void setNoviceGuideRecord(String noviceGuideRecord) {
        this.noviceGuideRecord = noviceGuideRecord;
    }

    public String getPdc() {
        return pdc;
    }

    public void setPdc(String pdc) {
        this.pdc = pdc;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public double getLooseChange() {
        return looseChange;
    }

    public void setLooseChange(double looseChange) {
        this.looseChange = looseChange;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getIsRealAuth() {
        return isRealAuth;
    }

    public void setIsRealAuth(int isRealAuth) {
        this.isRealAuth = isRealAuth;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public int getMinerCount() {
        return minerCount;
    }

    public void setMinerCount(int minerCount) {
        this.minerCount = minerCount;
    }

    public String getUsdc() {
        return usdc;
    }

    public void setUsdc(String usdc) {
        this.usdc = usdc;
    }

    public int getHaveExchangeCode() {
        return haveExchangeCode;
    }

    public void setHaveExchangeCode(int haveExchangeCode) {
        this.haveExchangeCode = haveExchangeCode;
    }

    /**
     * Sets only the token; every other field keeps its value.
     */
    public void updateToken(String token) {
        setToken(token);
    }

    /**
     * Overwrites every profile and balance field with the bean's values, nulls included, while
     * token, coinList and version keep their current values; the bean must be non-null.
     */
    public void updateUserInfoBean(UserInfoBean userInfoBean) {
        setUserId(userInfoBean.getUserId());
        setAccountId(userInfoBean.getAccountId());
        setMobile(userInfoBean.getMobile());
        setNickname(userInfoBean.getNickname());
        setInviteCode(userInfoBean.getInviteCode());
        setIsRealAuth(userInfoBean.getIsRealAuth());
        setRealName(userInfoBean.getRealName());
        setIdNumber(userInfoBean.getIdNumber());
        setGoldCoin(userInfoBean.getGoldCoin());
        setLooseChange(userInfoBean.getLooseChange());
        setPdc(userInfoBean.getPdc());
        setMinerCount(userInfoBean.getMinerCount());
        setUsdc(userInfoBean.getUsdc());
        setHaveExchangeCode(userInfoBean.getHaveExchangeCode());
        setNoviceGuideRecord(userInfoBean.getNoviceGuideRecord());
        setUserIcon(userInfoBean.getUserIcon());
    }

    public void updateUserCoins(List<CoinBean> userCoins) {
        // A null list is ignored so the previous coins stay; a non-null list is stored by
        // reference, so an empty list clears the coins.
        if (null != userCoins) {
            setCoinList(userCoins);
        }
    }

    /**
     * Copies the token plus the fields updateUserInfoBean sets, except userIcon; coinList,
     * userIcon and version are left as they are.
     */
    public void updateUserInfo(UserInfo userInfo) {
        setToken(userInfo.getToken());
        setUserId(userInfo.getUserId());
        setAccountId(userInfo.getAccountId());
        setMobile(userInfo.getMobile());
        setNickname(userInfo.getNickname());
        setInviteCode(userInfo.getInviteCode());
        setIsRealAuth(userInfo.getIsRealAuth());
        setRealName(userInfo.getRealName());
        setIdNumber(userInfo.getIdNumber());
        setGoldCoin(userInfo.getGoldCoin());
        setLooseChange(userInfo.getLooseChange());
        setPdc(userInfo.getPdc());
        setMinerCount(userInfo.getMinerCount());
        setUsdc(userInfo.getUsdc());
        setHaveExchangeCode(userInfo.getHaveExchangeCode());
        setNoviceGuideRecord(userInfo.getNoviceGuideRecord());
    }
}
