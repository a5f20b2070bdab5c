/*
 * Supplies the row holder for a BaseRecyclerAdapter of WorksCommentBean.RepliesBean items, so each
 * reply is shown through a CommentReplyViewHolder.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.model.bean.WorksCommentBean;
import com.alvaza.wallet.ui.vh.CommentReplyViewHolder;

public class CommentReplyAdapter extends BaseRecyclerAdapter<WorksCommentBean.RepliesBean> {

    public CommentReplyAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<WorksCommentBean.RepliesBean> createItemViewHolder(ViewGroup parent, int viewType, View view) {
        // The viewType argument is ignored, so every reply row uses the same holder, built with 0
        // as its second argument.
        return new CommentReplyViewHolder(parent, 0, view);
    }
}
