/*
 * Binds WalletBean items in a RecyclerView, wrapping every row in a WalletVH whatever the view
 * type. The list passed to the constructor goes straight to BaseRecyclerAdapter.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.model.bean.WalletBean;
import com.alvaza.wallet.ui.vh.WalletVH;

import java.util.List;

public class WalletAdapter extends BaseRecyclerAdapter<WalletBean> {

    public WalletAdapter(Context context, List<WalletBean> data) {
        super(context, data);
    }

    @Override
    protected BaseViewHolder<WalletBean> createItemViewHolder(ViewGroup parent, int viewType, View view) {
        return new WalletVH(parent, view);
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches return the base class's type, so data rows and header, footer or loading
        // rows are typed exactly as in BaseRecyclerAdapter.
        if (!isHeaderPosition(position) && !isFooterPosition(position) && !isLoadingPosition(position)) {
            return super.getItemViewType(position);
        }
        return super.getItemViewType(position);
    }
}
