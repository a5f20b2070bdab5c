/*
 * Lists works in a recycler view, one WorksListVH per ItemsBean. Each row shows a cover image
 * loaded with Glide and sized from the screen width. It also shows the work's score, title,
 * introduction and evaluation count as text.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.WorksCommonBean.ItemsBean;

/**
 * 描述：作品列表adapter
 */
public class WorksListAdapter extends BaseRecyclerAdapter<ItemsBean> {
    public WorksListAdapter(Context context) {
        super(context);

    }

    @Override
    protected BaseViewHolder<ItemsBean> createItemViewHolder(ViewGroup parent, int viewType, View convertView) {
        // Every view type uses the same holder; convertView is handed on so the holder decides
        // whether to bind its views.
        return new WorksListVH(parent, convertView);
    }


    /***
     * 作品列表viewHolder
     */
    public class WorksListVH extends BaseViewHolder<ItemsBean> {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_works_score)
        TextView tvWorksScore;
        @BindView(R.id.tv_works_comment)
        TextView tvWorksComment;
        @BindView(R.id.tv_works_title)
        TextView tvWorksTitle;
        @BindView(R.id.tv_works_content)
        TextView tvWorksContent;

        public WorksListVH(ViewGroup parent, View convertView) {
            super(parent, R.layout.item_works_list, convertView);
            // Fields are bound only when no convertView is given; a passed-in view is not bound by
            // this constructor.
            if (convertView == null) {
                ButterKnife.bind(this, rootView);
            }
        }

        @Override
        public void bindData(ItemsBean itemsBean) {
            ((RelativeLayout.LayoutParams) ivCover.getLayoutParams()).height = (int) (AppUtils.getScreenWidth() * 160.0f / 360);
            ivCover.requestLayout();
            Glide.with(WorksListAdapter.this.getContext()).load(itemsBean.getCover()).into(ivCover);

            // Numbers are turned into strings with String.valueOf because setText given an int
            // would treat it as a string resource id.
            tvWorksScore.setText(String.valueOf(itemsBean.getScore()));
            tvWorksTitle.setText(itemsBean.getName());
            tvWorksContent.setText(itemsBean.getIntroduction());
            tvWorksScore.setText(String.valueOf(itemsBean.getScore()));
            tvWorksComment.setText(String.valueOf(itemsBean.getEvaluations()));
        }
    }
}
