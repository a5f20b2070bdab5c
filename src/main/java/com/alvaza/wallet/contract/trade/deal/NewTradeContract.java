/*
 * Declares the trade screen's MVP contract. The presenter exchanges currency, places and cancels
 * orders, and loads the user's orders and top deploy data for a pair; the view receives each
 * result or the insufficient-coin case.
 */
package com.alvaza.wallet.contract.trade.deal;

import com.alvaza.common.mvp.BaseView;
import com.alvaza.wallet.model.Entrust;
import com.alvaza.wallet.model.ExchangeResult;
import com.alvaza.wallet.model.TopDeployModel;
import com.alvaza.wallet.model.bean.UserInfoBean;

import java.util.List;

public interface NewTradeContract {
    interface View extends BaseView {
        void exchangeResult(ExchangeResult result);

        void showEntrustList(List<Entrust> models);

        void setTopDeploy(TopDeployModel topDeploy);

        void deploySuccess(UserInfoBean body);

        void coinInsufficient();

        void cancelDeploySuccess();
    }

    interface Presenter {
        //兑换
        void exchange(String amount, String type);

        void loadEntrustList(int page, int count, String pair);

        void loadTopDeploy(String pair);

        void cancelDeploy(String orderId);

        /**
         * side is an int while price, amount and type stay strings, passed unchanged to
         * TradeService.deploy.
         */
        void deploy(String pair, String price, String amount, String type, int side);
    }
}
