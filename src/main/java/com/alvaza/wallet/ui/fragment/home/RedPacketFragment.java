/*
 * Drives the red-packet quiz tab: it asks the server how long until the next round, then counts
 * down to it, shows that no start time is set, or, when the answer is zero, loads the plaza with
 * the user's answer cards and topic list. Replies update the card label in both the page and the
 * list header, the stored gold coin and loose change, and the app-wide server time offset. A
 * handler timer marks the data as stale after 15000 ms so the tab reloads when it next becomes
 * visible, and a second timer repeats the time query when the plaza sends no list. EventBus
 * events, pull-to-refresh and the end of the main countdown all restart the time query, and
 * initViews must run before any of them because they use the views and popups it creates.
 */
package com.alvaza.wallet.ui.fragment.home;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.LogUtils;
import com.alvaza.common.view.widget.countdownview.CountdownConfig;
import com.alvaza.common.view.widget.countdownview.CountdownView;
import com.alvaza.wallet.App;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.RedPacketAdapter;
import com.alvaza.wallet.event.RefreshRedPacket;
import com.alvaza.wallet.event.ShareEvent;
import com.alvaza.wallet.model.bean.RedPacketBean;
import com.alvaza.wallet.model.bean.RedPacketBean.AnswerTopicListBean;
import com.alvaza.wallet.model.user.UserDataSource;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.RedPacketService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.ExplainActivity;
import com.alvaza.wallet.ui.activity.redpacket.RedPacketExplainActivity;
import com.alvaza.wallet.ui.fragment.base.BaseFragment;
import com.alvaza.wallet.ui.popup.HintPopup;
import com.alvaza.wallet.ui.popup.SharePopup;
import com.alvaza.wallet.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketFragment extends BaseFragment {
    @BindView(R.id.red_packet_iv_ad)
    ImageView ivAd;
    @BindView(R.id.red_pacekt_tv_newact_tips)
    TextView tvNewActTips;
    @BindView(R.id.tv_answer_sheet_number)
    TextView mTvAnswerSheetNumber;
    @BindView(R.id.rl_top_title)
    RelativeLayout mTopTitle;
    @BindView(R.id.rl_no_act)
    RelativeLayout mRlNoAct;
    @BindView(R.id.rl_have_red_packet)
    RelativeLayout mRlHaveRedPacket;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_pdc_explain)
    ImageView mIvPdcExplain;
    @BindView(R.id.red_packet_countdownview)
    CountdownView mNewCountDownView;
    @BindView(R.id.act_hint_finish_countdown_view)
    CountdownView mActHintFinishDownView;
    /**
     * Card-count label inside the list header; it is created in createHeadView rather than bound,
     * so it exists only after setupViews has run.
     */
    private TextView headAnswerSheetNumber;


    /**
     * The same list instance is handed to the adapter and refilled in place by loadRedPacketPlaza;
     * its size also decides whether the no-start-time state may be shown.
     */
    private List<AnswerTopicListBean> topicList;
    private RedPacketAdapter topicAdapter;

    private SharePopup sharePopup;
    private HintPopup hintPopup;

    /**
     * Last known card count, first read from UserInfoManager and then replaced by each plaza
     * reply.
     */
    private int goldCoin;

    /**
     * Set in onViewCreated so that setUserVisibleHint, which can be called before the view exists,
     * reloads only once the views are bound.
     */
    private boolean viewCreated;

    /**
     * Sets refreshDue once 15000 ms have passed; it is created in initViews before the first
     * loadAnswerTimeDifference, which removes and reposts it.
     */
    private Runnable refreshTask;

    /**
     * True once 15000 ms have passed since the last time query; each query clears it at its start.
     */
    private boolean refreshDue;

    /**
     * Asks the time again, 15000 ms after a plaza reply without a list.
     */
    private final Runnable timeQueryTask = this::loadAnswerTimeDifference;

    public static RedPacketFragment newInstance() {
        return new RedPacketFragment();
    }

    /**
     * Reloads only when the tab turns visible, the view exists and the last query is at least
     * 15000 ms old; switching back after 20 s reloads, while switching back after 5 s does not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated && refreshDue) {
            loadAnswerTimeDifference();
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    /**
     * tv_invite_friend here and the header's invite text both build the same invite bitmap and
     * show the share popup; the two help icons open different explanation screens.
     */
    @OnClick({R.id.iv_pdc_explain, R.id.iv_question_mark, R.id.tv_invite_friend})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_friend:
                sharePopup.setShareImage(ShareUtils.createInviteBitmap(R.layout.view_share_picture));
                sharePopup.showPopup();
                break;
            case R.id.iv_question_mark:
                RedPacketExplainActivity.start(getContext());
                break;
            case R.id.iv_pdc_explain:
                ExplainActivity.startWithType(getContext(), 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_red_packet;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // When this countdown reaches zero, the hint popup built in initPopups appears; the plaza
        // reply starts it so that it ends 30 s before the first topic ends.
        mActHintFinishDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                hintPopup.showPopup();
            }
        });
        // The check skips a second registration if initViews runs again for the same instance,
        // which EventBus would otherwise reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        refreshTask = () -> refreshDue = true;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivAd.getLayoutParams();
        if (layoutParams != null) {
            // Keeps a 360:160 ratio to the screen width; a 1080-pixel-wide screen gives 1080 / 360
            // * 160 = 480.
            layoutParams.height = (int) (AppUtils.getScreenWidth() / (float) 360 * 160);
            ivAd.requestLayout();
        }
        adjustTitleBarHeight(mTopTitle);
        // The order matters: setupViews creates the header label and the adapter, initPopups
        // creates the popups, and only then does the first query write to the label.
        setupViews();
        initPopups();
        loadAnswerTimeDifference();
    }

    private void setupViews() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.black_23242A));
        goldCoin = UserInfoManager.getGoldCoin();

        String text = "剩余答题卡：" + String.valueOf(goldCoin);
        mTvAnswerSheetNumber.setText(text);

        topicList = new ArrayList<>();

        View headView = createHeadView();
        // The adapter receives topicList itself, so later clears and adds in loadRedPacketPlaza
        // work on the list it shows.
        topicAdapter = new RedPacketAdapter(getHostActivity(), topicList);
        topicAdapter.addHeaderView(headView);
        // When the countdown to the next round ends, the time query runs again to learn whether
        // the round is open.
        mNewCountDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                loadAnswerTimeDifference();
            }
        });
        CountdownConfig countdownConfig = new CountdownConfig.Builder()
                .setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DIN Condensed Bold_0.ttf"))
                .build();
        mNewCountDownView.applyConfig(countdownConfig);

        // Pull-to-refresh reloads only while the red-packet guidance is not showing.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (!UserInfoManager.isShowRedPacketGuidance()) {
                loadAnswerTimeDifference();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(topicAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }

    private View createHeadView() {
        View headView = View.inflate(getContext(), R.layout.view_red_act_head, null);
        ImageView ivHeadBg = (ImageView) headView.findViewById(R.id.iv_head_bg);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeadBg.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = (int) (AppUtils.getScreenWidth() / (float) 360 * 160);
            ivHeadBg.requestLayout();
        }
        headAnswerSheetNumber = (TextView) headView.findViewById(R.id.tv_head_answer_sheet_number);
        TextView tvInvite = (TextView) headView.findViewById(R.id.tv_head_invite_friend);
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopup.setShareImage(ShareUtils.createInviteBitmap(R.layout.view_share_picture));
                sharePopup.showPopup();
            }
        });
        return headView;
    }

    /**
     * Each call restarts the 15 s staleness timer, refreshes both card labels from
     * UserInfoManager, then asks for the time difference, whose reply reaches updateCountdown on
     * the main thread.
     */
    private void loadAnswerTimeDifference() {
        refreshDue = false;
        // Removing first keeps only one pending refreshTask, so repeated calls restart the 15 s
        // window instead of stacking timers.
        getHandler().removeCallbacks(refreshTask);
        getHandler().postDelayed(refreshTask, 15000);
        String text = "剩余答题卡：" + String.valueOf(UserInfoManager.getGoldCoin());
        mTvAnswerSheetNumber.setText(text);
        headAnswerSheetNumber.setText(text);
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance(
        ).getService(RedPacketService.class).answerTimeDifference(), new BaseObserver<BaseObjectResponse<Long>>() {
            @Override
            public void onSuccess(BaseObjectResponse<Long> o) {
                stopRefreshing();
                // A value goes straight to updateCountdown, where zero opens the plaza and any
                // other value selects a waiting state.
                if (o.getData() != null) {
                    updateCountdown(o.getData());
                } else {
                    // A missing value with topics already listed leaves the page unchanged; only
                    // an empty list switches to the no-start-time state.
                    if (topicList.size() == 0) {
                        //约定值 -1 没下次开始时间
                        updateCountdown(-1);
                    }
                }
            }

            @Override
            public void onComplete(int code, String msg) {
                // onComplete also ends the spinner and shows the no-start-time state only when no
                // topics are listed.
                stopRefreshing();
                if (topicList.size() == 0) {
                    updateCountdown(-1);
                }
            }
        });
    }

    /**
     * The null check covers replies that arrive after the bindings were cleared.
     */
    private void stopRefreshing() {
        hideLoading();
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Picks one of three states from the server value: 0 means the round is open, -1 means there
     * is no next start time, and anything else goes to the countdown; 0 shows the red-packet area
     * and loads the plaza, while 5000 hides it and starts the countdown with 5000.
     */
    private void updateCountdown(long time) {

        if (time == 0) {
            mRlNoAct.setVisibility(View.GONE);
            mRlHaveRedPacket.setVisibility(View.VISIBLE);
            mIvPdcExplain.setVisibility(View.VISIBLE);
            loadRedPacketPlaza();
            //约定值 -1 没下次开始时间
        } else if (time == -1) {
            mIvPdcExplain.setVisibility(View.GONE);
            mRlHaveRedPacket.setVisibility(View.GONE);
            mRlNoAct.setVisibility(View.VISIBLE);
            tvNewActTips.setText("下次开始时间未定");
            // The -1 state only recolors the countdown and does not start it.
            CountdownConfig countdownConfig = new CountdownConfig.Builder()
                    .setTextColor(Color.parseColor("#DEDEDF"))
                    .build();
            mNewCountDownView.applyConfig(countdownConfig);
        } else {
            mIvPdcExplain.setVisibility(View.GONE);
            mRlNoAct.setVisibility(View.VISIBLE);
            mRlHaveRedPacket.setVisibility(View.GONE);
            CountdownConfig countdownConfig = new CountdownConfig.Builder()
                    .setTextColor(Color.parseColor("#FEC16F"))
                    .build();
            mNewCountDownView.applyConfig(countdownConfig);
            mNewCountDownView.start(time);
            tvNewActTips.setText("距离下次开启还剩");
        }
    }

    /**
     * Loads the plaza on the main thread; the reply sets the server time offset and card count,
     * stores both through UserDataSource, fills topicList and starts the end hint.
     */
    private void loadRedPacketPlaza() {
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance(
        ).getService(RedPacketService.class).getRedPacketPlaza(),
                new BaseObserver<BaseObjectResponse<RedPacketBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<RedPacketBean> o) {
                        stopRefreshing();
                        // Returns early when onDestroy has nulled the adapter or when unbinding
                        // has cleared the label.
                        if (topicAdapter == null || mTvAnswerSheetNumber == null) {
                            return;
                        }
                        if (o.getData() != null) {
                            LogUtils.error("和服务器时间差：" + (System.currentTimeMillis() - o.getData().getServerTime()));
                            // The offset is local time minus server time plus 1000 ms; a local
                            // time of 60000 and a server time of 50000 give 60000 - 51000 = 9000.
                            App.setServerTimeOffset(System.currentTimeMillis() - (o.getData().getServerTime() + 1000L));
                            goldCoin = o.getData().getGoldCoin();
                            String text = "剩余答题卡：" + String.valueOf(goldCoin);
                            mTvAnswerSheetNumber.setText(text);
                            headAnswerSheetNumber.setText(text);
                            UserDataSource.getInstance().updateGoldCoin(goldCoin);
                            UserDataSource.getInstance().updateLooseChange(o.getData().getLooseChange());
                            // A missing list goes back to the time query 15 s later and leaves the
                            // current list in place.
                            if (o.getData().getAnswerTopicList() == null) {
                                getHandler().removeCallbacks(timeQueryTask);
                                getHandler().postDelayed(timeQueryTask, 15000);
                            } else {
                                LogUtils.error("数据长度：" + o.getData().getAnswerTopicList().size());
                                // Topics of type 2 take priority: if any are present only they are
                                // shown, and otherwise all the others are; types [1, 2, 3] show
                                // only the type 2 item, while [1, 3] show both.
                                topicList.clear();
                                for (AnswerTopicListBean bean : o.getData().getAnswerTopicList()) {
                                    if (bean.getType() == 2) {
                                        topicList.add(bean);
                                        topicAdapter.setData(topicList);
                                    }
                                }
                                if (topicList.size() == 0) {
                                    for (AnswerTopicListBean bean : o.getData().getAnswerTopicList()) {
                                        if (bean.getType() != 2) {
                                            topicList.add(bean);
                                            topicAdapter.setData(topicList);
                                        }
                                    }
                                }
                            }


                            // Uses the first item only: its endTime minus 30 s minus the adjusted
                            // server time, so the hint shows 30 s before the end. For example,
                            // endTime 100000 and server time 50000 give 100000 - 30000 - 51000 = 19000.
                            if (topicList.size() > 0) {
                                mActHintFinishDownView.start(topicList.get(0).getEndTime() - 30 * 1000L - (o.getData().getServerTime() + 1000L));
                            }

                        }
                    }

                    @Override
                    public void onComplete(int code, String msg) {
                        stopRefreshing();
                    }
                });

    }

    /**
     * A RefreshRedPacket event posted anywhere restarts the time query on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRedPacketList(RefreshRedPacket event) {
        loadAnswerTimeDifference();
    }

    /**
     * A ShareEvent closes the share popup and any loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareResult(ShareEvent event) {
        sharePopup.dismiss();
        hideLoading();
    }

    /**
     * The share popup's callback rebuilds the invite bitmap and shares it with type 1; the hint
     * popup only closes itself on confirm.
     */
    private void initPopups() {
        sharePopup = new SharePopup(getActivity());
        sharePopup.setCallback(new Runnable() {
            @Override
            public void run() {
                ShareUtils.shareImageByType(ShareUtils.createInviteBitmap(R.layout.view_share_picture), 1);
            }
        });

        hintPopup = new HintPopup(getActivity());
        hintPopup.setHint("本期红包问答活动还有30秒结束，请尽快领取奖励").setGoText("确认");
        hintPopup.setConfirmListener(new HintPopup.ConfirmListener() {
            @Override
            public void onConfirm() {
                hintPopup.close();
            }
        });
    }


    /**
     * Unregisters from EventBus, stops and resets the countdown, closes the adapter's popups and
     * removes both pending handler tasks so none of them run against a destroyed fragment; nulling
     * topicAdapter makes late plaza replies return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mNewCountDownView != null) {
            mNewCountDownView.stop();
            mNewCountDownView.reset();
        }
        topicAdapter.closePopups();
        topicAdapter = null;
        getHandler().removeCallbacks(refreshTask);
        getHandler().removeCallbacks(timeQueryTask);
    }
}
