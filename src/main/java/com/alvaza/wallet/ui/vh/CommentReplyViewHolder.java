/*
 * Renders one reply in a comment list: the avatar through Glide, a name line, expandable body text
 * with an expand or collapse label, and the time since the reply was posted. When the reply has a
 * target nickname, the name line reads nickname, a two-character connecting word, then the target,
 * with the connecting word greyed. bindData casts its argument to RepliesBean, so the adapter must
 * pass that type.
 */
package com.alvaza.wallet.ui.vh;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvaza.common.view.widget.ExpandableTextView;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.WorksCommentBean;
import com.alvaza.wallet.util.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentReplyViewHolder extends BaseViewHolder {

    @BindView(R.id.item_comment_reply_iv_user)
    CircleImageView ivUser;
    @BindView(R.id.item_comment_reply_tv_user)
    TextView tvUser;
    @BindView(R.id.item_comment_reply_tv_date)
    TextView tvDate;
    @BindView(R.id.item_comment_reply_view_content)
    ExpandableTextView viewContent;
    @BindView(R.id.view_unfold_retract)
    TextView tvCollapsed;

    public CommentReplyViewHolder(ViewGroup parent, int viewType, View view) {
        super(parent, R.layout.item_comment_reply, view);
        // Fields are bound only when no existing view is passed in; with a supplied view they are
        // not bound here.
        if (view == null) {
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public void bindData(Object data) {

        bindReply((WorksCommentBean.RepliesBean) data);
    }

    public void bindReply(WorksCommentBean.RepliesBean reply) {
        Glide.with(itemView.getContext()).load(reply.getUserIcon())
                .placeholder(R.drawable.default_head_icon).into(ivUser);
        if (TextUtils.isEmpty(reply.getTargetNickname())) {
            tvUser.setText(reply.getNickname());
        } else {
            String contentText = reply.getNickname() + " 回复 " + reply.getTargetNickname();
            SpannableString content = new SpannableString(contentText);
            String replyTxt = reply.getNickname() + " ";
            // len is the nickname's length plus one for the space, so the span covers the two
            // characters after it; for the nickname "Ann", len is 4 and the span is 4 to 6.
            int len = replyTxt.length();
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#AAAAAB")),
                    len, len + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvUser.setText(content);
        }
        // Set on every bind, replacing the previous listener, so a reused holder updates its label
        // from the current expand state.
        viewContent.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {

                if (isExpanded) {
                    tvCollapsed.setText("收起");

                } else {
                    tvCollapsed.setText("全部显示");
                }

            }
        });
        viewContent.setText(reply.getContent());
        // Passes the current time and the reply's createTime, both as boxed Long values.
        tvDate.setText(DateUtils.formatRelativeTime(Long.valueOf(System.currentTimeMillis()), Long.valueOf(reply.getCreateTime())));
    }
}
