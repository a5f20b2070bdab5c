/*
 * Shows the comments on a work in a recycler list, one row per ItemsBean, and lets the viewer edit
 * or delete their own comments. bindData fills a row with avatar, name, relative time, one star
 * per score point, expandable text and up to two reply previews. bindReply formats those previews
 * with bold, coloured names into the shared replyViews list. Edit and delete clicks go to
 * onClicks, which looks up the open OthersWorksDetailActivity; deleteComment calls the delete API,
 * removes the row on success and then notifies the optional OnCommentDeletedListener. Passing
 * hideReply as true suppresses the reply button and reply previews on every row.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvaza.common.util.ActivityStack;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.common.view.widget.ExpandableTextView;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.WorksCommentBean.PageBean.ItemsBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.works.OthersWorksDetailActivity;
import com.alvaza.wallet.ui.activity.works.PublishCommentActivity;
import com.alvaza.wallet.util.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：作品评论列表adapter
 */
public class WorksDetailCommentAdapter extends BaseRecyclerAdapter<ItemsBean> {
    /**
     * Reply text views of the holder currently being bound. bindData clears it and refills it with
     * tvItem1 and tvItem2 before bindReply writes into it by index 0 or 1, so it only ever holds
     * the latest bound row's views.
     */
    private List<TextView> replyViews;
    /**
     * Set once in the constructor; when true, every row hides its reply button and the whole reply
     * preview block.
     */
    private boolean hideReply;
    /**
     * Optional callback run after a comment is deleted and its row removed; it may stay null.
     */
    private OnCommentDeletedListener deleteListener;


    public void setDeleteListener(OnCommentDeletedListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public WorksDetailCommentAdapter(Context context, boolean hideReply) {
        super(context);
        this.hideReply = hideReply;
        replyViews = new ArrayList<>();
    }

    @Override
    protected BaseViewHolder<ItemsBean> createItemViewHolder(ViewGroup parent, int viewType, View convertView) {
        // Every view type gets the same comment holder; convertView is passed on so the holder
        // decides whether to bind its views.
        return new WorksDetailCommentVH(parent, convertView);
    }

    /**
     * 评论作品viewHolder
     */
    public class WorksDetailCommentVH extends BaseViewHolder<ItemsBean> {
        @BindView(R.id.civ_head_icon)
        CircleImageView civHeadIcon;
        @BindView(R.id.tv_author_name)
        TextView tvAuthorName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_score_star_group)
        LinearLayout llScoreStarGroup;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.view_unfold_retract)
        TextView viewUnfoldRetract;
        @BindView(R.id.expandable_text_view)
        ExpandableTextView expandableTextView;
        @BindView(R.id.tv_item_1)
        TextView tvItem1;
        @BindView(R.id.tv_item_2)
        TextView tvItem2;
        @BindView(R.id.tv_reply_number)
        TextView tvReplyNumber;
        @BindView(R.id.ll_reply_group)
        LinearLayout llReplyGroup;
        @BindView(R.id.iv_me)
        ImageView ivMe;
        @BindView(R.id.tv_redact)
        TextView tvRedact;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.rl_me_comment_set)
        LinearLayout rlMeCommentSet;
        /**
         * Comment last bound to this holder. The click handlers and deleteComment read it, so
         * bindData must have run before any click.
         */
        private ItemsBean comment;

        public WorksDetailCommentVH(ViewGroup parent, View itemView) {
            super(parent, R.layout.item_works_detail_comment, itemView);
            // Views are bound here only when itemView is null; with a non-null itemView this
            // constructor leaves the annotated fields as they are.
            if (itemView == null) {
                ButterKnife.bind(this, rootView);
            }
        }

        @Override
        public void bindData(ItemsBean comment) {
            if (hideReply) {
                tvReply.setVisibility(View.GONE);
            }
            this.comment = comment;
            // Must happen before bindReply, which reads replyViews by index. Clearing first keeps
            // the list at exactly two entries, row 1 then row 2.
            replyViews.clear();
            replyViews.add(tvItem1);
            replyViews.add(tvItem2);
            //设置头像
            Glide.with(WorksDetailCommentAdapter.this.getContext()).load(comment.getUserIcon()).placeholder(R.drawable.default_head_icon).into(civHeadIcon);
            //设置用户名
            tvAuthorName.setText(comment.getNickname());
            //设置评分
            llScoreStarGroup.removeAllViews();
            // For the viewer's own comment, show the badge and the edit/delete group and widen the
            // time view's right margin to 104dp so it clears that group; other users' rows use
            // 16dp. The cast requires tvTime's parent to be a RelativeLayout.
            if (comment.getUserId() == UserInfoManager.getUserId()) {
                ivMe.setVisibility(View.VISIBLE);
                rlMeCommentSet.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) tvTime.getLayoutParams()).setMargins(0, 0, AppUtils.dp2px(104.0F), 0);
                tvTime.requestLayout();
            } else {
                ivMe.setVisibility(View.GONE);
                rlMeCommentSet.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) tvTime.getLayoutParams()).setMargins(0, 0, AppUtils.dp2px(16.0F), 0);
                tvTime.requestLayout();
            }
            // The star group was emptied above, so a recycled row keeps no old stars. One 10dp
            // star with a 3dp right gap is added per score point: a score of 4 gives four stars,
            // and 0 gives none.
            for (int i = 0; i < Integer.valueOf(comment.getScore()).intValue(); i++) {
                ImageView imageView = new ImageView(WorksDetailCommentAdapter.this.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dp2px(10.0F), AppUtils.dp2px(10.0F));
                params.setMargins(0, 0, AppUtils.dp2px(3.0F), 0);
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.drawable.icon_star_pink);
                llScoreStarGroup.addView(imageView);
            }
            // The time text is computed at bind from the current clock and the comment's creation
            // time, so it is not refreshed until the row is bound again.
            tvTime.setText(DateUtils.formatRelativeTime(System.currentTimeMillis(), comment.getCreateTime()));
            expandableTextView.setText(comment.getContent());
            // The toggle label follows the expand state: expanded shows 收起 (collapse) and
            // collapsed shows 显示全部 (show all). Each bind sets a new listener that refers to this
            // holder's label.
            expandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                    if (isExpanded) {
                        viewUnfoldRetract.setText("收起");
                    } else {
                        viewUnfoldRetract.setText("显示全部");
                    }
                }

            });
            // Returning early skips all reply-preview logic when replies are hidden.
            if (hideReply) {
                llReplyGroup.setVisibility(View.GONE);
                return;
            }
            // The preview block depends on getReplyCount, and bindReply reads getReplies() by
            // index, so the list must hold at least min(count, 2) entries. A count of 1 shows one
            // preview, 2 shows both, and above 2 (for example 5) shows the first two plus 共5条回复 (5
            // replies in total).
            if (comment.getReplyCount() == 0) {
                llReplyGroup.setVisibility(View.GONE);
            } else if (comment.getReplyCount() == 1) {
                bindReply(comment, 0);
                llReplyGroup.setVisibility(View.VISIBLE);
                tvItem2.setVisibility(View.GONE);
                tvReplyNumber.setVisibility(View.GONE);
            } else if (comment.getReplyCount() == 2) {
                llReplyGroup.setVisibility(View.VISIBLE);
                tvItem2.setVisibility(View.VISIBLE);
                tvReplyNumber.setVisibility(View.GONE);
                for (int i = 0; i < 2; i++) {
                    bindReply(comment, i);
                }
            } else {
                llReplyGroup.setVisibility(View.VISIBLE);
                tvItem2.setVisibility(View.VISIBLE);
                tvReplyNumber.setVisibility(View.VISIBLE);
                for (int i = 0; i < 2; i++) {
                    bindReply(comment, i);
                }
                tvReplyNumber.setText("共" + comment.getReplyCount() + "条回复");
            }
        }


        /**
         * Writes reply i into replyViews.get(i) as one styled string, with the name parts bold and
         * in colour black_23242A.
         */
        private void bindReply(ItemsBean comment, int i) {
            // Without a target nickname the text is "name：content", and the spans cover the name
            // plus the full-width colon. For example, nickname Ann with content hi gives Ann：hi,
            // styled from 0 to 4.
            if (comment.getReplies().get(i).getTargetNickname() == null) {
                String s = comment.getReplies().get(i).getNickname() +"："+ comment.getReplies().get(i).getContent();
                SpannableString spannableString = new SpannableString(s);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUtils.getResources().getColor(R.color.black_23242A));
                spannableString.setSpan(colorSpan, 0, comment.getReplies().get(i).getNickname().length()+1, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(styleSpan, 0, comment.getReplies().get(i).getNickname().length()+1, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                replyViews.get(i).setText(spannableString);
            }else {
                // With a target the text is "name 回复 target：content". The separator " 回复 " is four
                // characters, so the second span starts at the name length plus 4 and covers the
                // target plus the colon. For example, Ann replying to Bo gives Ann 回复 Bo：hi, with
                // spans 0–3 on Ann and 7–10 on Bo：.
                String s = comment.getReplies().get(i).getNickname() + " 回复 " + comment.getReplies().get(i).getTargetNickname() + "："+comment.getReplies().get(i).getContent();
                SpannableString spannableString = new SpannableString(s);
                // Separate span objects are created for the two names because setting the same
                // span object again moves it rather than adding a second range.
                ForegroundColorSpan spanOne = new ForegroundColorSpan(AppUtils.getResources().getColor(R.color.black_23242A));
                StyleSpan styleSpanOne = new StyleSpan(Typeface.BOLD);
                ForegroundColorSpan spanTwo = new ForegroundColorSpan(AppUtils.getResources().getColor(R.color.black_23242A));
                StyleSpan styleSpanTwo = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(spanOne, 0,  comment.getReplies().get(i).getNickname().length(), Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(styleSpanOne, 0, comment.getReplies().get(i).getNickname().length(), Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(spanTwo,  comment.getReplies().get(i).getNickname().length()+4,  comment.getReplies().get(i).getNickname().length()+4+comment.getReplies().get(i).getTargetNickname().length()+1, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(styleSpanTwo,  comment.getReplies().get(i).getNickname().length()+4,  comment.getReplies().get(i).getNickname().length()+4+comment.getReplies().get(i).getTargetNickname().length()+1, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                replyViews.get(i).setText(spannableString);
            }
        }

        /**
         * Shared handler for the edit and delete views. It acts only when an
         * OthersWorksDetailActivity is found on the activity stack; otherwise the click does
         * nothing.
         */
        @OnClick({R.id.tv_redact, R.id.tv_delete})
        void onClicks(View view) {
            OthersWorksDetailActivity activity = ((OthersWorksDetailActivity) ActivityStack.getInstance().getActivity(OthersWorksDetailActivity.class));
            switch (view.getId()) {
                case R.id.tv_redact:
                    if (activity != null) {
                        // Opens the comment editor prefilled with the story id, the score as an
                        // int, the current text and the comment uuid as a string.
                        PublishCommentActivity.startEdit(activity, String.valueOf(comment.getStoryId()),
                                Integer.valueOf(comment.getScore()).intValue(), comment.getContent(), String.valueOf(comment.getUuid()));
                    }
                    break;
                case R.id.tv_delete:
                    if (activity != null) {
                        deleteComment(activity);
                    }
                    break;
            }
        }

        /**
         * 删除评论
         */
        private void deleteComment(OthersWorksDetailActivity activity) {
            // The loading indicator is shown on the host activity and hidden again in both
            // callbacks below.
            activity.showLoading();
            // The delete request is keyed by the bound comment's uuid, converted to a string.
            RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                    .getService(WorksService.class).deleteComment(String.valueOf(comment
                            .getUuid())),
                    new BaseObserver<BaseObjectResponse<String>>() {

                        @Override
                        public void onSuccess(BaseObjectResponse<String> result) {
                            activity.hideLoading();
                            // Removes the deleted comment's own row.
                            removeItem(getDataList().indexOf(comment));//删除一条
                            // The listener runs after the row removal, so whatever it reads from
                            // the adapter already reflects the deletion.
                            if (deleteListener != null) {
                                deleteListener.onDeleted();
                            }
                        }

                        @Override
                        public void onComplete(int code, String msg) {
                            ToastUtils.showShort(msg);
                            activity.hideLoading();
                        }
                    });
        }
    }

    /**
     * Callback for the hosting screen after a comment is deleted; it is set through
     * setDeleteListener.
     */
    public interface OnCommentDeletedListener {
        void onDeleted();
    }
}
