/*
 * Comment listing of a work. page holds one page of comments with pageCount and total, and each
 * comment carries its own user data, a text score and a list of replies. Only the comment and
 * reply classes are Serializable, so a single comment can be serialized with its replies, but the
 * page and the outer wrapper cannot.
 */
package com.alvaza.wallet.model.bean;

import java.io.Serializable;
import java.util.List;

public class WorksCommentBean {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<ItemsBean> items;
        private int pageCount;
        private int total;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getTotal() {
            return total;
        }

        /**
         * One comment (evaluation) of a work, with its latest replies.
         */
        public static class ItemsBean implements Serializable {
            private String content;
            /**
             * A boxed Long, so it may be null; RepliesBean uses a primitive long instead.
             */
            private Long createTime;
            private String nickname;
            /**
             * May hold fewer than all replies. replyCount is a separate number and neither setter
             * updates the other, so code that replaces the list must also set replyCount if the
             * count should change.
             */
            private List<RepliesBean> replies;
            private int replyCount;
            private String score;
            private String storyId;
            private String userIcon;
            private int userId;
            private String uuid;

            public String getContent() {
                return content;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public String getNickname() {
                return nickname;
            }

            public List<RepliesBean> getReplies() {
                return replies;
            }

            /**
             * One of only two setters in the class; it lets callers swap in a new reply list on a
             * comment that is already loaded.
             */
            public void setReplies(List<RepliesBean> replies) {
                this.replies = replies;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public String getScore() {
                return score;
            }

            public String getStoryId() {
                return storyId;
            }

            public String getUserIcon() {
                return userIcon;
            }

            public int getUserId() {
                return userId;
            }

            public String getUuid() {
                return uuid;
            }
        }
    }

    /**
     * Declared in the outer class rather than in PageBean, so it is referred to as
     * WorksCommentBean.RepliesBean.
     */
    public static class RepliesBean implements Serializable {
        private String content;
        private long createTime;
        private String nickname;
        private String targetNickname;
        private String userIcon;
        private int userId;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTargetNickname() {
            return targetNickname;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public int getUserId() {
            return userId;
        }
    }
}
