/*
 * Holds an activity id and a starting lotto id as ints, plus a status, each defaulting to 0 until
 * set.
 */
package com.alvaza.wallet.model.bean;

public class TradeActGetAwardStateBean {
    private int activityId;
    private int startLottoId;
    /**
     * status is a long while both ids are ints, so it can hold values wider than 32 bits.
     */
    private long status;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getStartLottoId() {
        return startLottoId;
    }

    public void setStartLottoId(int startLottoId) {
        this.startLottoId = startLottoId;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }
}
