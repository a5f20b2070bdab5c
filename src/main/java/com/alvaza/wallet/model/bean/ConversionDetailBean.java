package com.alvaza.wallet.model.bean;

import java.util.List;

public class ConversionDetailBean {
    private ExchangeDetailBean exchangeDetail;

    public ExchangeDetailBean getExchangeDetail() {
        return exchangeDetail;
    }

    public static class ExchangeDetailBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String costLooseChange;
            private String costMoney;
            private long createTime;
            private String pdc;
            private String redeemCode;

            public String getCostLooseChange() {
                return costLooseChange;
            }

            public String getCostMoney() {
                return costMoney;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getPdc() {
                return pdc;
            }

            public String getRedeemCode() {
                return redeemCode;
            }
        }
    }
}
