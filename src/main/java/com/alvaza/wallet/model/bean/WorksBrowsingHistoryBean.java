/*
 * One page of browsed works: items plus pageCount. Each item names a work by storyId, with its
 * name, cover, introduction and author nickname.
 */
package com.alvaza.wallet.model.bean;

import java.util.List;

public class WorksBrowsingHistoryBean {
    private List<ItemsBean> items;
    private int pageCount;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class ItemsBean {
        private String authorNickname;
        private String cover;
        /**
         * A boxed Long, unlike the primitive times in several other beans, so it can be null and
         * must be checked before unboxing.
         */
        private Long createTime;
        private String introduction;
        private String name;
        private String storyId;

        public String getAuthorNickname() {
            return authorNickname;
        }

        public String getCover() {
            return cover;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getName() {
            return name;
        }

        public String getStoryId() {
            return storyId;
        }
    }
}
