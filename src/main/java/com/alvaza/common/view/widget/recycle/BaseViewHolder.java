package com.alvaza.common.view.widget.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基础ViewHolder
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * The item's root view, the same as itemView.
     */
    protected View rootView;

    /**
     * A non-null view is used as it is and res is ignored. Otherwise res is inflated against
     * parent without being attached, so parent must not be null in that case.
     */
    public BaseViewHolder(ViewGroup parent, int res, View view) {
        super(view == null ? LayoutInflater.from(parent.getContext())
                .inflate(res, parent, false) : view);
        rootView = itemView;
    }


    /**
     * 绑定数据 需要子类重写
     *
     * @param data 数据
     */
    public abstract void bindData(T data);

}
