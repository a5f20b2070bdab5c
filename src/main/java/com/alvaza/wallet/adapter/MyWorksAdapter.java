/*
 * Lists the user's own works in a recycler view, in one of two modes fixed at construction.
 * Published works show the update date, score and view counts, while unpublished works show the
 * submit date and a revoke action. Revoking goes through one QuitAnswerPopup built in the
 * constructor. The revoke text sets its cancel listener for that row's uuid, the dialog's cancel
 * button calls revokeWorks, and success removes the row at the position bindItem stored in its
 * view tag.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.WorksCommonBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseActivity;
import com.alvaza.wallet.ui.popup.QuitAnswerPopup;
import com.alvaza.wallet.util.DateUtils;

public class MyWorksAdapter extends BaseRecyclerAdapter<WorksCommonBean.ItemsBean> {
    /** 是否是以发布的作品 */
    private boolean isPublished;
    /**
     * Shared by all rows. Its affirm listener only dismisses and is set once, while the cancel
     * listener is replaced on each click.
     */
    private QuitAnswerPopup revokePopup;

    public MyWorksAdapter(Context context, boolean isPublished) {
        super(context);
        this.isPublished = isPublished;
        revokePopup = new QuitAnswerPopup(context);
        revokePopup.hideCountDown();
        revokePopup.highlightCancel();
        // The cancel button is labelled 撤回 and performs the revoke, while the affirm button is
        // labelled 取消 and just closes the dialog.
        revokePopup.setTitle("提示")
                .setHint("撤回作品后需要重新提交审核")
                .setCancelText("撤回")
                .setAffirmText("取消")
                .setAffirmListener(new QuitAnswerPopup.OnAffirmListener() {
                    @Override
                    public void onAffirm() {
                        revokePopup.dismiss();
                    }
                });
    }

    @Override
    protected BaseViewHolder<WorksCommonBean.ItemsBean> createItemViewHolder(ViewGroup parent, int type, View rootView) {
        return new MyWorksVH(parent, rootView);
    }

    @Override
    public void bindItem(BaseViewHolder<WorksCommonBean.ItemsBean> holder, int position) {
        super.bindItem(holder, position);
        // The row's view tag holds its adapter position so that revokeWorks can remove it later.
        holder.itemView.setTag(position);
    }

    public class MyWorksVH extends BaseViewHolder {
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
        @BindView(R.id.ll_like_and_look)
        LinearLayout llLikeAndLook;
        @BindView(R.id.tv_revocation)
        TextView tvRevocation;

        @Override
        public void bindData(Object o) {
            // Items must be WorksCommonBean.ItemsBean; any other type makes the cast throw.
            WorksCommonBean.ItemsBean item = (WorksCommonBean.ItemsBean) o;
            bindItem(item);
        }

        private MyWorksVH(ViewGroup parent, View rootView) {
            super(parent, R.layout.item_my_works, rootView);
            // Fields are bound from itemView through ButterKnife only when rootView is null.
            if (rootView == null) {
                ButterKnife.bind(this, itemView);
            }
        }

        public void bindItem(final WorksCommonBean.ItemsBean item) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
            // Same sizing as collected works: 48.9% of screen width, with the height scaled by
            // 108/176, so a 1080-pixel screen gives 528 by 324.
            int w = (int) (AppUtils.getScreenWidth() * 0.489);
            int h = w * 108 / 176;
            params.width = w;
            params.height = h;
            ivCover.requestLayout();
            // Both branches set both visibilities, so a recycled row never keeps the other mode's
            // views.
            if (isPublished) {
                llLikeAndLook.setVisibility(View.VISIBLE);
                tvRevocation.setVisibility(View.GONE);
                String date = DateUtils.formatTimestamp(item.getUpdateTime(), "yyyy/MM/dd") + "\u3000发布";
                tvWorksTime.setText(date);
                tvScoreNumber.setText(String.valueOf(item.getScore()));
                tvLookNumber.setText(String.valueOf(item.getViews()));
            } else {
                llLikeAndLook.setVisibility(View.GONE);
                tvRevocation.setVisibility(View.VISIBLE);
                String date = "提审时间：" + DateUtils.formatTimestamp(item.getSubmitTime(), "yyyy/MM/dd");
                tvWorksTime.setText(date);
                // The click listener is attached only in the unpublished branch. It shows the
                // dialog and then rebinds its cancel action to this item's uuid.
                tvRevocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revokePopup.show();
                        revokePopup.setCancelListener(new QuitAnswerPopup.OnCancelListener() {
                            @Override
                            public void onCancel() {
                                revokePopup.dismiss();
                                revokeWorks(item.getUuid());
                            }
                        });
                    }
                });
            }
            Glide.with(MyWorksAdapter.this.getContext())
                    .load(item.getCover())
                    .into(ivCover);
            tvWorksName.setText(item.getName());
        }

        private void revokeWorks(String uuid) {
            // The top activity on ActivityStack must be a BaseActivity, and its loading indicator
            // covers the request.
            final BaseActivity baseActivity = (BaseActivity) ActivityStack.getInstance().getTopActivity();
            baseActivity.showLoading();
            WorksService worksService =
                    RetrofitCollection.getInstance().getService(WorksService.class);
            // The response body is not read; success alone triggers the toast and the removal.
            RxRequestHelper.setSubscribeToAndroidMainThread(worksService.revocationWorksAudit(uuid),
                    new BaseObserver<BaseObjectResponse<String>>() {
                        @Override
                        public void onSuccess(BaseObjectResponse<String> stringBaseObjectResponse) {
                            ToastUtils.showShort("撤销成功");
                            baseActivity.hideLoading();
                            // The stored tag is unboxed to this row's position at its last bind,
                            // and that position is removed from the adapter.
                            int position = (int) itemView.getTag();
                            removeItem(position);
                        }

                        @Override
                        public void onComplete(int code, String msg) {
                            // onComplete hides loading and shows the server message as a toast.
                            baseActivity.hideLoading();
                            ToastUtils.showShort(msg);
                        }
                    }
            );
        }
    }
}
