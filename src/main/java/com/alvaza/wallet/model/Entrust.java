package com.alvaza.wallet.model;

/**
 * One order of the user; createTime is in epoch milliseconds. Nothing dealt is "0" (the tutorial's
 * sample orders set no deal amount, and their rows subtract it from the amount).
 */
public class Entrust {
    private String amount;
    private String coinId;
    private String coinName;
    private long createTime;
    private String dealAmount = "0";
    private String dealTotal;
    private String orderId;
    private String price;
    private int side;
    private int status;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCoinId() {
        return coinId;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public String getDealTotal() {
        return dealTotal;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public int getStatus() {
        return status;
    }
}
