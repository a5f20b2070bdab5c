/*
 * Supplies the row holder for a BaseRecyclerAdapter of CoinListBean items, so every entry is shown
 * through a CoinListVH built from an Activity context.
 */
package com.alvaza.wallet.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.model.bean.CoinListBean;
import com.alvaza.wallet.ui.vh.CoinListVH;

public class CoinListAdapter extends BaseRecyclerAdapter<CoinListBean> {


    public CoinListAdapter(Activity activity) {
        super(activity);
    }


    @Override
    protected BaseViewHolder<CoinListBean> createItemViewHolder(ViewGroup parent, int viewType, View view) {
        // The viewType argument is ignored, so all rows share one holder class.
        return  new CoinListVH(parent,view);
    }


}
