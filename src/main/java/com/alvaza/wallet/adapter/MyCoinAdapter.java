/*
 * Binds MyCoinBean items in a RecyclerView. BaseRecyclerAdapter owns the data list and the
 * inflating of rows, and this subclass only returns a MyCoinListVH for each row, whatever its view
 * type.
 */
package com.alvaza.wallet.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.model.bean.MyCoinBean;
import com.alvaza.wallet.ui.vh.MyCoinListVH;

/**
 * 我的币 适配器
 */
public class MyCoinAdapter extends BaseRecyclerAdapter<MyCoinBean> {
    public MyCoinAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<MyCoinBean> createItemViewHolder(ViewGroup parent, int viewType, View view) {
        return new MyCoinListVH(parent, view);
    }
}
