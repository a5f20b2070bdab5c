/*
 * Holds a list of Rock entries under stones; the list is null until setStones is called.
 */
package com.alvaza.wallet.model.bean;

import com.alvaza.wallet.contract.find.Rock;

import java.util.List;

public class RockBean {

    private List<Rock> stones;

    public List<Rock> getStones() {
        return stones;
    }

    public void setStones(List<Rock> stones) {
        this.stones = stones;
    }

}
