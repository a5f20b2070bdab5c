/*
 * Pairs a view that shows entrust orders, a load error or a refresh with a presenter that loads
 * order pages and cancels one order.
 */
package com.alvaza.wallet.contract.trade.entrust;

import com.alvaza.common.mvp.BaseView;
import com.alvaza.wallet.model.Entrust;

import java.util.List;

public interface EntrustContract {

    interface View extends BaseView {
        void showEntrustList(List<Entrust> entrustList);

        void dataError();

        void refreshList();
    }

    interface Presenter {
        void getEntrustList(int pageindex, int pagesize, String status, String type);

        void cancelDeploy(String orderSn);
    }
}
