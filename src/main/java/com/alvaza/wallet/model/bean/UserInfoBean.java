/*
 * A flat profile record. It holds identity fields (userId, accountId, mobile, nickname, realName,
 * idNumber, userIcon), an invite code, several flags held as ints, balances in mixed types and a
 * version.
 */
package com.alvaza.wallet.model.bean;

/**
 * The user's profile as the server sends it.
 */
public class UserInfoBean {
    private int accountId;
    private int goldCoin;
    /**
     * haveExchangeCode and isRealAuth are plain ints, and the class gives no meaning to any
     * particular number.
     */
    private int haveExchangeCode;
    private String idNumber;
    private String inviteCode;
    private int isRealAuth;
    /**
     * looseChange is a double while pdc and usdc are strings, so these balances must be converted
     * before they can be summed or compared.
     */
    private double looseChange;
    private int minerCount;
    private String mobile;
    private String nickname;
    private String noviceGuideRecord;
    private String pdc;
    private String realName;
    private String usdc;
    private String userIcon;
    private int userId;
    /**
     * The only boxed number in the class: it is null when never set, whereas the int fields fall
     * back to 0.
     */
    private Integer version;

    public int getAccountId() {
        return accountId;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public int getHaveExchangeCode() {
        return haveExchangeCode;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsRealAuth() {
        return isRealAuth;
    }

    public double getLooseChange() {
        return looseChange;
    }

    public int getMinerCount() {
        return minerCount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNoviceGuideRecord() {
        return noviceGuideRecord;
    }

    public String getPdc() {
        return pdc;
    }

    public String getRealName() {
        return realName;
    }

    public String getUsdc() {
        return usdc;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public int getUserId() {
        return userId;
    }

    public Integer getVersion() {
        return version;
    }
}
