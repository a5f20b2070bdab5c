/*
 * A redeem code with its money cost, both held as text.
 */
package com.alvaza.wallet.model.bean;

public class WithdrawCodeBean {
    private String costMoney;
    private String redeemCode;

    public String getCostMoney() {
        return costMoney;
    }

    public String getRedeemCode() {
        return redeemCode;
    }
}
