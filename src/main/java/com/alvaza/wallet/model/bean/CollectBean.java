/*
 * Holds isFavorite as an int rather than a boolean; it defaults to 0 until set.
 */
package com.alvaza.wallet.model.bean;

public class CollectBean {

    private int isFavorite;

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
}
