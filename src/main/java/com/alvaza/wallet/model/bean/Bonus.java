package com.alvaza.wallet.model.bean;

import com.alvaza.wallet.model.TaskModel;

import java.io.Serializable;
import java.util.List;

/**
 * Rewards of an opened tree red packet. The items are the same bonus items that tasks and messages
 * carry, so they are TaskModel.Bonus.
 */
public class Bonus implements Serializable {
    private List<TaskModel.Bonus> bonuses;

    public List<TaskModel.Bonus> getBonuses() {
        return bonuses;
    }
}
