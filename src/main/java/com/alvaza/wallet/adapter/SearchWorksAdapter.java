/*
 * Shows works in a recycler list, each with a sized cover image, name, author, score and view
 * count. Each row opens a work detail page for the tapped work. Whether it opens the own-work page
 * or the other-author page depends on comparing the signed-in user's id with the work's author id.
 * The adapter also prepares one delete-confirmation popup in its constructor, shared by the whole
 * adapter. After the base binding, bindItem stores each row's position as its item view tag.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.alvaza.common.transform.RoundedCornersTransformation;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.WorksCommonBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.works.OneselfWorksDetailActivity;
import com.alvaza.wallet.ui.activity.works.OthersWorksDetailActivity;
import com.alvaza.wallet.ui.popup.QuitAnswerPopup;

public class SearchWorksAdapter extends BaseRecyclerAdapter<WorksCommonBean.ItemsBean> {
    private boolean showDelete = true;
    private QuitAnswerPopup deletePopup;

    /**
     * The popup is built once here and reused. Its countdown is hidden, its cancel button is
     * highlighted, and its button texts are assigned so that the cancel slot carries the confirm
     * wording and the affirm slot the cancel wording. The affirm listener only dismisses the
     * popup.
     */
    public SearchWorksAdapter(Context context,boolean showDelete) {
        super(context);
        this.showDelete = showDelete;
        deletePopup = new QuitAnswerPopup(context);
        deletePopup.hideCountDown();
        deletePopup.highlightCancel();
        deletePopup.setTitle("提示")
                .setHint("确定删除该收藏吗？")
                .setCancelText("确定")
                .setAffirmText("取消")
                .setAffirmListener(new QuitAnswerPopup.OnAffirmListener() {
                    @Override
                    public void onAffirm() {
                        deletePopup.dismiss();
                    }
                });
    }
    /**
     * Defaults to showing the delete option.
     */
    public SearchWorksAdapter(Context context) {
        this(context,true);

    }





    @Override
    protected BaseViewHolder<WorksCommonBean.ItemsBean> createItemViewHolder(ViewGroup parent, int viewType, View view) {
        return new SearchWorksVH(parent, view);
    }

    @Override
    public void bindItem(BaseViewHolder<WorksCommonBean.ItemsBean> holder, int position) {
        super.bindItem(holder, position);
        // The tag is set after super.bindItem so it holds the current position even for a recycled
        // row. Rows read it back as a boxed Integer.
        holder.itemView.setTag(Integer.valueOf(position));


    }

    /**
     * Row holder for one work item, filled by ButterKnife or by the generated binding class.
     */
    public class SearchWorksVH extends BaseViewHolder<WorksCommonBean.ItemsBean> {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_works_name)
        TextView tvWorksName;
        @BindView(R.id.tv_works_author)
        TextView tvWorksAuthor;
        @BindView(R.id.tv_score_number)
        TextView tvScoreNumber;
        @BindView(R.id.tv_look_number)
        TextView tvLookNumber;
        @BindView(R.id.btn_delete)
        Button btnDelete;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        /**
         * ButterKnife binding runs only when no view was supplied to the constructor.
         */
        public SearchWorksVH(ViewGroup parent, View view) {
            super(parent, R.layout.item_search_works, view);
            if (view == null) {
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void bindData(WorksCommonBean.ItemsBean data) {
            bindItem(data);
        }

        public void bindItem(WorksCommonBean.ItemsBean data) {
            // The cover is about 48.9% of screen width, truncated to an int, with height in a
            // 176:108 ratio. For a screen width of 1080, the width is (int) 528.12 = 528 and the
            // height is 528*108/176 = 324. requestLayout applies the changed params.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
            int imageWidth = (int) (AppUtils.getScreenWidth()*0.489);
            layoutParams.width = imageWidth;
            layoutParams.height = imageWidth*108/176;
            ivCover.requestLayout();


            // Glide loads the cover asynchronously into the resized view, using the adapter's
            // context and an 8-unit rounded-corner transformation.
            Glide.with(SearchWorksAdapter.this.getContext()).load(data.getCover()).centerCrop()
                    .transform(new BitmapTransformation[]{new RoundedCornersTransformation(SearchWorksAdapter.this.getContext(), 8)}).into(ivCover);
            tvWorksName.setText(data.getName());

            tvWorksAuthor.setText(data.getAuthorNickname());
            tvScoreNumber.setText(String.valueOf(data.getScore()));
            tvLookNumber.setText(String.valueOf(data.getViews()));
            // The click listener is replaced on each bind, so a recycled row opens the work it now
            // shows. The own-work page receives the uuid and name; the other-author page receives
            // the uuid and author id.
            rlItem.setOnClickListener(v->{
                if(UserInfoManager.getUserId() == Integer.valueOf(data.getAuthorId()).intValue()){
                    OneselfWorksDetailActivity.start(rlItem.getContext(),data.getUuid(),data.getName());
                }else {
                    OthersWorksDetailActivity.start(rlItem.getContext(),data.getUuid(),data.getAuthorId());

                }
            });



        }
    }

}
