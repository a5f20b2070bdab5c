/*
 * Shows the user's collected works in a recycler list and lets a row be removed from the
 * collection. Each row sizes its cover to the screen, loads it with Glide, fills in name, collect
 * date, score and views, and opens OthersWorksDetailActivity when tapped. Deleting goes through
 * one QuitAnswerPopup shared by all rows. The delete button attaches that row's listeners,
 * confirming sends cancelCollect to WorksService, and on success the row is removed at the
 * position bindItem stored in its view tag.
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
import com.alvaza.common.util.ActivityStack;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.common.view.widget.swipemenulib.SwipeMenuLayout;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.CollectBean;
import com.alvaza.wallet.model.bean.WorksCommonBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseActivity;
import com.alvaza.wallet.ui.activity.works.OthersWorksDetailActivity;
import com.alvaza.wallet.ui.popup.QuitAnswerPopup;
import com.alvaza.wallet.util.DateUtils;

public class MyCollectWorksAdapter extends BaseRecyclerAdapter<WorksCommonBean.ItemsBean> {
    /** 是否可删除 */
    private boolean deleteEnabled = true;
    /**
     * Built once per adapter and shared by all rows, so per-row behavior comes only from the
     * listeners set when a delete button is clicked.
     */
    private QuitAnswerPopup quitPopup;

    public MyCollectWorksAdapter(Context context) {
        this(context, true);
    }

    public MyCollectWorksAdapter(Context context, boolean deleteEnabled) {
        super(context);
        this.deleteEnabled = deleteEnabled;
        quitPopup = new QuitAnswerPopup(context);
        quitPopup.hideCountDown();
        quitPopup.highlightCancel();
        // Labels are crossed with roles: the cancel button reads 删除 and triggers onCancel, which
        // deletes, while the affirm button reads 取消 and only closes the dialog.
        quitPopup.setTitle("提示")
                .setHint("确定删除该收藏吗？")
                .setCancelText("删除")
                .setAffirmText("取消");
    }

    @Override
    protected BaseViewHolder<WorksCommonBean.ItemsBean> createItemViewHolder(ViewGroup parent, int type, View rootView) {
        return new MyCollectWorksVH(parent, rootView);
    }

    @Override
    public void bindItem(BaseViewHolder<WorksCommonBean.ItemsBean> holder, int position) {
        super.bindItem(holder, position);
        // The tag holds the adapter position at bind time; cancelCollect reads it back to remove
        // the row.
        holder.itemView.setTag(position);
    }

    public class MyCollectWorksVH extends BaseViewHolder {
        @BindView(R.id.item_my_collect_works_container)
        SwipeMenuLayout layoutContainer;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_works_name)
        TextView tvWorksName;
        @BindView(R.id.tv_works_time)
        TextView tvWorksTime;
        @BindView(R.id.tv_score_number)
        TextView tvScoreNumber;
        @BindView(R.id.tv_look_number)
        TextView tvLookNumber;
        @BindView(R.id.btn_delete)
        Button btnDelete;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public MyCollectWorksVH(ViewGroup parent, View rootView) {
            super(parent, R.layout.item_my_collect_works, rootView);
            // ButterKnife fills the @BindView fields from itemView only when rootView is null.
            if (rootView == null) {
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void bindData(Object o) {
            // Items must be WorksCommonBean.ItemsBean, or the cast throws ClassCastException.
            WorksCommonBean.ItemsBean item = (WorksCommonBean.ItemsBean) o;
            bindItem(item);
        }

        public void bindItem(final WorksCommonBean.ItemsBean item) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
            // The cover takes 48.9% of the screen width at an aspect of 176:108. With a 1080-pixel
            // screen, w is 528 after truncation and h is 528 * 108 / 176 = 324.
            int w = (int) (AppUtils.getScreenWidth() * 0.489);
            int h = w * 108 / 176;
            params.width = w;
            params.height = h;
            ivCover.requestLayout();
            // Swipe is turned on or off on every bind, so a recycled row follows the adapter's
            // deleteEnabled flag.
            layoutContainer.setSwipeEnable(deleteEnabled);
            Glide.with(MyCollectWorksAdapter.this.getContext())
                    .load(item.getCover())
                    .into(ivCover);
            tvWorksName.setText(item.getName());
            String date = DateUtils.formatTimestamp(item.getCreateTime(), "yyyy/MM/dd") + " 收藏";
            tvWorksTime.setText(date);
            tvScoreNumber.setText(String.valueOf(item.getScore()));
            tvLookNumber.setText(String.valueOf(item.getViews()));
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quitPopup.show();
                    // Listeners are set after show on every click and replace those of any row
                    // tapped before, so the popup acts on this row's item.
                    quitPopup.setCancelListener(new QuitAnswerPopup.OnCancelListener() {
                        @Override
                        public void onCancel() {
                            quitPopup.dismiss();
                            cancelCollect(String.valueOf(item.getStoryId()));
                        }
                    }).setAffirmListener(new QuitAnswerPopup.OnAffirmListener() {
                        @Override
                        public void onAffirm() {
                            ((SwipeMenuLayout) itemView).closeMenu();
                            quitPopup.dismiss();
                        }
                    });
                }
            });
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OthersWorksDetailActivity.start(MyCollectWorksAdapter.this.getContext(), item.getStoryId(),
                            item.getAuthorId());
                }
            });
        }

        private void cancelCollect(String storyId) {
            // The request runs against whatever activity is on top of ActivityStack, which must be
            // a BaseActivity, and it shows and hides that activity's loading state.
            final BaseActivity baseActivity = (BaseActivity) ActivityStack.getInstance().getTopActivity();
            baseActivity.showLoading();
            WorksService worksService = RetrofitCollection.getInstance().getService(WorksService.class);
            // bindToLifecycle ties the call to the top activity's lifecycle.
            RxRequestHelper.setSubscribeToAndroidMainThread(
                    worksService.cancelCollect(0, String.valueOf(storyId)).compose(baseActivity.bindToLifecycle()),
                    new BaseObserver<BaseObjectResponse<CollectBean>>() {
                        @Override
                        public void onSuccess(BaseObjectResponse<CollectBean> collectBeanBaseObjectResponse) {
                            baseActivity.hideLoading();
                            // The row's index is read back from the Integer tag that bindItem
                            // stored at its last bind.
                            int position = (int) itemView.getTag();
                            removeItem(position);
                        }

                        @Override
                        public void onComplete(int code, String msg) {
                            // onComplete hides the loading state and shows the server's msg as a
                            // short toast.
                            baseActivity.hideLoading();
                            ToastUtils.showShort(msg);
                        }
                    }
            );
        }
    }
}
