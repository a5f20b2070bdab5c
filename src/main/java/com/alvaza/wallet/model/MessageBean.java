package com.alvaza.wallet.model;

import com.alvaza.wallet.contract.message.MessageModel;

import java.util.List;

/**
 * One page of the user's messages; responseTime is the server time the item times are shown against.
 */
public class MessageBean {
    private List<MessageModel> items;
    private int page;
    private int pageCount;
    private Long responseTime;

    public List<MessageModel> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public Long getResponseTime() {
        return responseTime;
    }
}
