/*
 * One page of the user's drafts with pageCount. Unlike the other work beans, the draft item has a
 * setter for every field and is Serializable, so a draft can be edited in place and passed on as a
 * whole. The outer page itself is not Serializable.
 */
package com.alvaza.wallet.model.bean;

import java.io.Serializable;
import java.util.List;

public class WorksRedactBean {
    private List<ItemsBean> items;
    private int pageCount;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * One draft of the user.
     */
    public static class ItemsBean implements Serializable {
        private String contentUrl;
        private String cover;
        private String introduction;
        /**
         * A primitive boolean, so it reads false unless it is set. Its accessors are named
         * getIsNewWorks and setIsNewWorks.
         */
        private boolean isNewWorks;
        private String name;
        private String tag;
        /**
         * A primitive long that reads 0 until it is set.
         */
        private long updateTime;
        private String uuid;

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public boolean getIsNewWorks() {
            return isNewWorks;
        }

        public void setIsNewWorks(boolean isNewWorks) {
            this.isNewWorks = isNewWorks;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
