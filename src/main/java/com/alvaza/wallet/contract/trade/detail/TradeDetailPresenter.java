/*
 * Loads chart data and top orders for the trade-detail view. One TradeService is fetched when the
 * presenter is constructed and reused by both requests, each composed with the shared schedulers
 * and the view's lifecycle binding. loadKLine answers the view through initKLineData or
 * addKLineData, choosing between them by limit. It passes data from onSuccess and null from
 * onComplete.
 */
package com.alvaza.wallet.contract.trade.detail;

import com.alvaza.common.mvp.BaseModel;
import com.alvaza.common.mvp.BasePresenter;
import com.alvaza.wallet.util.RxSchedulers;
import com.alvaza.wallet.model.PDKModel;
import com.alvaza.wallet.model.TopDeployModel;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.api.TradeService;
import com.alvaza.wallet.net.base.BaseObjectResponse;

public class TradeDetailPresenter extends BasePresenter<BaseModel, TradeDetailContract.View> implements TradeDetailContract.Presenter {
    /**
     * Initialized once per presenter, after the BasePresenter constructor returns.
     */
    TradeService tradeService = RetrofitCollection.getInstance().getService(TradeService.class);

    public TradeDetailPresenter(TradeDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadKLine(String pair, int limit, String type, int index) {
        tradeService.kLine(pair, limit, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(getView().bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<PDKModel>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<PDKModel> obj) {
                        getView().hideLoading();
                        // a limit of 300 marks the initial load; any other limit appends
                        if (limit == 300) {
                            getView().initKLineData(type, limit, obj.getData(), index);
                        } else {
                            getView().addKLineData(type, limit, obj.getData(), index);
                        }
                    }

                    @Override
                    public void onComplete(int status, String message) {
                        // Mirrors onSuccess with a null model: a limit of 300 still reaches
                        // initKLineData and any other limit reaches addKLineData, so the view must
                        // accept null there.
                        if (limit == 300) {
                            getView().initKLineData(type, limit, null, index);
                        } else {
                            getView().addKLineData(type, limit, null, index);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only BaseObserver's own handling runs; this override calls no view
                        // method.
                        super.onError(e);

                    }
                });
    }

    @Override
    public void loadTop5(String pair) {
        // onSuccess passes the TopDeployModel to showTop5DealOrders; onComplete is empty, so no
        // message is shown.
        tradeService.topDeployingOrders(pair)
                .compose(RxSchedulers.applySchedulers())
                .compose(getView().bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<TopDeployModel>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<TopDeployModel> obj) {
                        getView().showTop5DealOrders(obj.getData());
                    }

                    @Override
                    public void onComplete(int status, String message) {

                    }
                });
    }


    @Override
    public BaseModel registModel() {
        return null;
    }
}
