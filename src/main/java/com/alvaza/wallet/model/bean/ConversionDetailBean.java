/*
 * Groups the exchange-detail types. The outer classes hold no fields. ItemsBean is one exchange
 * record: its two costs, pdc and redeem code are text, and createTime is a primitive long that
 * reads 0 when unset.
 */
package com.alvaza.wallet.model.bean;

public class ConversionDetailBean {
    public static class ExchangeDetailBean {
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
