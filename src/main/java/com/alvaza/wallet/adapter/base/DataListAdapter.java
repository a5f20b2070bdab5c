/*
 * Gives ListView adapters their count, item lookup and ids from the single list each subclass
 * returns through getData.
 */
package com.alvaza.wallet.adapter.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * @描述: 数据适配器的基类。
 */
public abstract class DataListAdapter<T> extends BaseAdapter {

    public abstract List<T> getData();

    @Override
    public int getCount() {
        // A null list reports zero rows instead of failing.
        if (getData() != null) {
            return getData().size();
        } else {
            return 0;
        }
    }

    @Override
    public T getItem(int position) {
        return getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions.
        return position;
    }
}
