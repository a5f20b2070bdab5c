/*
 * Supplies the row holder for a BaseRecyclerAdapter of MarketCoin.CoinInfo items, so each coin is
 * shown through a CommonTradeViewHolder.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.model.MarketCoin;
import com.alvaza.wallet.ui.vh.CommonTradeViewHolder;

public class MarketCoinAdapter extends BaseRecyclerAdapter<MarketCoin.CoinInfo> {
    public MarketCoinAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<MarketCoin.CoinInfo> createItemViewHolder(ViewGroup parent, int viewType, View view) {
            // The viewType argument is ignored, so every coin row uses the same holder, built with
            // 0 as its second argument.
            return new CommonTradeViewHolder(parent, 0, view);

    }
}
