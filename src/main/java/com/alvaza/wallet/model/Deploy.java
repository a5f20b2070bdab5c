/*
 * A plain holder of one order-book level, with amount, dealAmount and price kept as text and side
 * as an int.
 */
package com.alvaza.wallet.model;

/**
 * One price level of the open order book (TopDeployModel buyers and sellers).
 */
public class Deploy {
    private String amount;
    private String dealAmount;
    private String price;
    private int side;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSide(int side) {
        this.side = side;
    }
}
