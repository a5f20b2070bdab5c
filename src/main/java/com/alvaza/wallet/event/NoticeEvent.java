/*
 * Wraps a list of NoticeModel items given at construction and returns that same list reference
 * through getNotices.
 */
package com.alvaza.wallet.event;

import com.alvaza.wallet.model.NoticeModel;

import java.util.List;

/**
 * Describe: 更新公告
 */
public class NoticeEvent {
    private List<NoticeModel> notices;

    public NoticeEvent(List<NoticeModel> notices) {
        this.notices = notices;
    }

    public List<NoticeModel> getNotices() {
        return notices;
    }
}
