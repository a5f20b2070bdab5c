/*
 * Shows another user's work. The page has a cover header with name, author, counts and score, a
 * collect toggle, a read button, and a two-tab pager of the author's other works and the comments.
 * onInitData starts the collect-status and detail requests, sizes the cover and pager, and sets up
 * a top bar that fades in with scrolling. The detail response fills the header and caches
 * worksDetail, worksName and the cover bitmap, which sharing and reading reuse. It also
 * coordinates with the comment fragment's header callback to hand that fragment the detail. OK
 * results from comment screens reload the detail and update the comment list by request code.
 */
package com.alvaza.wallet.ui.activity.works;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.LogUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.common.view.widget.ListenerMoveScrollView;
import com.alvaza.common.view.widget.NavigationStrip;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.CollectBean;
import com.alvaza.wallet.model.bean.WorksCommentBean;
import com.alvaza.wallet.model.bean.WorksContentUrlBean;
import com.alvaza.wallet.model.bean.WorksDetailBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.fragment.works.AuthorOtherWorksFragment;
import com.alvaza.wallet.ui.fragment.works.StoryCommentFragment;
import com.alvaza.wallet.ui.popup.SharePopup;
import com.alvaza.wallet.util.DeviceInfo;
import com.alvaza.wallet.view.widget.TopCommonBar;

/**
 * 别人的作品详情
 */
public class OthersWorksDetailActivity extends BaseTopBarActivity {

    @BindView(R.id.scroll_view)
    ListenerMoveScrollView mScrollView;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_works_name)
    TextView tvWorksName;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.civ_head_icon)
    de.hdodenhof.circleimageview.CircleImageView civHeadIcon;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_read_people_number)
    TextView tvReadPeopleNumber;
    @BindView(R.id.tv_score_number)
    TextView tvScoreNumber;
    @BindView(R.id.strip_tab)
    NavigationStrip mStripTab;
    @BindView(R.id.tv_works_tag)
    TextView tvWorksTag;
    @BindView(R.id.iv_if_collect)
    ImageView ivIfCollect;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rl_tab_group)
    RelativeLayout rlTabGroup;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * Scroll offset in pixels past which the scroll view is told it is at the bottom. It is set
     * once the cover has been laid out.
     */
    private int scrollThreshold;
    private AuthorOtherWorksFragment detailFragment;
    private StoryCommentFragment commentFragment;
    private WorksDetailBean worksDetail;
    private String storyId, authorId, worksName;
    /**
     * Last collect state from the server. A value of 1 shows the filled heart and makes a tap
     * cancel. Any other value, including the initial 0 before checkCollectStatus answers, makes a
     * tap collect.
     */
    private int collectStatus;
    /**
     * Cover kept from Glide so the share popup can attach it. It is null until the cover load
     * delivers.
     */
    private Bitmap coverBitmap;
    /**
     * Screen height as last seen by the cover's layout listener. updateViewPagerHeight sizes the
     * pager from this value.
     */
    private float lastScreenHeight;

    /**
     * authorId selects whose other works fill tab 0. storyId is used by every request on this
     * page.
     */
    public static void start(Context context, String storyId, String authorId) {
        Intent starter = new Intent(context, OthersWorksDetailActivity.class);
        starter.putExtra("storyId", storyId);
        starter.putExtra("authorId", authorId);
        context.startActivity(starter);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        storyId = intent.getStringExtra("storyId");
        authorId = intent.getStringExtra("authorId");
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        checkCollectStatus();

        // The cast requires the cover's parent to be a LinearLayout. The pager's layout params are
        // cast the same way in updateViewPagerHeight.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
        // The cover keeps a 360:230 width-to-height ratio. For example, a 1080 px wide screen
        // gives a 1080 * 230 / 360 = 690 px tall cover.
        layoutParams.height = (int) (AppUtils.getScreenWidth() * 230f / 360f);
        ivCover.requestLayout();
        // The pager height is recomputed only when the screen height differs from the last value
        // seen, so ordinary relayouts do not resize it again.
        ivCover.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (lastScreenHeight != AppUtils.getScreenHeight()) {
                    lastScreenHeight = AppUtils.getScreenHeight();
                    updateViewPagerHeight();
                }
            }
        });

        setupTopBar();
        setupScrollListener();
        // The detail request starts before setupViewPager creates the fragments its callback uses.
        // This relies on the response arriving on the main thread after onInitData returns.
        loadWorksDetail();
        setupViewPager();
        ivCover.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, when getHeight() reports the applied cover height. For
                // example, a 690 px cover, 76dp = 228 px at density 3 and a 72 px status bar give
                // a threshold of 846.
                scrollThreshold = ivCover.getHeight() + AppUtils.dp2px(76f) - AppUtils.getStatusBarHeight();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateViewPagerHeight();
    }

    private void updateViewPagerHeight() {
        // Posted to the main handler rather than run inline, so both onResume and the layout
        // listener apply the size on a later main-thread pass.
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Both conditions must hold for the extra height: the manufacturer string must
                // match exactly, and the global setting must be nonzero. A missing setting reads
                // as 0.
                boolean isFillNavigationBarActive = DeviceInfo.getManufacturer().equals("Xiaomi") &&
                        Settings.Global.getInt(getContentResolver(), "force_fsg_nav_bar", 0) != 0;

                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
                // The pager fills the screen minus 84dp and the status bar. For example, height
                // 1920, 84dp = 252 px at density 3, and a 72 px status bar give 1596 px; this
                // branch adds the navigation bar height to that.
                if (isFillNavigationBarActive) {
                    layoutParams.height = (int) (lastScreenHeight + AppUtils.getNavBarHeight() -
                            (AppUtils.dp2px(84f) + AppUtils.getStatusBarHeight()));
                } else {
                    layoutParams.height = (int)
                            (lastScreenHeight - (AppUtils.dp2px(84f) + AppUtils.getStatusBarHeight()));
                }
                mViewPager.requestLayout();
            }
        });
    }

    private void setupTopBar() {
        // The bar starts fully transparent, and the scroll listener raises its alpha.
        topBar.setAlpha(0f);
        setPinkTheme();
        topBar.setIvRightRes(R.drawable.icon_share_white_btn);
        topBar.setRightIvClickListener(new TopCommonBar.OnRightIconClickListener() {
            @Override
            public void onRightIconClick() {
                SharePopup sharePopup = new SharePopup(OthersWorksDetailActivity.this);
                sharePopup.setShareType(1);
                // Before the detail arrives, the popup opens without share data. Even after it
                // arrives, coverBitmap can still be null if the cover has not finished loading.
                if (worksDetail != null) {
                    sharePopup.setShareData("http://update.works.example/worksInfo/index.html?storyId=" + worksDetail.getUuid(),
                            worksDetail.getName(),
                            worksDetail.getIntroduction(), coverBitmap);
                    LogUtils.error("http://update.works.example/worksInfo/index.html?storyId=" + worksDetail.getUuid());
                }
                sharePopup.showPopupWindow();
            }
        });
    }

    private void setupScrollListener() {
        mScrollView.setOnScrollListener(new ListenerMoveScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int scrollY, int oldScrollY) {
                // Tells the scroll view whether the scroll offset has passed scrollThreshold, i.e.
                // the cover plus header area.
                mScrollView.setIsScrollBottom(scrollY >= scrollThreshold);

                // Alpha grows linearly with scroll, reaching 1 after 100dp. The title switches
                // from empty to worksName once alpha reaches 0.5, i.e. after 50dp of scroll.
                float alpha = scrollY / AppUtils.dp2pxFloat(100f);
                if (alpha >= 0.5) {
                    topBar.setTitle(worksName);
                } else {
                    topBar.setTitle("");
                }
                topBar.setAlpha(alpha);
            }
        });
    }

    /**
     * Whichever finishes second, the comment header or the detail response, hands worksDetail to
     * commentFragment. pageReady records the header and detailLoaded records the hand-off made
     * from the response.
     */
    private boolean pageReady, detailLoaded;

    private void setupViewPager() {
        // The length of titles drives the adapter count, the tab strip count and the offscreen
        // page limit, so all three stay in step.
        final String[] titles = new String[]{"详情", "评论"};

        // Tab 0 ("详情") shows detailFragment, an AuthorOtherWorksFragment. Tab 1 ("评论") shows
        // commentFragment, a StoryCommentFragment.
        detailFragment = AuthorOtherWorksFragment.newInstance(authorId, storyId);
        commentFragment = StoryCommentFragment.newInstance(storyId);
        // When the header reports before the response, worksDetail is null and nothing happens
        // here. When it reports after a response that skipped the hand-off, it passes the detail.
        // detailLoaded stops a second hand-off if the response already made one.
        commentFragment.setHeaderLoadedListener(() -> {
            pageReady = true;
            if (!detailLoaded && worksDetail != null) {
                commentFragment.setWorksDetail(worksDetail);
            }
        });

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                switch (position) {
                    case 0:
                        return detailFragment;
                    case 1:
                        return commentFragment;
                    default:
                        // Only positions 0 and 1 are requested, because getCount() returns 2.
                        return detailFragment;
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 2 keeps the views of both tab pages alive once they are created.
        mViewPager.setOffscreenPageLimit(titles.length);
        mStripTab.setTabCount(titles.length);
        // The strip is itself a page change listener, so it follows swipes alongside the tab
        // layout.
        mViewPager.addOnPageChangeListener(mStripTab);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The comment icon is always hidden on the details tab. On the comments tab it is
                // shown only while showComment is true.
                if (position == 0) {
                    ivComment.setVisibility(View.GONE);
                } else if (showComment) {
                    ivComment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.tv_read, R.id.iv_if_collect, R.id.iv_comment})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_read:
                openContentReader();
                break;
            case R.id.iv_if_collect:
                if (collectStatus == 1) {
                    cancelCollect();
                } else {
                    collectWorks();
                }
                break;
            case R.id.iv_comment:
                commentFragment.startPublishComment();
                break;
        }
    }

    private boolean showComment = true;

    /**
     * Stores the flag for later tab switches, and applies it at once only when the comments tab is
     * current.
     */
    public void setCommentVisible(boolean isVisible) {
        this.showComment = isVisible;
        if (mViewPager.getCurrentItem() == 1) {
            ivComment.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获取内容阅读链接
     */
    private void openContentReader() {
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                        .getService(WorksService.class)
                        .getStoryContent(storyId),
                new BaseObserver<BaseObjectResponse<WorksContentUrlBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<WorksContentUrlBean> response) {
                        // Both the URL and worksDetail are needed, because the reader is also
                        // given the introduction and cover. If the detail has not loaded yet, a
                        // successful response opens nothing.
                        if (response.getData() != null && worksDetail != null) {
                            ReadOrEditActivity.start(OthersWorksDetailActivity.this, storyId,
                                    response.getData().getUrl(), worksName
                                    , worksDetail.getIntroduction(), worksDetail.getCover());
                        }
                    }

                    @Override
                    public void onComplete(int errorCode, String errorMessage) {
                        ToastUtils.showShort(errorMessage);
                    }
                });
    }

    /**
     * 作品详情
     */
    public void loadWorksDetail() {
        // showLoading here is paired with hideLoading in both callbacks below.
        showLoading();
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .storyDetail(storyId)
                .compose(bindToLifecycle()), new BaseObserver<BaseObjectResponse<WorksDetailBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<WorksDetailBean> response) {
                hideLoading();
                // worksDetail is replaced on every load, including the reloads triggered from
                // onActivityResult.
                worksDetail = response.getData();
                if (worksDetail != null) {
                    // The detail is handed off here only if the comment header is already loaded;
                    // otherwise the header callback does it. pageReady stays true, so every later
                    // reload hands the new detail over again.
                    if (pageReady) {
                        detailLoaded = true;
                        commentFragment.setWorksDetail(worksDetail);
                    }
                    // This name is what the scroll listener shows in the top bar and what the
                    // reader is given.
                    worksName = worksDetail.getName();
                    detailFragment.setDescription(worksDetail.getIntroduction());
                    // The cover is loaded as a Bitmap into a SimpleTarget, so the same bitmap both
                    // fills the cover and is kept for sharing.
                    Glide.with(getContext()).load(worksDetail.getCover()).asBitmap().
                            placeholder(R.drawable.default_head_icon).into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                            ivCover.setImageBitmap(resource);
                            coverBitmap = resource;
                        }


                    });
                    Glide.with(OthersWorksDetailActivity.this).load(worksDetail.getAuthorIcon())
                            .placeholder(R.drawable.default_head_icon)
                            .into(civHeadIcon);
                    tvCommentNumber.setText(String.valueOf(worksDetail.getEvaluations()));
                    tvWorksName.setText(worksName);
                    tvWorksTag.setText(worksDetail.getTag());
                    tvAuthorName.setText("作者：" + worksDetail.getAuthorNickname());
                    tvReadPeopleNumber.setText(worksDetail.getViews() + "人读过");
                    tvScoreNumber.setText(worksDetail.getScore());
                }
            }

            @Override
            public void onComplete(int errorCode, String errorMessage) {
                hideLoading();
            }
        });
    }

    /**
     * 查询用户是否收藏了该作品
     */
    private void checkCollectStatus() {
        // This request shows no loading indicator. A response without data leaves collectStatus
        // and the heart unchanged.
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                        .getService(WorksService.class)
                        .checkIfCollect(storyId)
                        .compose(bindToLifecycle()),
                new BaseObserver<BaseObjectResponse<CollectBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<CollectBean> response) {
                        if (response.getData() != null) {
                            setCollectStatus(response.getData().getIsFavorite());
                        }
                    }

                    @Override
                    public void onComplete(int errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * 设置作品收藏状态
     */
    public void setCollectStatus(int isCollect) {
        collectStatus = isCollect;
        ivIfCollect.setImageResource(collectStatus == 1 ? R.drawable.icon_collect_pink_heart :
                R.drawable.icon_no_collect_pink_heart);
    }

    /**
     * 收藏作品
     */
    private void collectWorks() {
        showLoading();
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                        .getService(WorksService.class)
                        .collectWorks(storyId)
                        .compose(bindToLifecycle()),
                new BaseObserver<BaseObjectResponse<CollectBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<CollectBean> response) {
                        hideLoading();
                        // The success notice is a toast built from an inflated view carrying the
                        // tip text, not a plain text toast.
                        View successView = View.inflate(getContext(), R.layout.view_identity_success,
                                null);
                        TextView tvTips = (TextView) successView.findViewById(R.id.view_identity_success_tv_tips);
                        tvTips.setText("收藏成功");
                        ToastUtils.showView(successView);
                        if (response.getData() != null) {
                            // The heart follows the isFavorite value the server returns, not a
                            // local flip of collectStatus.
                            setCollectStatus(response.getData().getIsFavorite());
                        }
                    }

                    @Override
                    public void onComplete(int errorCode, String errorMessage) {
                        hideLoading();
                        ToastUtils.showShort(errorMessage);
                    }
                });
    }

    /**
     * 取消收藏作品
     */
    private void cancelCollect() {
        showLoading();
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                        .getService(WorksService.class)
                        .cancelCollect(0, storyId)
                        .compose(bindToLifecycle()),
                new BaseObserver<BaseObjectResponse<CollectBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<CollectBean> response) {
                        hideLoading();
                        ToastUtils.showShort("已取消收藏");
                        if (response.getData() != null) {
                            setCollectStatus(response.getData().getIsFavorite());
                        }
                    }

                    @Override
                    public void onComplete(int errorCode, String errorMessage) {
                        hideLoading();
                        ToastUtils.showShort(errorMessage);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the whole detail, which refreshes counts such as the comment
        // number. The returned comment is then routed by request code: 1 adds it, 2 updates the
        // first comment, and 3 replaces a comment. Any other code only reloads.
        if (resultCode == RESULT_OK) {
            loadWorksDetail();

            WorksCommentBean.PageBean.ItemsBean item = (WorksCommentBean.PageBean.ItemsBean) data.getSerializableExtra("comment");
            if (requestCode == 1) {
                commentFragment.addComment(item);
            } else if (requestCode == 2) {
                commentFragment.updateFirstComment(item);
            } else if (requestCode == 3) {
                commentFragment.replaceComment(item);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (coverBitmap != null) {
            coverBitmap = null;
        }
    }

    @Override
    protected String getTopBarTitle() {
        // The title starts empty, and the scroll listener sets worksName once the bar is at least
        // half opaque.
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_others_works_detail;
    }
}
