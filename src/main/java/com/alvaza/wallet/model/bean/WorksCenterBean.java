/*
 * Holds two int counts, storyCount and favoritesCount, both 0 until set; nothing here keeps them
 * in step or rejects negative values.
 */
package com.alvaza.wallet.model.bean;

public class WorksCenterBean {

    private int storyCount;
    private int favoritesCount;

    public int getStoryCount() {
        return storyCount;
    }

    public void setStoryCount(int storyCount) {
        this.storyCount = storyCount;
    }

    public int getFavoritesCount() {
        return favoritesCount;
    }

    public void setFavoritesCount(int favoritesCount) {
        this.favoritesCount = favoritesCount;
    }

}
