/*
 * Holds a change amount, a gold coin count, a server timestamp and a list of AnswerTopicListBean
 * entries. Each topic entry is a flat record of ints, longs and one string. Nothing here computes
 * or validates anything: each getter returns what its setter stored, and the list stays null until
 * setAnswerTopicList runs.
 */
package com.alvaza.wallet.model.bean;

import java.util.List;

public class RedPacketBean {
    /**
     * looseChange is a double, so fractional amounts are held in binary floating point, while
     * goldCoin is a whole-number int.
     */
    private double looseChange;
    private int goldCoin;
    /**
     * serverTime, like the topic start and end times, is a long. Nothing in this type relates it
     * to those times or derives one value from another.
     */
    private long serverTime;
    private List<AnswerTopicListBean> answerTopicList;

    public double getLooseChange() {
        return looseChange;
    }

    public void setLooseChange(double looseChange) {
        this.looseChange = looseChange;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public List<AnswerTopicListBean> getAnswerTopicList() {
        return answerTopicList;
    }

    public void setAnswerTopicList(List<AnswerTopicListBean> answerTopicList) {
        this.answerTopicList = answerTopicList;
    }

    /**
     * A static nested class, so topic entries can be created without a RedPacketBean instance,
     * unlike MarketCoin.CoinInfo.
     */
    public static class AnswerTopicListBean {
        private int id;
        private int type;
        private int bonus;
        private int bonusStock;
        private int robotCount;
        /**
         * perSeconds is a long while totalSeconds is an int. No field here is derived from
         * another, so any relation among them, startTime, endTime and bonusStock holds only if
         * whoever fills the bean keeps it.
         */
        private long perSeconds;
        private int cost;
        private int showState;
        private long startTime;
        private long endTime;
        private int totalSeconds;
        private int questionsId;
        private int findAnswer;
        /**
         * treeBonus is the only string field in the entry and stays null until set, whereas the
         * numeric fields default to 0.
         */
        private String treeBonus;

        public String getTreeBonus() {
            return treeBonus;
        }

        public void setTreeBonus(String treeBonus) {
            this.treeBonus = treeBonus;
        }

        public int getFindAnswer() {
            return findAnswer;
        }

        public void setFindAnswer(int findAnswer) {
            this.findAnswer = findAnswer;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getBonus() {
            return bonus;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public int getBonusStock() {
            return bonusStock;
        }

        public void setBonusStock(int bonusStock) {
            this.bonusStock = bonusStock;
        }

        public int getRobotCount() {
            return robotCount;
        }

        public void setRobotCount(int robotCount) {
            this.robotCount = robotCount;
        }

        public long getPerSeconds() {
            return perSeconds;
        }

        public void setPerSeconds(long perSeconds) {
            this.perSeconds = perSeconds;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public int getShowState() {
            return showState;
        }

        public void setShowState(int showState) {
            this.showState = showState;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getTotalSeconds() {
            return totalSeconds;
        }

        public void setTotalSeconds(int totalSeconds) {
            this.totalSeconds = totalSeconds;
        }

        public int getQuestionsId() {
            return questionsId;
        }

        public void setQuestionsId(int questionsId) {
            this.questionsId = questionsId;
        }
    }
}
