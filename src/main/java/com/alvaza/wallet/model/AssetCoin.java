/*
 * Holds a list of per-coin holdings; each Property keeps amount and dynamicPrice as text with
 * setters, and name with a getter only.
 */
package com.alvaza.wallet.model;

import java.util.List;

/**
 * The user's holdings on the exchange, one Property per coin.
 */
public class AssetCoin {
    private List<Property> properties;

    public List<Property> getProperties() {
        return properties;
    }

    public static class Property {
        /**
         * Amounts and prices are strings, so any arithmetic on them needs parsing first.
         */
        private String amount;
        private String dynamicPrice;
        private String name;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDynamicPrice() {
            return dynamicPrice;
        }

        public void setDynamicPrice(String dynamicPrice) {
            this.dynamicPrice = dynamicPrice;
        }

        public String getName() {
            return name;
        }
    }
}
