/*
 * Carries out trade-screen actions: exchanging, loading orders and top deploy data, and placing or
 * cancelling an order. Each method gets a service from RetrofitCollection, composes the shared
 * schedulers and the view's lifecycle binding, then subscribes a BaseObserver whose onSuccess and
 * onComplete decide what the view sees. exchange, cancelDeploy and deploy call hideLoading in both
 * callbacks, so the indicator is cleared on either path; the two loads never touch it. Only
 * exchange writes shared state, the PDC and USDC balances in UserDataSource.
 */
package com.alvaza.wallet.contract.trade.deal;

import android.text.TextUtils;

import com.alvaza.common.mvp.BaseModel;
import com.alvaza.common.mvp.BasePresenter;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.util.RxSchedulers;
import com.alvaza.wallet.model.EntrustModel;
import com.alvaza.wallet.model.ExchangeResult;
import com.alvaza.wallet.model.TopDeployModel;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.model.user.UserDataSource;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.api.AccountService;
import com.alvaza.wallet.net.api.TradeService;
import com.alvaza.wallet.net.base.BaseObjectResponse;

public class NewTradePresenter extends BasePresenter<BaseModel, NewTradeContract.View> implements NewTradeContract.Presenter {
    public NewTradePresenter(NewTradeContract.View view) {
        super(view);
    }

    @Override
    public void exchange(String amount, String type) {
        RetrofitCollection.getInstance().getService(AccountService.class)
                .pdcExchangeUsdc(amount, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(getView().bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<ExchangeResult>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<ExchangeResult> obj) {
                        getView().hideLoading();
                        // Balances and the view change only for status 0; any other status
                        // reaching onSuccess only calls hideLoading.
                        if (obj.getStatus() == 0) {
                            ToastUtils.showShort("兑换成功");
                            // The cached balances are updated from the response before
                            // exchangeResult runs, so the view is notified after UserDataSource
                            // holds the new PDC and USDC values.
                            UserDataSource.getInstance().updatePDC(obj.getData().getPdc());
                            UserDataSource.getInstance().updateUSDC(obj.getData().getUsdc());
                            getView().exchangeResult(obj.getData());
                        }
                    }

                    @Override
                    public void onComplete(int status, String message) {
                        getView().hideLoading();
                        // Shows the message BaseObserver passes; the view receives no
                        // exchangeResult on this path.
                        ToastUtils.showShort(message);
                        getView().hideLoading();
                    }
                });
    }

    @Override
    public void loadEntrustList(int page, int count, String pair) {
        // Requests the given page and count of orders for pair, with a fixed "0" as the fourth
        // argument; onSuccess unwraps the EntrustModel and passes only its items, while onComplete
        // is empty.
        RetrofitCollection.getInstance().getService(TradeService.class)
                .getMyOrders(page, count, pair, "0")
                .compose(RxSchedulers.applySchedulers())
                .compose(getView().bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<EntrustModel>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<EntrustModel> obj) {
                        getView().showEntrustList(obj.getData().getItems());
                    }

                    @Override
                    public void onComplete(int status, String message) {

                    }
                });
    }

    @Override
    public void loadTopDeploy(String pair) {
        // Uses the same topDeployingOrders endpoint as TradeDetailPresenter.loadTop5, but this
        // version toasts the onComplete message.
        RetrofitCollection.getInstance().getService(TradeService.class)
                .topDeployingOrders(pair)
                .compose(RxSchedulers.applySchedulers())
                .compose(getView().bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<TopDeployModel>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<TopDeployModel> obj) {
                        getView().setTopDeploy(obj.getData());
                    }

                    @Override
                    public void onComplete(int status, String message) {
                        // The message is shown here even if it is empty; cancelDeploy below checks
                        // it first.
                        ToastUtils.showShort(message);
                    }
                });
    }

    @Override
    public void cancelDeploy(String orderId) {
        RetrofitCollection.getInstance().getService(TradeService.class)
                .cancelDeploy(orderId)
                .compose(RxSchedulers.applySchedulers())
                .compose(getView().bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<String>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse obj) {
                        // On success a fixed confirmation toast is shown before the view is told,
                        // whatever the response data holds.
                        getView().hideLoading();
                        ToastUtils.showShort("操作成功");
                        getView().cancelDeploySuccess();
                    }

                    @Override
                    public void onComplete(int status, String message) {
                        getView().hideLoading();
                        // TextUtils.isEmpty is true for both null and zero length, so an empty
                        // message skips the toast instead of showing a blank one.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                    }
                });
    }

    @Override
    public void deploy(String pair, String price, String amount, String type, int side) {
        RetrofitCollection.getInstance().getService(TradeService.class)
                .deploy(pair, price, amount, type, side)
                .compose(RxSchedulers.applySchedulers())
                .compose(getView().bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<UserInfoBean> obj) {
                        getView().hideLoading();
                        // The UserInfoBean from the response goes to deploySuccess as is.
                        getView().deploySuccess(obj.getData());
                    }

                    @Override
                    public void onComplete(int status, String message) {
                        getView().hideLoading();
                        // Status 1 is singled out: with status 1 the view gets coinInsufficient
                        // and no toast, while any other status, say 2, shows the message instead.
                        if (status == 1) {
                            getView().coinInsufficient();
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
    }

    @Override
    public BaseModel registModel() {
        return null;
    }

}
