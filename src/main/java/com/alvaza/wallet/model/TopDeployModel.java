/*
 * Holds two separate lists of Deploy entries, buyers and sellers, each null until its setter runs;
 * nothing here sorts or limits them.
 */
package com.alvaza.wallet.model;

import java.util.List;

public class TopDeployModel {

    private List<Deploy> buyers;
    private List<Deploy> sellers;

    public List<Deploy> getBuyers() {
        return buyers;
    }

    public void setBuyers(List<Deploy> buyers) {
        this.buyers = buyers;
    }

    public List<Deploy> getSellers() {
        return sellers;
    }

    public void setSellers(List<Deploy> sellers) {
        this.sellers = sellers;
    }
}
