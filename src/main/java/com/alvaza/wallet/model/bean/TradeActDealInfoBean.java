/*
 * Holds four values, dealTotal, personDealTotal, ratio and canReceive, all as strings. No
 * arithmetic or rounding happens here, and each value is null until set.
 */
package com.alvaza.wallet.model.bean;

public class TradeActDealInfoBean {
    private String dealTotal;
    private String personDealTotal;
    /**
     * ratio is stored as given; it is not computed from personDealTotal and dealTotal.
     */
    private String ratio;
    private String canReceive;

    public String getDealTotal() {
        return dealTotal;
    }

    public void setDealTotal(String dealTotal) {
        this.dealTotal = dealTotal;
    }

    public String getPersonDealTotal() {
        return personDealTotal;
    }

    public void setPersonDealTotal(String personDealTotal) {
        this.personDealTotal = personDealTotal;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getCanReceive() {
        return canReceive;
    }

    public void setCanReceive(String canReceive) {
        this.canReceive = canReceive;
    }
}
