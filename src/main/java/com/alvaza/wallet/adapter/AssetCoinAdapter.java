/*
 * Supplies the row holder for a BaseRecyclerAdapter of AssetCoin.Property items, so each asset
 * entry is shown through a TradeAssetViewHolder.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.model.AssetCoin;
import com.alvaza.wallet.ui.vh.TradeAssetViewHolder;

public class AssetCoinAdapter extends BaseRecyclerAdapter<AssetCoin.Property> {
    public AssetCoinAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<AssetCoin.Property> createItemViewHolder(ViewGroup parent, int viewType, View view) {
        // The viewType argument is ignored, so every row gets the same holder, built with 0 as its
        // second argument and with any view passed in.
        return new TradeAssetViewHolder(parent, 0, view);
    }
}
