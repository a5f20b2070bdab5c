/*
 * Declares the trade-detail MVP contract: the presenter fetches K-line data and top orders for a
 * pair, and the view receives them.
 */
package com.alvaza.wallet.contract.trade.detail;

import com.alvaza.common.mvp.BaseView;
import com.alvaza.wallet.model.PDKModel;
import com.alvaza.wallet.model.TopDeployModel;

public interface TradeDetailContract {
    interface View extends BaseView {
        /**
         * period, limit and index echo the request so the view can place the data; model may be
         * null.
         */
        void initKLineData(String period, int limit, PDKModel model, int index);

        void addKLineData(String period, int limit, PDKModel model, int index);

        void showTop5DealOrders(TopDeployModel model);

        void loadError();
    }

    interface Presenter {
        void loadKLine(String pair, int limit, String type, int index);

        void loadTop5(String pair);
    }
}
