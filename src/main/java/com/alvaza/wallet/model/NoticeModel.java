package com.alvaza.wallet.model;

/**
 * One entry of the notice JSON file. repeatCount is a number held as text.
 */
public class NoticeModel {
    private String context;
    private String noticeType;
    private String repeatCount;
    private String uuid;

    public String getContext() {
        return context;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getRepeatCount() {
        return repeatCount;
    }

    public String getUuid() {
        return uuid;
    }
}
