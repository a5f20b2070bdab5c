/*
 * Holds one price bar's open, close, highest, lowest and deal amount as doubles, plus a long
 * period. A static checkSame compares two bars field by field. The class does not override equals
 * or hashCode, so checkSame is the shown way to test two bars for matching values.
 */
package com.alvaza.wallet.model;

public class Symbol {
    private double open;
    private double close;
    private double highest;
    private double lowest;
    private double dealAmount;
    private long period;

    /**
     * Returns false when either argument is null, including when both are. Otherwise it returns
     * false at the first field that differs, starting with period, and true only if all six match.
     * Doubles are compared with exact !=, so 0.30000000000000004 and 0.3 count as different.
     */
    public static boolean checkSame(Symbol s1, Symbol s2) {
        if (s1 != null && s2 != null) {
            if (s1.getPeriod() != s2.getPeriod()) {
                return false;
            }
            if (s1.getClose() != s2.getClose()) {
                return false;
            }
            if (s1.getDealAmount() != s2.getDealAmount()) {
                return false;
            }
            if (s1.getHighest() != s2.getHighest()) {
                return false;
            }
            if (s1.getLowest() != s2.getLowest()) {
                return false;
            }
            if (s1.getOpen() != s2.getOpen()) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public Symbol() {
    }

    public Symbol(double open, double close, double highest, double lowest, double dealAmount, long period) {
        this.open = open;
        this.close = close;
        this.highest = highest;
        this.lowest = lowest;
        this.dealAmount = dealAmount;
        this.period = period;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public double getHighest() {
        return highest;
    }

    public void setHighest(double highest) {
        this.highest = highest;
    }

    public double getLowest() {
        return lowest;
    }

    public void setLowest(double lowest) {
        this.lowest = lowest;
    }

    public double getDealAmount() {
        return dealAmount;
    }

    public void setDealAmount(double dealAmount) {
        this.dealAmount = dealAmount;
    }

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        this.period = period;
    }
}
