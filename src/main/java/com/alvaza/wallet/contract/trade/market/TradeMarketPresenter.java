/*
 * Drives the trade market screen: it loads the main market coins and derives each coin's percent
 * increase, exchanges pdc for usdc and stores the new balances, fetches trade activity and loads
 * the user's assets. The market load is a blocking Retrofit call, so its results go back through a
 * main-looper Handler. The other requests are asynchronous Rx streams bound to the view's
 * lifecycle. Each of these paths reports to the view through a data or error callback.
 */
package com.alvaza.wallet.contract.trade.market;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alvaza.common.mvp.BasePresenter;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.model.AssetCoin;
import com.alvaza.wallet.model.ExchangeResult;
import com.alvaza.wallet.model.MarketCoin;
import com.alvaza.wallet.model.bean.TradeActBean;
import com.alvaza.wallet.model.user.UserDataSource;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.AccountService;
import com.alvaza.wallet.net.api.TradeService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.util.DecimalUtils;
import com.alvaza.wallet.util.RxSchedulers;

import java.util.List;

public class TradeMarketPresenter extends BasePresenter<TradeMarketRepository, TradeMarketContract.View> implements TradeMarketContract.Presenter {

    /**
     * Created on the main looper so that results of the blocking market load reach the view on the
     * UI thread, whatever thread ran it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    public TradeMarketPresenter(TradeMarketContract.View view) {
        super(view);
    }

    @Override
    public TradeMarketRepository registModel() {
        // Returns the shared repository singleton rather than building a new instance.
        return TradeMarketRepository.getInstance();
    }

    /**
     * execute() blocks until the response arrives, so this must run off the main thread, because
     * Android rejects network calls made there.
     */
    @Override
    public void loadCommonTrade() {
        try {
            TradeService service = RetrofitCollection.getInstance().getService(TradeService.class);
            BaseObjectResponse<MarketCoin> obj = service.syncMarketMain().execute().body();
            // If the body or its data is null, this throws and the catch below takes it, so the
            // view gets loadError().
            final MarketCoin data = obj.getData();
            for (MarketCoin.CoinInfo i : data.getCoinInfos()) {
                // An empty dynamic price becomes 0.0 so that the arithmetic below has a number to
                // work with.
                if (TextUtils.isEmpty(i.getDynamicPrice())) {
                    i.setDynamicPrice("0.0");
                }
                // Increase is the percent change from latest to dynamic price, the ratio rounded to
                // 4 places. Latest 2.0 and dynamic 2.5 give 0.5 / 2.0 * 100 = 25.0.
                String cny = String.valueOf(DecimalUtils.subtract2(i.getDynamicPrice(), i.getLatestPrice()));
                String divide2 = String.valueOf(DecimalUtils.divide2(cny, i.getLatestPrice()));
                String multiply2 = String.valueOf(DecimalUtils.multiply2(divide2, "100.0"));
                // Parsing into a double and back normalizes the text, so a result written as
                // 25.0000 is stored as 25.0.
                i.setIncrease(String.valueOf(Double.parseDouble(multiply2)));
            }
            // The view update is posted instead of called directly, because this method may be
            // running on a worker thread.
            handler.post(() -> getView().showCommonTrade(data));

        } catch (Exception e) {
            // Network and parse failures both end here. loadError() is posted to the view on the
            // main thread.
            e.printStackTrace();
            handler.post(() -> getView().loadError());
        }
    }

    @Override
    public void exchange(String pdc, String usdc) {
        RetrofitCollection.getInstance()
                .getService(AccountService.class)
                .pdcExchangeUsdc(pdc, usdc)
                .compose(RxSchedulers.applySchedulers())
                .compose(getView().bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<ExchangeResult>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<ExchangeResult> response) {
                        getView().hideLoading();
                        // Only status 0 counts as a completed exchange here; other statuses get no
                        // toast and no balance update in this callback.
                        if (response.getStatus() == 0) {
                            ToastUtils.showShort("兑换成功");
                            // Both cached balances are updated from the response before the view
                            // sees the result, so anything reading UserDataSource shows the new
                            // amounts.
                            UserDataSource.getInstance().updatePDC(response.getData().getPdc());
                            UserDataSource.getInstance().updateUSDC(response.getData().getUsdc());
                            getView().exchangeResult(response.getData());
                        }
                    }

                    @Override
                    public void onComplete(int code, String message) {
                        // Hides the loading state and shows the message that comes with the
                        // completion code.
                        getView().hideLoading();
                        ToastUtils.showShort(message);
                        getView().hideLoading();
                    }
                });
    }

    @Override
    public void getTradeAct() {
        // Skips the request when no view is attached, since getView() is needed to build the
        // lifecycle binding.
        if (!isViewAttached()) return;
        // Subscribes through RxRequestHelper instead of the applySchedulers transformer that the
        // other requests use.
        RxRequestHelper.setSubscribeToAndroidMainThread(
                RetrofitCollection.getInstance().getService(TradeService.class)
                        .getTradeAct()
                        .compose(getView().bindToLifecycle())
                , new BaseObserver<BaseObjectResponse<TradeActBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<TradeActBean> tradeActBeanBaseObjectResponse) {
                        // The view can detach while the request is in flight, so each callback
                        // checks again.
                        if (!isViewAttached()) return;
                        getView().getTradeActSuccess(tradeActBeanBaseObjectResponse.getData());
                    }

                    @Override
                    public void onComplete(int code, String message) {
                        if (!isViewAttached()) return;
                        // This path hands the view null instead of data, so getTradeActSuccess
                        // must accept a missing bean.
                        getView().getTradeActSuccess(null);
                    }
                });
    }


    /**
     * Loads the user's asset list. It is public but not part of the presenter contract, so callers
     * need this concrete type.
     */
    public void getMyProperty() {
        TradeService service = RetrofitCollection.getInstance().getService(TradeService.class);
        service.myProperty()
                .compose(RxSchedulers.applySchedulers())
                .compose(getView().bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<AssetCoin>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<AssetCoin> assetCoinBaseObjectResponse) {
                        List<AssetCoin.Property> properties = assetCoinBaseObjectResponse.getData().getProperties();
                        for (AssetCoin.Property property : properties) {
                            // Empty amounts and dynamic prices are set to 0.0 in place, so the
                            // view gets a parseable number for every property.
                            if (TextUtils.isEmpty(property.getAmount())) {
                                property.setAmount("0.0");
                            }
                            if (TextUtils.isEmpty(property.getDynamicPrice())) {
                                property.setDynamicPrice("0.0");
                            }
                        }
                        getView().showAsset(assetCoinBaseObjectResponse.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Asset failures reuse the market screen's loadError callback.
                        getView().loadError();
                    }

                    @Override
                    public void onComplete(int code, String message) {

                    }

                });
    }


}
