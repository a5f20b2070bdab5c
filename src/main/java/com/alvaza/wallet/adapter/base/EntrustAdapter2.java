/*
 * Lists Entrust items in a RecyclerView. BaseRecyclerAdapter holds the items and inflates the
 * rows, and each row, whatever its view type, is bound by a TradeRecordVH.
 */
package com.alvaza.wallet.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.model.Entrust;
import com.alvaza.wallet.ui.vh.TradeRecordVH;

public class EntrustAdapter2 extends BaseRecyclerAdapter<Entrust> {

    public EntrustAdapter2(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<Entrust> createItemViewHolder(ViewGroup parent, int viewType, View view) {
        return new TradeRecordVH(parent, view);
    }
}
