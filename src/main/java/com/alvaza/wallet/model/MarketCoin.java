/*
 * Stores a list of per-coin market entries: MarketCoin only keeps the list, which is null until
 * setCoinInfos runs, and each CoinInfo is a flat set of getters and setters with no calculations.
 * Both types implement Serializable, and prices are kept as strings rather than numbers.
 */
package com.alvaza.wallet.model;

import java.io.Serializable;
import java.util.List;

public class MarketCoin implements Serializable {

    private List<CoinInfo> coinInfos;

    public List<CoinInfo> getCoinInfos() {
        return coinInfos;
    }

    public void setCoinInfos(List<CoinInfo> coinInfos) {
        this.coinInfos = coinInfos;
    }

    /**
     * CoinInfo is a non-static inner class, so creating one needs an enclosing MarketCoin. Each
     * instance also carries a hidden reference to that outer object, which is serialized along
     * with it.
     */
    public class CoinInfo implements Serializable {
        private String id;

        private String name;

        /**
         * Price fields start as the string "0.0" instead of null, so a caller reading a price that
         * was never set gets a parseable zero. The id and name fields have no default and stay
         * null.
         */
        private String dynamicPrice = "0.0";

        private String latestPrice = "0.0";

        private String increase = "0.0";

        private String highest = "0.0";

        private String lowest = "0.0";

        private int dealCountIn24H = 0;

        public String getHighest() {
            return highest;
        }

        public void setHighest(String highest) {
            this.highest = highest;
        }

        public String getLowest() {
            return lowest;
        }

        public void setLowest(String lowest) {
            this.lowest = lowest;
        }

        public int getDealCountIn24H() {
            return dealCountIn24H;
        }

        public void setDealCountIn24H(int dealCountIn24H) {
            this.dealCountIn24H = dealCountIn24H;
        }

        public String getIncrease() {
            return increase;
        }

        public void setIncrease(String increase) {
            this.increase = increase;
        }

        public String getDynamicPrice() {
            return dynamicPrice;
        }

        public void setDynamicPrice(String dynamicPrice) {
            this.dynamicPrice = dynamicPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLatestPrice() {
            return latestPrice;
        }

        public void setLatestPrice(String latestPrice) {
            this.latestPrice = latestPrice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
