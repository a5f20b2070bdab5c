/*
 * One page of works with pageCount and pageSize. Each item describes one work: author, cover,
 * introduction, name, storyId and uuid, counts of evaluations and views, a text score, and three
 * long times.
 */
package com.alvaza.wallet.model.bean;

import java.util.List;

/**
 * One page of works. Times are in epoch milliseconds.
 */
public class WorksCommonBean {
    private List<ItemsBean> items;
    private int pageCount;
    private int pageSize;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public static class ItemsBean {
        private String authorId;
        private String authorNickname;
        private String cover;
        /**
         * createTime, submitTime and updateTime are primitives, so a missing value reads as 0, the
         * epoch start, rather than null.
         */
        private long createTime;
        private int evaluations;
        private String introduction;
        private String name;
        private String nickname;
        /**
         * The score stays text, so parse it before comparing scores: as strings, "10" sorts before
         * "9".
         */
        private String score;
        private String storyId;
        private long submitTime;
        private long updateTime;
        private String uuid;
        /**
         * views and evaluations read 0 when the value was never set.
         */
        private int views;

        public String getAuthorId() {
            return authorId;
        }

        public String getAuthorNickname() {
            return authorNickname;
        }

        public String getCover() {
            return cover;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getEvaluations() {
            return evaluations;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getScore() {
            return score;
        }

        public String getStoryId() {
            return storyId;
        }

        public long getSubmitTime() {
            return submitTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getUuid() {
            return uuid;
        }

        public int getViews() {
            return views;
        }
    }
}
