/*
 * Shows a story's comments as a paged list under a header that summarises the score, draws one bar
 * per star level and offers the current user a rating bar to start a comment. onCreate builds the
 * header and posts a task that measures the full bar length and then notifies
 * headerLoadedListener; setWorksDetail needs that width, since bars stay hidden while it is 0.
 * loadPage fills the list ten comments at a time, and after page 1 loadMyComment fetches the
 * user's own comment and inserts it at the top. addComment, updateFirstComment and replaceComment
 * edit the adapter's list in place, and each data change ends in updateEmptyState.
 */
package com.alvaza.wallet.ui.fragment.works;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.LogUtils;
import com.alvaza.common.view.widget.CustomRatingBar;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.WorksDetailCommentAdapter;
import com.alvaza.wallet.model.bean.WorksCommentBean;
import com.alvaza.wallet.model.bean.WorksDetailBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.works.CommentDetailActivity;
import com.alvaza.wallet.ui.activity.works.OthersWorksDetailActivity;
import com.alvaza.wallet.ui.activity.works.PublishCommentActivity;
import com.alvaza.wallet.ui.fragment.base.BaseListFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事评论
 */
public class StoryCommentFragment extends BaseListFragment<WorksCommentBean.PageBean.ItemsBean> {

    private String storyId;
    private View headerView;

    private TextView commentCountText;
    private TextView commentPeopleText;
    private ImageView scoreProportionView;
    private TextView scoreText;
    private View scoreLengthView;
    private CustomRatingBar ratingBar;
    private TextView commentHintText;
    /**
     * Indexed by rating minus one, so ratings 1 to 5 map to the five labels in order.
     */
    private String[] scoreLabels;
    /**
     * Holds the bars from one star at index 0 to five stars at index 4. setWorksDetail uses each
     * score-info index as an index here, so that list must be in the same order and have at most
     * five entries, or get() throws.
     */
    private List<View> scoreBarViews;
    private RelativeLayout commentEmptyLayout;
    private RelativeLayout userInfoGroup;
    /**
     * Number of evaluations, the denominator for every bar width in setScoreBarWidth.
     */
    private int evaluationCount;
    /**
     * Adapter position of the last clicked comment, which replaceComment later overwrites.
     */
    private int selectedPosition;
    private WorksDetailCommentAdapter commentAdapter;
    private OthersWorksDetailActivity worksActivity;
    private WorksDetailBean worksDetail;
    /**
     * Stays 0 until the post() in onCreate runs, and setScoreBarWidth hides every bar
     * while it is 0.
     */
    private int scoreLengthWidth;//1到5的长度基数
    /**
     * Called once from the posted task in onCreate, so it has to be set before that task runs to
     * be notified.
     */
    private OnHeaderLoadedListener headerLoadedListener;

    public void setHeaderLoadedListener(OnHeaderLoadedListener headerLoadedListener) {
        this.headerLoadedListener = headerLoadedListener;
    }

    public interface OnHeaderLoadedListener {
        void onHeaderLoaded();
    }

    public static StoryCommentFragment newInstance(String storyId) {
        StoryCommentFragment fragment = new StoryCommentFragment();
        Bundle args = new Bundle();
        args.putString("storyId", storyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        storyId = arguments.getString("storyId");
    }

    /**
     * 页面数据绑定
     */
    public void setWorksDetail(WorksDetailBean worksDetail){

        // Needs the header views from onCreate; called before that, these fields are
        // null.
        commentCountText.setText("评论总数(" + worksDetail.getDiscussions()+")");

        this.worksDetail = worksDetail;

        // getScore() is text here; Double.valueOf throws NumberFormatException if it is not a
        // number.
        double score = Double.valueOf(worksDetail.getScore());
        evaluationCount = worksDetail.getEvaluations();

        //绑定总分
        scoreText.setText(worksDetail.getScore());

        //定义好5从长度：48dp
        if (score == 0) {
            scoreProportionView.setVisibility(View.GONE);
        } else {
            scoreProportionView.setVisibility(View.VISIBLE);
            // Scales the 48dp full length by score out of 5 and truncates to whole pixels. For
            // example, a score of 3.5 gives 0.7 of the length, 33.6dp converted to pixels.
            ViewGroup.LayoutParams proportionParams = scoreProportionView.getLayoutParams();
            ((RelativeLayout.LayoutParams) proportionParams).width = (int)(AppUtils.dp2px(48.0F) * score / 5);
            scoreProportionView.requestLayout();
        }

        //评价人数
        commentPeopleText.setText(String.valueOf(worksDetail.getEvaluations()) + "人评论过");

        //绑定每个评分长度
        for (int i = 0; i < worksDetail.getScoreInfo().size(); i++) {
            // Each entry's count sets the bar at the same index, so entry 0 drives the one-star
            // bar.
            setScoreBarWidth(i, worksDetail.getScoreInfo().get(i).getCount());
        }
    }

    /**
     * 设置评分条
     * @param position
     * @param count
     */
    private void setScoreBarWidth(int position, int count){
        View scoreBarView = scoreBarViews.get(position);
        // Any zero hides the bar, which also keeps evaluationCount from being a divisor of 0.
        if (evaluationCount == 0 || count == 0 || scoreLengthWidth == 0) {
            scoreBarView.setVisibility(View.GONE);
        } else {
            scoreBarView.setVisibility(View.VISIBLE);
            // Multiplies before dividing so integer division keeps precision. For example, a 300px
            // bar with 4 of 10 evaluations gives 300 * 4 / 10 = 120px, whereas 4 / 10 first would
            // give 0.
            scoreBarView.getLayoutParams().width = scoreLengthWidth * count / evaluationCount;
            scoreBarView.requestLayout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scoreLabels = new String[]{"讨厌", "不喜欢", "还可以", "还不错", "棒极了"};
        scoreBarViews = new ArrayList<>();

        //布局
        headerView = View.inflate(getContext(), R.layout.view_others_works_detail_comment_head, null);
        scoreText = headerView.findViewById(R.id.tv_score_number);//总分
        scoreProportionView = headerView.findViewById(R.id.iv_score_proportion);//分数占比长度
        commentPeopleText = headerView.findViewById(R.id.tv_comment_people_number);//评论人数
        scoreLengthView = headerView.findViewById(R.id.view_article_score_length);//分数长度
        View viewScore5 = headerView.findViewById(R.id.view_start_5);
        View viewScore4 = headerView.findViewById(R.id.view_start_4);
        View viewScore3 = headerView.findViewById(R.id.view_start_3);
        View viewScore2 = headerView.findViewById(R.id.view_start_2);
        View viewScore1 = headerView.findViewById(R.id.view_start_1);

        userInfoGroup = headerView.findViewById(R.id.rl_user_info_group);//评论信息（未评论过就显示）
        CircleImageView iconView = headerView.findViewById(R.id.civ_user_head_icon);
        TextView nameText = headerView.findViewById(R.id.tv_user_name);
        ratingBar = headerView.findViewById(R.id.custom_rating_bar);
        commentHintText = headerView.findViewById(R.id.tv_comment_hint);
        commentCountText = headerView.findViewById(R.id.tv_comment_number);//评论总数
        commentEmptyLayout = headerView.findViewById(R.id.rl_empty);

        // Loads the signed-in user's avatar with Glide, showing the default head icon until it
        // arrives.
        Glide.with(this).load(UserInfoManager.getUserIcon())
                .placeholder(R.drawable.default_head_icon)
                .into(iconView);
        nameText.setText(UserInfoManager.getNickname());
        ratingBar.setClickOnly(true);

        // Added from one star to five so list indexes line up with score-info indexes.
        scoreBarViews.add(viewScore1);
        scoreBarViews.add(viewScore2);
        scoreBarViews.add(viewScore3);
        scoreBarViews.add(viewScore4);
        scoreBarViews.add(viewScore5);

        ratingBar.setOnRatingBarChangeListener(new CustomRatingBar.OnRatingChangedListener(){
            @Override
            public void onRatingChanged(int rating) {
                // Only a positive rating shows its label and opens the publish screen with that
                // rating; a rating of 0 does nothing.
                if (rating > 0) {
                    commentHintText.setVisibility(View.VISIBLE);
                    commentHintText.setText(scoreLabels[rating - 1]);
                    PublishCommentActivity.start(getHostActivity(), storyId, rating);
                }
            }
        });

        //布局测量完成的回调，这里获取评分分数的长度
        scoreLengthView.post(new Runnable() {
            @Override
            public void run() {
                // This width becomes the length of a bar at 100 percent. It is read in a posted
                // task because getWidth() returns 0 before the view is laid out.
                scoreLengthWidth = scoreLengthView.getWidth();

                if (headerLoadedListener != null) {
                    headerLoadedListener.onHeaderLoaded();
                }

                LogUtils.error("布局加载完成:viewArticleScoreWidth:" + scoreLengthWidth);
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<WorksCommentBean.PageBean.ItemsBean> createAdapter() {
        commentAdapter = new WorksDetailCommentAdapter(getContext(),false);
        commentAdapter.setDeleteListener(new WorksDetailCommentAdapter.OnCommentDeletedListener() {
            @Override
            public void onDeleted() {
                // After the user's own comment is deleted, brings back the host's comment entry
                // and the rating entry in the header, then asks the host to reload the works
                // detail.
                if (worksActivity != null) {
                    worksActivity.setCommentVisible(true);
                }

                userInfoGroup.setVisibility(View.VISIBLE);

                updateEmptyState();

                // Assumes the host is OthersWorksDetailActivity; any other host makes this cast
                // throw ClassCastException.
                OthersWorksDetailActivity activity = (OthersWorksDetailActivity) getHostActivity();
                if (activity != null) {
                    activity.loadWorksDetail();
                }
            }
        });
        commentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorksCommentBean.PageBean.ItemsBean>() {
            @Override
            public void onItemClick(View view, int position, WorksCommentBean.PageBean.ItemsBean data) {
                selectedPosition = position;
                CommentDetailActivity.start(getActivity(), data, worksDetail);
            }
        });
        // headerView comes from onCreate and must already be set when the adapter is
        // created.
        commentAdapter.addHeaderView(headerView);

        return commentAdapter;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Saved for the callbacks below, which each check it for null before use.
        worksActivity = (OthersWorksDetailActivity) getHostActivity();
    }

    @Override
    protected void loadPage(final int page){
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                        .getService(WorksService.class)
                        .worksCommentList(page,10,storyId)
                        .compose(bindToLifecycle()),
                new BaseObserver<BaseObjectResponse<WorksCommentBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<WorksCommentBean> response) {
                        if (response.getData() != null) {
                            // A page count of 0 is passed as 1, so an empty result still counts as
                            // one finished page.
                            onDataLoaded(response.getData().getPage().getItems(), page, response.getData().getPage().getPageCount() == 0 ? 1 : response.getData().getPage().getPageCount());
                            // Only page 1 triggers loadMyComment, and it runs after onDataLoaded,
                            // so the user's comment is inserted above that page once rather than
                            // once per page.
                            if (page == 1) {
                                loadMyComment();
                            }
                        }
                    }

                    @Override
                    public void onComplete(int code, String msg) {
                        onLoadError();
                    }
                });
    }

    /**
     * 刷新recyclerview和主界面的动作条
     */
    private void loadMyComment(){
        //刷新评论条
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                        .getService(WorksService.class)
                        .worksMeComment(storyId)
                        .compose(bindToLifecycle()),
                new BaseObserver<BaseObjectResponse<WorksCommentBean.PageBean.ItemsBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<WorksCommentBean.PageBean.ItemsBean> response) {
                        // Non-null data means the user has already commented: the rating entry and
                        // the host's comment entry are hidden and the comment goes to index 0.
                        // Null data leaves the header entry as it is and shows the host's entry.
                        if (response.getData() != null) {
                            userInfoGroup.setVisibility(View.GONE);
                            if (worksActivity != null) {
                                worksActivity.setCommentVisible(false);
                            }

                            commentAdapter.getDataList().add(0, response.getData());
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            if (worksActivity != null) {
                                worksActivity.setCommentVisible(true);
                            }
                        }

                        // Runs in both branches so the empty layout reflects the list after any
                        // insert.
                        updateEmptyState();
                    }

                    @Override
                    public void onComplete(int code, String msg) {

                    }
                });
    }

    /**
     * 刷新recyclerview
     */
    private void updateEmptyState() {
        // An empty list turns the background white, stops load-more, shows the empty layout and
        // brings back the rating entry so the user can still comment. Otherwise it sets only the
        // gray background, enables load-more and hides the empty layout.
        if (commentAdapter.getDataList().size() == 0) {
            groupLayout.setBackgroundColor(getResources().getColor(R.color.white));
            setLoadMoreEnabled(false);
            commentEmptyLayout.setVisibility(View.VISIBLE);
            userInfoGroup.setVisibility(View.VISIBLE);
        } else {
            groupLayout.setBackgroundColor(getResources().getColor(R.color.gray_F7F8FA));
            setLoadMoreEnabled(true);
            commentEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 一楼的发表评论
     * @param itemsBean
     */
    public void addComment(WorksCommentBean.PageBean.ItemsBean itemsBean) {
        if (itemsBean == null) {
            return;
        }

        // After a new comment is published, the host's comment entry is hidden and the rating bar
        // is reset to 0 with its label hidden.
        if (worksActivity != null) {
            worksActivity.setCommentVisible(false);
        }

        ratingBar.setRating(0);
        commentHintText.setVisibility(View.GONE);

        // Same top slot loadMyComment uses for the user's own comment.
        commentAdapter.getDataList().add(0, itemsBean);
        commentAdapter.notifyDataSetChanged();
        userInfoGroup.setVisibility(View.GONE);
        updateEmptyState();
    }

    /**
     * 一楼的楼主修改评论回调
     * @param itemsBean
     */
    public void updateFirstComment(WorksCommentBean.PageBean.ItemsBean itemsBean){
        if (itemsBean == null) {
            return;
        }

        // Index 0 must hold the user's own comment, placed there by loadMyComment or addComment;
        // on an empty list remove(0) throws IndexOutOfBoundsException.
        commentAdapter.getDataList().remove(0);
        commentAdapter.getDataList().add(0, itemsBean);
        commentAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * 回复评论的修改回调
     * @param itemsBean
     */
    public void replaceComment(WorksCommentBean.PageBean.ItemsBean itemsBean) {
        if (itemsBean == null) {
            return;
        }

        // Relies on selectedPosition from the last item click still pointing at the same comment;
        // if the list has changed since, a different item is replaced.
        commentAdapter.getDataList().remove(selectedPosition);
        commentAdapter.getDataList().add(selectedPosition, itemsBean);
        commentAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    public void startPublishComment() {
        // Opens the publish screen with rating 0, unlike the rating-bar path, which passes the
        // chosen rating.
        PublishCommentActivity.start(getHostActivity(), storyId, 0);
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }
}
