/*
 * Declares the trade market screen. The view shows common trading coins, assets, an exchange
 * result and trade activity data. The presenter loads them and exchanges pdc for usdc, and the
 * repository offers a subscriber-based load of TradeModel lists.
 */
package com.alvaza.wallet.contract.trade.market;

import io.reactivex.subscribers.DefaultSubscriber;

import com.alvaza.common.mvp.BaseView;
import com.alvaza.wallet.model.AssetCoin;
import com.alvaza.wallet.model.ExchangeResult;
import com.alvaza.wallet.model.MarketCoin;
import com.alvaza.wallet.model.bean.TradeActBean;

import java.util.List;

public interface TradeMarketContract {

    interface View extends BaseView {

        void showCommonTrade(MarketCoin marketCoin);

        void loadError();

        void showAsset(AssetCoin assetCoin);

        void exchangeResult(ExchangeResult result);

        void getTradeActSuccess(TradeActBean bean);
    }

    interface Presenter {

        void loadCommonTrade();

        void exchange(String pdc, String usdc);

        void getTradeAct();
    }

    interface Repository {

        // 加载常见交易币种
        void loadCommonTrade(DefaultSubscriber<List<TradeModel>> callback);

    }

}
