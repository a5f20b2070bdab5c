/*
 * Shows one comment on a work with its paged replies and lets the user post new replies. A caller
 * opens it through start, passing the comment and the work as serializable extras. onInitData
 * reads them back, builds a header with the work and comment details, attaches it to the reply
 * adapter, and wires up the list, the sort boxes and the reply popup. Replies are fetched ten per
 * page in the chosen sort order whenever the list refreshes or reloads. Posting goes through the
 * shared reply popup to onReply, and on back press the comment with its collected replies is
 * returned as the result.
 */
package com.alvaza.wallet.ui.activity.works;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvaza.common.transform.RoundedCornersTransformation;
import com.alvaza.common.util.LogUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.common.view.widget.CustomRatingBar;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.CommentReplyAdapter;
import com.alvaza.wallet.ui.popup.ReplyCommentPopup;
import com.alvaza.wallet.util.DateUtils;
import com.alvaza.wallet.util.RxSchedulers;
import com.alvaza.wallet.model.base.PageModel;
import com.alvaza.wallet.model.bean.WorksCommentBean;
import com.alvaza.wallet.model.bean.WorksDetailBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.view.PullToRefreshView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseTopBarActivity implements ReplyCommentPopup.ReplyListener, PullToRefreshView.OnPageLoadListener {
    @BindView(R.id.comment_detail_ptrv)
    PullToRefreshView listView;
    @BindView(R.id.comment_detail_layout_comment)
    RelativeLayout layoutComment;
    /**
     * Starts as the replies carried inside the passed comment, or an empty list, and gains each
     * reply posted here. It is what onBackPressed writes back into the comment, and it is kept
     * apart from the adapter's rows, which paging fills.
     */
    private List<WorksCommentBean.RepliesBean> replies;
    private CommentReplyAdapter replyAdapter;
    private WorksDetailBean workDetail;
    /**
     * The comment being shown: its uuid keys every reply request and every posted reply, and its
     * reply count is raised locally after each post.
     */
    private WorksCommentBean.PageBean.ItemsBean comment;

    private View headerView;
    ImageView coverView;
    TextView nameView;
    TextView authorView;
    TextView ratingView;
    CircleImageView userIconView;
    TextView commentNameView;
    CustomRatingBar ratingBar;
    TextView timeView;
    TextView contentView;
    CheckBox ascendingCheckBox;
    CheckBox descendingCheckBox;
    TextView replyCountView;

    private final String ascOrder = "ASC";
    private final String descOrder = "DESC";
    /**
     * Sent as the order argument of getCommentReply; it starts ascending and only the two header
     * checkboxes change it.
     */
    private String sortOrder = "ASC";

    /**
     * Opens the screen for a result with request code 3; after back press the caller receives the
     * updated comment under the lowercase key "comment", not the "COMMENT" key used here.
     */
    public static void start(Activity context, WorksCommentBean.PageBean.ItemsBean data, WorksDetailBean workDetail) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("COMMENT", data);
        intent.putExtra("WORK_DETAIL", workDetail);
        context.startActivityForResult(intent, 3);
    }

    @Override
    protected String getTopBarTitle() {
        return "评论详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        setPinkTheme();
        // Both extras must be present, as start puts them, because comment and workDetail are used
        // below with no null checks.
        comment = (WorksCommentBean.PageBean.ItemsBean) this.getIntent().getSerializableExtra("COMMENT");
        workDetail = (WorksDetailBean) this.getIntent().getSerializableExtra("WORK_DETAIL");
        replies = comment.getReplies();
        // This fallback lets onReply add to the list and onBackPressed store it without meeting
        // null.
        if (replies == null) {
            replies = new ArrayList<>();
        }
        // Order matters: the header must exist before initAdapter attaches it, and initListeners
        // uses the header's checkboxes and asks for the first load.
        setupHeaderView();
        initAdapter();
        initListeners();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without any replies yet, open the reply input right away
        if (comment.getReplies() == null || comment.getReplies().size() == 0) {
            showReplyPopup(String.valueOf(comment.getUuid()), "", "");
        }
    }

    /**
     * The header is inflated by hand with no parent, so its views are looked up by id on it rather
     * than bound by annotation.
     */
    private void setupHeaderView() {
        headerView = View.inflate(this, R.layout.header_comment_detail, null);
        coverView = headerView.findViewById(R.id.header_commnet_detail_iv_cover);
        nameView = headerView.findViewById(R.id.header_comment_detail_tv_name);
        authorView = headerView.findViewById(R.id.header_comment_detail_tv_author);
        ratingView = headerView.findViewById(R.id.header_comment_detail_tv_rating);
        userIconView = headerView.findViewById(R.id.header_comment_detail_iv_comment_user);
        commentNameView = headerView.findViewById(R.id.header_comment_detail_tv_comment_name);
        ratingBar = headerView.findViewById(R.id.header_comment_detail_ratingbar);
        timeView = headerView.findViewById(R.id.header_comment_detail_tv_time);
        contentView = headerView.findViewById(R.id.header_comment_detail_tv_content);
        ascendingCheckBox = headerView.findViewById(R.id.header_comment_detail_cb_ascending);
        descendingCheckBox = headerView.findViewById(R.id.header_comment_detail_cb_desc);
        replyCountView = headerView.findViewById(R.id.header_comment_detail_tv_reply_count);

        Glide.with(this).load(workDetail.getCover()).centerCrop().transform(new RoundedCornersTransformation(getContext(), 8)).into(coverView);
        nameView.setText(workDetail.getName());
        authorView.setText(workDetail.getAuthorNickname());
        ratingView.setText(workDetail.getScore());
        Glide.with(this).load(comment.getUserIcon()).placeholder(R.drawable.default_head_icon).into(userIconView);
        commentNameView.setText(comment.getNickname());
        // The score string must parse as an integer, so "4" sets four stars; an empty or
        // non-numeric score throws NumberFormatException here.
        ratingBar.setRating(Integer.parseInt(comment.getScore()));
        ratingBar.setClickOnly(true);
        timeView.setText(DateUtils.formatRelativeTime(System.currentTimeMillis(), comment.getCreateTime()));
        contentView.setText(comment.getContent());
        updateReplyCount();
    }

    private void updateReplyCount() {
        // A count of 5 gives 全部回复(5); this runs at setup and again after each successful post.
        replyCountView.setText("全部回复" + "(" + comment.getReplyCount() + ")");
    }

    private void initAdapter() {
        replyAdapter = new CommentReplyAdapter(this);
        // The header is added before setAdapter, so it is in place as the list's first row when
        // the list first binds.
        replyAdapter.addHeaderView(headerView);
        listView.setAdapter(replyAdapter);
    }

    private void initListeners() {
        listView.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener<WorksCommentBean.RepliesBean>) (view, position, item) -> {
            showReplyPopup(String.valueOf(comment.getUuid()), String.valueOf(item.getUserId()), item.getNickname());
        });
        listView.setOnRefreshListener(this);
        // Called after setOnRefreshListener, so this activity is registered as page loader before
        // the first load is requested.
        listView.refresh();
        // The two boxes act as a radio pair. Checking one unchecks the other, whose listener then
        // runs with false and does nothing, so only the newly checked box sets the order and
        // reloads.
        descendingCheckBox.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                ascendingCheckBox.setChecked(false);
                sortOrder = descOrder;
                listView.reload();
            }
        });
        ascendingCheckBox.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                descendingCheckBox.setChecked(false);
                sortOrder = ascOrder;
                listView.reload();
            }
        });
    }

    /**
     * Created on first use and reused for every reply target.
     */
    private ReplyCommentPopup replyPopup;

    @OnClick(R.id.comment_detail_layout_comment)
    public void onViewClicked() {
        showReplyPopup(String.valueOf(comment.getUuid()), "", "");
    }

    /**
     * The bottom bar and the auto-open pass empty strings to reply to the comment itself, while
     * tapping a reply passes that reply author's id and nickname. Old input is cleared before each
     * show.
     */
    private void showReplyPopup(String scoreUuid, String targetUserId, String targetNickName) {
        if (replyPopup == null) {
            replyPopup = new ReplyCommentPopup(this);
            // The lambda parameters carry a 2 suffix because Java lambda parameters may not reuse
            // the names of this method's parameters.
            replyPopup.setListener((scoreUuid2, targetUserId2, content) -> {
                onReply(scoreUuid2, targetUserId2, content);
            });
        }
        replyPopup.clearInput();
        replyPopup.setReplyTarget(scoreUuid, targetUserId, targetNickName);
        replyPopup.showPopupWindow();
    }

    @Override
    public void loadPage(final int page) {
        loadReplies(page);
    }

    /**
     * Asks for the given page with ten items in the current sortOrder; the subscription is tied to
     * the activity lifecycle and its result is observed through the shared schedulers.
     */
    private void loadReplies(final int page) {
        RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .getCommentReply(String.valueOf(comment.getUuid()), page, 10, sortOrder)
                .compose(bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseObjectResponse<PageModel<WorksCommentBean.RepliesBean>>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<PageModel<WorksCommentBean.RepliesBean>> t) {
                        // The list receives the items, the page number and the total count, and
                        // handles the paging itself.
                        listView.onDataLoaded(t.getData().getItems(), page, t.getData().getTotal().intValue());
                    }

                    @Override
                    public void onComplete(int errCode, String errMessage) {
                        ToastUtils.showShort(errMessage);
                        listView.showEmpty();
                    }
                });
    }

    @Override
    public void onReply(String scoreUuid, String targetUserId, String content) {
        // The loading indicator stays up for the request and is hidden on both success and
        // failure.
        showLoading();
        RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .addCommentReply(scoreUuid, targetUserId, content)
                .compose(bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseObjectResponse<WorksCommentBean.RepliesBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<WorksCommentBean.RepliesBean> t) {
                        hideLoading();
                        // The count is updated locally; the list is reloaded so page offsets stay
                        // in step with the server.
                        comment.setReplyCount(comment.getReplyCount() + 1);
                        updateReplyCount();
                        // Reloading shows the new reply in its place for the current sort order
                        listView.reload();
                        // Keeps the reply the server returned, so it is included in the comment
                        // handed back on exit.
                        replies.add(t.getData());
                        // The popup closes only on success; on failure it stays open with the
                        // typed text.
                        if (replyPopup != null) {
                            replyPopup.dismissWithOutAnima();
                        }
                    }

                    @Override
                    public void onComplete(int errCode, String errMessage) {
                        hideLoading();
                        ToastUtils.showShort(errMessage);
                    }
                });
    }

    /**
     * Stores the local replies in the comment and sets it as the result before finishing. The
     * intent reused is the one that started this screen, so it also still carries the original
     * COMMENT and WORK_DETAIL extras.
     */
    @Override
    public void onBackPressed() {
        comment.setReplies(replies);
        LogUtils.error("Replies", "commentReplyAdapter.getDataList().size():" + replyAdapter.getDataList().size());
        Intent intent = getIntent();
        intent.putExtra("comment", comment);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

}
