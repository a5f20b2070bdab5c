/*
 * Shows a ranked list of works. Each row displays cover, name and author, plus either a score or a
 * view count depending on the rank type chosen at construction. The adapter writes each row's
 * position into its tag before the base bind, and the holder reads that tag to show a medal icon
 * for the top three and a number for the rest.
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
import com.alvaza.wallet.model.bean.WorksCommonBean;

public class WorksTopAdapter extends BaseRecyclerAdapter<WorksCommonBean.ItemsBean> {
    /**
     * 1 shows the score with a star, 2 shows the view count; any other value leaves that icon and
     * number unset, so recycled rows keep whatever they showed before.
     */
    private int rankType;
    public WorksTopAdapter(Context context,int rankType) {
        super(context);
        this.rankType = rankType;
    }

    @Override
    protected BaseViewHolder<WorksCommonBean.ItemsBean> createItemViewHolder(ViewGroup parent, int viewType, View view) {
        return new WorksTopVH(parent,view);
    }
    /**
     * The tag must be set before super.bindItem, because the holder's bindItem reads it to choose
     * the rank badge; reversing the order would read a stale or missing tag.
     */
    @Override
    public void bindItem(BaseViewHolder<WorksCommonBean.ItemsBean>holder, int position){
        holder.itemView.setTag(position);
        super.bindItem(holder, position);
    }

    public class WorksTopVH extends BaseViewHolder{
        @BindView(R.id.iv_top_icon)
        ImageView ivTopIcon;
        @BindView(R.id.tv_top_text)
        TextView tvTopText;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_works_name)
        TextView tvWorksName;
        @BindView(R.id.tv_works_author)
        TextView tvWorksAuthor;
        @BindView(R.id.iv_score_or_look)
        ImageView ivScoreOrLook;
        @BindView(R.id.tv_score_or_look_number)
        TextView tvScoreOrLookNumber;

        @Override
        public void bindData(Object data) {
            bindItem((WorksCommonBean.ItemsBean)data);
        }

        public WorksTopVH(ViewGroup parent, View view) {
            super(parent, R.layout.item_works_top, view);
            // ButterKnife binds only when no view was passed in.
            if(view==null) ButterKnife.bind(this,itemView);
        }

        /**
         * Sizes the cover to 0.4 of the screen width with a 144:88 ratio. On a 1080-pixel screen
         * the width is 432 and the height is 432*88/144 = 264.
         */
        public void bindItem(WorksCommonBean.ItemsBean item){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)ivCover.getLayoutParams();
            layoutParams.width = (int)(AppUtils.getScreenWidth()*0.4);
            layoutParams.height = layoutParams.width* 88 /144;
            ivCover.requestLayout();

            switch (rankType){
                case 1:
                    ivScoreOrLook.setImageResource(R.drawable.icon_star_pink);
                    tvScoreOrLookNumber.setText(String.valueOf(item.getScore()));
                    break;
                case 2:
                    ivScoreOrLook.setImageResource(R.drawable.icon_works_look_pink);
                    tvScoreOrLookNumber.setText(String.valueOf(item.getViews()));
                    break;
            }
            Glide.with(WorksTopAdapter.this.getContext())
                    .load(item.getCover())
                    .into(ivCover);

            tvWorksName.setText(item.getName());
            tvWorksAuthor.setText(item.getNickname());
            // Visibility is reset on every bind, so a recycled row that showed a text rank shows
            // the icon again when it lands in the top three.
            tvTopText.setVisibility(View.GONE);
            ivTopIcon.setVisibility(View.VISIBLE);
            // the item position is kept in the tag; the first three ranks get an icon
            switch ((int)itemView.getTag()){
                case 0:
                    ivTopIcon.setImageResource(R.drawable.icon_works_top1);
                    break;
                case 1:
                    ivTopIcon.setImageResource(R.drawable.icon_works_top2);
                    break;
                case 2:
                    ivTopIcon.setImageResource(R.drawable.icon_works_top3);
                    break;
                // From the fourth row on, the icon is hidden and the 1-based rank is shown as
                // text; position 3 shows "4".
                default:
                    ivTopIcon.setVisibility(View.GONE);
                    tvTopText.setVisibility(View.VISIBLE);
                    tvTopText.setText(String.valueOf((int)itemView.getTag()+1));
            }
        }
    }
}
