/*
 * Loads pages of the user's entrust orders and cancels single orders, turning each trade service
 * response into a view callback. Both requests share one TradeService that is fetched when the
 * presenter is built. Each request goes through the app's scheduler transformer and is bound to
 * the view's lifecycle. A successful cancel asks the view to refresh, which leads back to a fresh
 * page load.
 */
package com.alvaza.wallet.contract.trade.entrust;

import com.alvaza.common.mvp.BaseModel;
import com.alvaza.common.mvp.BasePresenter;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.model.EntrustModel;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.api.TradeService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.util.RxSchedulers;

public class EntrustPresenter extends BasePresenter<BaseModel, EntrustContract.View> implements EntrustContract.Presenter {

    /**
     * Fetched once per presenter from the shared Retrofit collection and reused by both requests.
     */
    TradeService tradeService = RetrofitCollection.getInstance().getService(TradeService.class);

    public EntrustPresenter(EntrustContract.View view) {
        super(view);
    }

    @Override
    public BaseModel registModel() {
        // No model is needed, because both calls go straight to the trade service.
        return null;
    }

    @Override
    public void getEntrustList(int pageindex, int pagesize, final String status, final String type) {
        tradeService.getMyOrders(pageindex, pagesize, status, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(getView().bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<EntrustModel>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<EntrustModel> entrustModelBaseObjectResponse) {
                        getView().hideLoading();
                        // Loading is hidden first, and then only the items of the returned data go
                        // to the view.
                        getView().showEntrustList(entrustModelBaseObjectResponse.getData().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base observer's own error handling, so the view's error
                        // state is set last.
                        getView().dataError();
                    }

                    @Override
                    public void onComplete(int code, String message) {
                    }
                });
    }

    @Override
    public void cancelDeploy(String orderSn) {
        tradeService.cancelDeploy(orderSn)
                .compose(RxSchedulers.applySchedulers())
                .compose(getView().bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<String>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse baseObjectResponse) {
                        ToastUtils.showShort("操作成功");
                        // After the success toast the view reloads its list, so the cancelled
                        // order's new state shows.
                        getView().refreshList();
                    }

                    @Override
                    public void onComplete(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }
}
