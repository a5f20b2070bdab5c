/*
 * Provides one shared repository instance for the trade market presenter.
 */
package com.alvaza.wallet.contract.trade.market;

import io.reactivex.subscribers.DefaultSubscriber;

import com.alvaza.common.mvp.BaseModel;

import java.util.List;

public class TradeMarketRepository extends BaseModel implements TradeMarketContract.Repository {


    /**
     * Holder class: the JVM builds INSTANCE on the first getInstance() call, and class
     * initialization makes that thread-safe.
     */
    private static class Singleton {
        static final TradeMarketRepository INSTANCE = new TradeMarketRepository();
    }

    private TradeMarketRepository() {
    }

    public static TradeMarketRepository getInstance() {
        return Singleton.INSTANCE;
    }

    @Override
    public void loadCommonTrade(DefaultSubscriber<List<TradeModel>> callback) {

    }
}
