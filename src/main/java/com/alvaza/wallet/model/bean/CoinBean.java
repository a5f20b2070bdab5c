/*
 * Pairs a coin id with its amount, and both are kept as text.
 */
package com.alvaza.wallet.model.bean;

public class CoinBean {
    private String amount;
    private String id;

    public String getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }
}
