// Stand-in for the klinelib fork's HisData (com.guoziwei.klinelib.model.HisData): one K-line bar
// and the moving averages the chart computes for it. The fork is not served by any registry.
package com.guoziwei.klinelib.model;

public class HisData {

    private double close;
    private double high;
    private double low;
    private double open;
    private long vol;
    private long date;
    private double ma5 = Double.NaN;
    private double ma10 = Double.NaN;
    private double ma20 = Double.NaN;
    private double ma30 = Double.NaN;

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public void setVol(long vol) {
        this.vol = vol;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public double getMa5() {
        return ma5;
    }

    public void setMa5(double ma5) {
        this.ma5 = ma5;
    }

    public double getMa10() {
        return ma10;
    }

    public void setMa10(double ma10) {
        this.ma10 = ma10;
    }

    public double getMa20() {
        return ma20;
    }

    public void setMa20(double ma20) {
        this.ma20 = ma20;
    }

    public double getMa30() {
        return ma30;
    }

    public void setMa30(double ma30) {
        this.ma30 = ma30;
    }
}
