/*
 * A trading activity's rule text plus its startTime, endTime and nextStartLottoTime. All of these
 * are held as strings, so comparing the times needs parsing first.
 */
package com.alvaza.wallet.model.bean;

public class TradeActBean {
    private String activityRule;
    private String endTime;
    private String nextStartLottoTime;
    private String startTime;

    public String getActivityRule() {
        return activityRule;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNextStartLottoTime() {
        return nextStartLottoTime;
    }

    public String getStartTime() {
        return startTime;
    }
}
