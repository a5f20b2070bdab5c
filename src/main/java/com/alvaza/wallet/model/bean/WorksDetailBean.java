/*
 * Full detail of one work: author, cover, introduction, tag, counts of discussions, evaluations,
 * favorites and views, a text score, and a per-star breakdown in scoreInfo. All nested data is
 * Serializable, so the whole detail can be serialized.
 */
package com.alvaza.wallet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * score is a decimal number held as text.
 */
public class WorksDetailBean implements Serializable {
    private String authorIcon;
    private String authorNickname;
    private String cover;
    /**
     * The counts are ints and read 0 when unset.
     */
    private int discussions;
    private int evaluations;
    private int favorites;
    private String introduction;
    private String name;
    private String score;
    /**
     * Position i holds the count for i + 1 stars. For example, [0, 0, 1, 2, 1] means one 3-star,
     * two 4-star and one 5-star evaluation, five in all.
     */
    private List<ScoreInfoBean> scoreInfo;
    private String tag;
    private String uuid;
    private int views;

    public String getAuthorIcon() {
        return authorIcon;
    }

    public String getAuthorNickname() {
        return authorNickname;
    }

    public String getCover() {
        return cover;
    }

    public int getDiscussions() {
        return discussions;
    }

    public int getEvaluations() {
        return evaluations;
    }

    public int getFavorites() {
        return favorites;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public List<ScoreInfoBean> getScoreInfo() {
        return scoreInfo;
    }

    public String getTag() {
        return tag;
    }

    public String getUuid() {
        return uuid;
    }

    public int getViews() {
        return views;
    }

    /**
     * Number of evaluations that gave one star count, from 1 star up.
     */
    public static class ScoreInfoBean implements Serializable {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
