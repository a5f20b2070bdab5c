/*
 * Lists RacingTopBean entries in a RecyclerView. BaseRecyclerAdapter keeps the items and inflates
 * each row, and this subclass only wraps every row in a RacingListVH, ignoring the requested view
 * type.
 */
package com.alvaza.wallet.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.model.bean.RacingTopBean;
import com.alvaza.wallet.ui.vh.RacingListVH;

public class RacingTopAdapter extends BaseRecyclerAdapter<RacingTopBean> {

    public RacingTopAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<RacingTopBean> createItemViewHolder(ViewGroup parent, int viewType, View view) {
        return new RacingListVH(parent, view);
    }
}
