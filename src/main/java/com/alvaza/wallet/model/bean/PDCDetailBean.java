/*
 * One page of PDC records: the items of this page plus pageCount for paging through the rest.
 */
package com.alvaza.wallet.model.bean;

import java.util.List;

public class PDCDetailBean {
    private List<ItemsBean> items;
    private int pageCount;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * One record. count is text, so callers must parse it before doing arithmetic, and createTime
     * is a primitive long.
     */
    public static class ItemsBean {
        private String count;
        private long createTime;
        private String description;

        public String getCount() {
            return count;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }
    }
}
