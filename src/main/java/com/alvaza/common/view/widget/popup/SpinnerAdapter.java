/*
 * Adapts a list of strings for a RecyclerView, creating a SpinnerViewHolder for every item
 * whatever its view type, while binding is left to the holder.
 */
package com.alvaza.common.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;

public class SpinnerAdapter extends BaseRecyclerAdapter<String> {

    public SpinnerAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<String> createItemViewHolder(ViewGroup parent, int itemViewType, View view) {
        return new SpinnerViewHolder(parent, view);
    }
}
