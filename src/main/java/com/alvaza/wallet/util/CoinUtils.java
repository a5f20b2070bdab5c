/*
 * Looks up a coin's balance string by id in the user's cached coin list, returning the first match
 * or "0.0" when no coin has that id; a null id never matches.
 */
package com.alvaza.wallet.util;

import com.alvaza.wallet.model.bean.CoinBean;
import com.alvaza.wallet.model.user.UserInfoManager;

import java.util.List;

public class CoinUtils {
    public static String getCoinAmount(String id) {
        List<CoinBean> coinBeans = UserInfoManager.getCoins();
        for (CoinBean coinBean : coinBeans) {
            if (coinBean.getId().equals(id)) {
                return coinBean.getAmount();
            }
        }
        return "0.0";
    }
}
