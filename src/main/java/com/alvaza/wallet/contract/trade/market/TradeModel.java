/*
 * Mutable value holder for one traded coin row: its type, plus the latest, increase and cny values
 * as doubles.
 */
package com.alvaza.wallet.contract.trade.market;

public class TradeModel {
    private String type;
    private double latest;
    private double increase;
    private double cny;

    /**
     * All four fields are set at construction without any checks, and the setters can change any
     * of them later.
     */
    public TradeModel(String type, double latest, double increase, double cny) {
        this.type = type;
        this.latest = latest;
        this.increase = increase;
        this.cny = cny;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getLatest() {
        return latest;
    }

    public void setLatest(double latest) {
        this.latest = latest;
    }

    public double getIncrease() {
        return increase;
    }

    public void setIncrease(double increase) {
        this.increase = increase;
    }

    public double getCny() {
        return cny;
    }

    public void setCny(double cny) {
        this.cny = cny;
    }
}
