package com.alvaza.wallet.model;

import java.io.Serializable;
import java.util.List;

/**
 * A daily task. completes counts the finished rounds and receives the rewarded ones.
 */
public class TaskModel {
    private List<Bonus> bonus;
    private int completes;
    private List<Condition> conditions;
    private int id;
    private String name;
    private int receives;
    private String status;
    private String type;

    public List<Bonus> getBonus() {
        return bonus;
    }

    public void setBonus(List<Bonus> bonus) {
        this.bonus = bonus;
    }

    public int getCompletes() {
        return completes;
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getReceives() {
        return receives;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    /**
     * One reward item: type 0 miner, 1 answer card, 4 to 6 coins, 7 PDC, with its amount. Tasks,
     * messages and tree red packets (Bonus.getBonuses) all carry this item.
     */
    public static class Bonus implements Serializable {
        private int amount;
        private int type;

        public int getAmount() {
            return amount;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Progress of the task: schedule out of target for the event.
     */
    public static class Condition {
        private String event;
        private int schedule;
        private int target;

        public String getEvent() {
            return event;
        }

        public int getSchedule() {
            return schedule;
        }

        public int getTarget() {
            return target;
        }
    }
}
