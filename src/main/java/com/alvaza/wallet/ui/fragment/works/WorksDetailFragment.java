/*
 * Shows one story's detail: a header with the cover, counts, an expandable introduction and a
 * score breakdown, above a paged list of its comments. The header is inflated in onCreate and
 * added to the comment adapter, the detail request starts in initViews, and comment pages arrive
 * through loadPage. Filling the header needs both the detail response and the measured width of
 * the score-length view, which can arrive in either order; whichever comes second calls
 * fillDetail. Returning from a comment screen swaps in the edited comment and reloads the detail.
 * share passes the detail and the cached cover bitmap to a popup.
 */
package com.alvaza.wallet.ui.fragment.works;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.view.widget.ExpandableTextView;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.WorksDetailCommentAdapter;
import com.alvaza.wallet.model.bean.WorksCommentBean;
import com.alvaza.wallet.model.bean.WorksDetailBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.works.CommentDetailActivity;
import com.alvaza.wallet.ui.fragment.base.BaseListFragment;
import com.alvaza.wallet.ui.popup.SharePopup;

import java.util.ArrayList;
import java.util.List;

public class WorksDetailFragment extends BaseListFragment<WorksCommentBean.PageBean.ItemsBean> {

    /**
     * Story id read from the arguments; it is sent with both the detail request and the comment
     * requests.
     */
    private String storyId;

    private WorksDetailCommentAdapter commentAdapter;

    private View headerView;
    private ImageView coverImage;
    /**
     * Last cover bitmap delivered by Glide, kept so share can attach it; null until the image has
     * loaded.
     */
    private Bitmap coverBitmap;
    private TextView readCountText;
    private TextView collectCountText;
    private ExpandableTextView introText;
    private ImageView expandIcon;
    /**
     * 评分
     */
    private TextView scoreText;
    /**
     * 评分柱
     */
    private ImageView scoreBar;
    /**
     * Width in pixels of the score-length view, read after layout; each star bar's width is a
     * fraction of it.
     */
    private int scoreBarMaxWidth;
    /**
     * 评论人数
     */
    private TextView commentPeopleText;
    /**
     * 各评分进度条
     */
    private List<View> scoreBars;
    /**
     * 评论总数
     */
    private TextView commentCountText;
    /**
     * 空评论视图
     */
    private RelativeLayout emptyView;

    /**
     * Number of evaluations from the detail, used as the denominator for the star bar widths.
     */
    private int evaluationCount;

    /**
     * Set once the score-length view has been laid out and its width read.
     */
    private boolean headerMeasured;
    /**
     * 评分柱数据已加载
     */
    private boolean scoreBarShown;

    /**
     * Latest detail response; null until the first successful load, and null again after a
     * response with no data.
     */
    private WorksDetailBean detailBean;
    /**
     * Adapter position of the last comment tapped, used to put the edited comment back in the same
     * place.
     */
    private int commentPosition;

    public static WorksDetailFragment newInstance(String storyId) {
        WorksDetailFragment fragment = new WorksDetailFragment();

        Bundle bundle = new Bundle();
        // The id travels in the arguments bundle so that handleArguments can read it back.
        bundle.putString("storyId", storyId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        storyId = bundle.getString("storyId");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scoreBars = new ArrayList<>();
        // scoreBars must be created before setupHeaderView runs, because that method adds the five
        // bar views to it.
        setupHeaderView();
    }

    private void setupHeaderView() {
        headerView = View.inflate(getContext(), R.layout.view_oneself_works_detail_head, null);
        coverImage = (ImageView) headerView.findViewById(R.id.iv_cover);
        readCountText = (TextView) headerView.findViewById(R.id.tv_read_number);
        collectCountText = (TextView) headerView.findViewById(R.id.tv_collect_number);
        expandIcon = (ImageView) headerView.findViewById(R.id.view_unfold_retract);
        introText = (ExpandableTextView) headerView.findViewById(R.id.expandable_text_view);
        scoreText = (TextView) headerView.findViewById(R.id.tv_score_number);
        scoreBar = (ImageView) headerView.findViewById(R.id.iv_score_proportion);
        commentPeopleText = (TextView) headerView.findViewById(R.id.tv_comment_people_number);
        final View viewArticleScoreLength = headerView.findViewById(R.id.view_article_score_length);
        View viewStart5 = headerView.findViewById(R.id.view_start_5);
        View viewStart4 = headerView.findViewById(R.id.view_start_4);
        View viewStart3 = headerView.findViewById(R.id.view_start_3);
        View viewStart2 = headerView.findViewById(R.id.view_start_2);
        View viewStart1 = headerView.findViewById(R.id.view_start_1);
        commentCountText = (TextView) headerView.findViewById(R.id.tv_comment_number);
        emptyView = (RelativeLayout) headerView.findViewById(R.id.rl_empty);

        // The width is read in a posted runnable because it is 0 until layout has run. If the
        // detail has already arrived and no star bar has been shown yet, the header is filled
        // here.
        viewArticleScoreLength.post(new Runnable() {
            @Override
            public void run() {
                scoreBarMaxWidth = viewArticleScoreLength.getWidth();
                headerMeasured = true;
                if (detailBean != null && !scoreBarShown) {
                    fillDetail();
                }
            }
        });

        // Index order matters: entry i of the score info drives scoreBars.get(i), so index 0 is
        // view_start_1 and index 4 is view_start_5.
        scoreBars.add(viewStart1);
        scoreBars.add(viewStart2);
        scoreBars.add(viewStart3);
        scoreBars.add(viewStart4);
        scoreBars.add(viewStart5);

        ((LinearLayout.LayoutParams) coverImage.getLayoutParams()).height = (int) ((AppUtils.getScreenWidth() *
                230f) / 360f);
        // The cover height keeps a 230:360 ratio to the screen width; for example, a width of 1080
        // px gives (1080 × 230) / 360 = 690 px. requestLayout applies the changed params.
        coverImage.requestLayout();

        introText.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                // Swaps the arrow icon to match the text's expanded or collapsed state.
                if (isExpanded) {
                    expandIcon.setImageResource(R.drawable.icon_works_explain_retract);
                } else {
                    expandIcon.setImageResource(R.drawable.icon_works_explain_unfold);
                }
            }
        });
    }

    @Override
    public void initViews(View view, Bundle savedState) {
        super.initViews(view, savedState);
        // The detail is requested once the views exist; the comment pages are loaded separately
        // through loadPage.
        loadStoryDetail();
    }

    @Override
    protected BaseRecyclerAdapter<WorksCommentBean.PageBean.ItemsBean> createAdapter() {
        commentAdapter = new WorksDetailCommentAdapter(getContext(), false);
        commentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorksCommentBean.PageBean.ItemsBean>() {
            @Override
            public void onItemClick(View itemView, int position, WorksCommentBean.PageBean.ItemsBean data) {
                commentPosition = position;
                // Remembers the tapped position for onActivityResult, then opens the comment
                // screen with the comment and the current detail, which may still be null.
                CommentDetailActivity.start(getActivity(), data, detailBean);
            }
        });
        // The header is placed at the top of the comment list, above the comments.
        commentAdapter.addHeaderView(headerView);
        return commentAdapter;
    }

    @Override
    protected void loadPage(final int page) {
        // Fetches ten comments per page for this story; a response without data is ignored, and a
        // failure goes to onLoadError.
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .worksCommentList(page, 10, storyId).compose(bindToLifecycle()), new BaseObserver<BaseObjectResponse<WorksCommentBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<WorksCommentBean> response) {
                if (response.getData() != null) {
                    // A page count of 0 from the server is passed on as 1.
                    onDataLoaded(response.getData().getPage().getItems(), page, response.getData().getPage()
                            .getPageCount
                                    () == 0
                            ? 1 :
                            response.getData().getPage().getPageCount());
                }
            }

            @Override
            public void onComplete(int errorCode, String errorMsg) {
                onLoadError();
            }
        });
    }

    private void loadStoryDetail() {
        showLoading();
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .storyDetail(storyId).compose(bindToLifecycle()), new BaseObserver<BaseObjectResponse<WorksDetailBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<WorksDetailBean> response) {
                hideLoading();
                detailBean = response.getData();
                // Fills the header only once the width is known; otherwise the runnable posted in
                // setupHeaderView does it when layout finishes.
                if (detailBean != null && headerMeasured) {
                    fillDetail();
                }
            }

            @Override
            public void onComplete(int errorCode, String errorMsg) {
                // On failure only the loading indicator is cleared, and the header keeps its
                // previous content.
                hideLoading();
            }
        });
    }

    private void fillDetail() {
        // Glide loads the cover as a bitmap into a custom target, so the bitmap can be both shown
        // and kept for sharing.
        Glide.with(getContext())
                .load(detailBean
                        .getCover())
                .asBitmap()
                .placeholder(R.drawable.default_head_icon)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super android.graphics.Bitmap>
                            glideAnimation) {
                        coverImage.setImageBitmap(bitmap);
                        coverBitmap = bitmap;
                    }
                });
        readCountText.setText(String.valueOf(detailBean.getViews()));
        collectCountText.setText(String.valueOf(detailBean.getFavorites()));
        String commentPeople = String.valueOf(detailBean.getEvaluations()) + "人评论过";
        commentPeopleText.setText(commentPeople);
        introText.setText(detailBean.getIntroduction());
        // Stored before the star bars are sized, because updateScoreBar divides by it.
        evaluationCount = detailBean.getEvaluations();
        commentCountText.setText("评论总数(" + detailBean.getDiscussions() + ")");
        // With zero evaluations the empty view is shown and load-more is turned off; otherwise the
        // empty view is hidden and load-more is enabled.
        if (evaluationCount == 0) {
            emptyView.setVisibility(View.VISIBLE);
            setLoadMoreEnabled(false);
        } else {
            emptyView.setVisibility(View.GONE);
            setLoadMoreEnabled(true);
        }

        scoreText.setText(detailBean.getScore());
        double score = Double.valueOf(detailBean.getScore());
        // A score of 0 hides the bar; otherwise its width is a share of 48 dp, so a score of 4
        // gives 48 dp × 4 / 5, about 38 dp converted to pixels.
        if (score == 0) {
            scoreBar.setVisibility(View.GONE);
        } else {
            ((RelativeLayout.LayoutParams) scoreBar.getLayoutParams()).width = (int) ((AppUtils.dp2px(48f) * score)
                    / 5);
            scoreBar.requestLayout();
        }
        // Each score info entry sets the width of the star bar at the same index.
        for (int i = 0; i < detailBean.getScoreInfo().size(); i++) {
            updateScoreBar(i, detailBean.getScoreInfo().get(i).getCount());
        }
    }

    private void updateScoreBar(int position, int count) {
        View view = scoreBars.get(position);
        // A bar is hidden when there are no evaluations, when its count is 0, or when the width is
        // not yet known; this also keeps the division below from dividing by zero.
        if (evaluationCount == 0 || count == 0 || scoreBarMaxWidth == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // This uses integer arithmetic: a maximum width of 300, a count of 20 and 80
            // evaluations give 300 × 20 / 80 = 75 px.
            view.getLayoutParams().width = scoreBarMaxWidth * count / evaluationCount;
            view.requestLayout();
            // Marks that at least one bar has been sized, so the posted layout runnable does not
            // fill the header a second time.
            scoreBarShown = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 3 is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                WorksCommentBean.PageBean.ItemsBean itemsBean = (WorksCommentBean.PageBean.ItemsBean) data
                        .getSerializableExtra("comment");
                if (itemsBean != null) {
                    // Replaces the comment at the tapped position with the one returned in the
                    // comment extra, then redraws the list.
                    commentAdapter.getDataList().remove(commentPosition);
                    commentAdapter.getDataList().add(commentPosition, itemsBean);
                    commentAdapter.notifyDataSetChanged();
                }
                // Reloads the detail so the header counts and scores are refreshed; this runs even
                // when no comment was returned.
                loadStoryDetail();
            }
        }
    }

    public void share() {
        SharePopup popup = new SharePopup(getHostActivity());
        popup.setShareType(1);
        if (detailBean != null) {
            // Share data is set only when the detail has loaded, and the cover bitmap may still be
            // null if Glide has not delivered it yet.
            popup.setShareData("http://share.example/worksInfo/index.html?storyId=" + detailBean.getUuid(),
                    detailBean
                            .getName(), detailBean.getIntroduction(), coverBitmap);
        }
        popup.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the cover bitmap when the fragment is destroyed.
        if (coverBitmap != null) {
            coverBitmap = null;
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
