/*
 * Shows WorksCommonBean.ItemsBean entries in a recycler list, one AuthorOtherWorksVH per row. Each
 * holder gets its cover image and text views from ButterKnife. bindData copies the item's cover,
 * name, author nickname and introduction into those views, loading the cover through Glide.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvaza.common.transform.RoundedCornersTransformation;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.WorksCommonBean;

public class AuthorOtherWorksAdapter extends BaseRecyclerAdapter<WorksCommonBean.ItemsBean> {

    public AuthorOtherWorksAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<WorksCommonBean.ItemsBean> createItemViewHolder(ViewGroup parent, int viewType, View item) {
        return new AuthorOtherWorksVH(parent, item);
    }

    public class AuthorOtherWorksVH extends BaseViewHolder<WorksCommonBean.ItemsBean>{

        /**
         * Package-private so the binding class can assign these fields directly.
         */
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_works_name)
        TextView tvWorksName;
        @BindView(R.id.tv_author_name)
        TextView tvAuthorName;
        @BindView(R.id.tv_works_introduce)
        TextView tvWorksIntroduce;


        public AuthorOtherWorksVH(ViewGroup parent, View item) {
            super(parent, R.layout.item_author_other_works, item);
            // Views are bound only when item is null; bindItem relies on them being set.
            if (item == null){
                ButterKnife.bind(this, rootView);
            }
        }

        @Override
        public void bindData(WorksCommonBean.ItemsBean model) {
            bindItem(model);
        }

        public void bindItem(WorksCommonBean.ItemsBean data){
            // Glide loads the cover asynchronously into ivCover, center-cropped and passed through
            // a RoundedCornersTransformation built with 8, while the text setters below run
            // immediately.
            Glide.with(AuthorOtherWorksAdapter.this.getContext())
                    .load(data.getCover())
                    .centerCrop()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                            new RoundedCornersTransformation(AuthorOtherWorksAdapter.this.getContext(), 8)})
                    .into(ivCover);
            tvWorksName.setText(data.getName());
            tvAuthorName.setText(data.getAuthorNickname());
            tvWorksIntroduce.setText(data.getIntroduction());
        }
    }
}
