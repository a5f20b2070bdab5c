/*
 * Shows one racing red-packet row and handles its three buttons. bindData casts the item and hands
 * it to showAnswerTopic, which sets the buttons from the topic's show state and starts a countdown
 * from its timing. Clicks go through onClicks. The join and open buttons disable themselves, show
 * MainActivity's loading view and send a RedPacketService request bound to MainActivity's
 * lifecycle; when it returns, they re-enable the button and route the result to a popup, a toast
 * or a new screen. The topic bound last, held in answerTopic, supplies the id for every click. The
 * end of the countdown and several results post RefreshRedPacket on EventBus so that a subscriber
 * can reload.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.common.util.ActivityStack;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.common.view.widget.countdownview.CountdownView;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.App;
import com.alvaza.wallet.R;
import com.alvaza.wallet.event.RefreshRedPacket;
import com.alvaza.wallet.model.bean.RedPacketBean;
import com.alvaza.wallet.model.bean.TopicBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.RedPacketService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.launcher.MainActivity;
import com.alvaza.wallet.ui.activity.redpacket.AnswerActivity;
import com.alvaza.wallet.ui.activity.redpacket.SearcherAnswerActivity;
import com.alvaza.wallet.ui.activity.redpacket.ShareRedPacketActivity;
import com.alvaza.wallet.ui.popup.HintPopup;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 竞速红包类型
 *
 */
public class RacingRedPacketVH extends BaseViewHolder {


    @BindView(R.id.count_down_view)
    CountdownView mCountDownView;

    @BindView(R.id.tv_expend_answer_sheet)
    TextView mTvExpendAnswerSheet;
    //红包战争
    @BindView(R.id.tv_red_wars)
    TextView mTvRedWars;
    @BindView(R.id.tv_open_red_packet)
    TextView mTvOpenRedPacket;

    @BindView(R.id.tv_top_2)
    TextView mTvTop2;
    @BindView(R.id.tv_top_1)
    TextView mTvTop1;
    @BindView(R.id.tv_top_3)
    TextView mTvTop3;

    /**
     * Shown by joinRedWars for status 1020. Only the public constructor sets it; the protected
     * constructor leaves it null.
     */
    private HintPopup hintPopup;
    /**
     * Shown for status 1021 or 1022 after a join, and for status 1021 or 1029 after an open.
     */
    private HintPopup redWarsHintPopup;

    /**
     * Set on every bind. The click handlers read the id and timing of the topic bound last.
     */
    private RedPacketBean.AnswerTopicListBean answerTopic;

    @Override
    public void bindData(Object data) {
        showAnswerTopic((RedPacketBean.AnswerTopicListBean) data);
    }

    public View getItemView() {
        return itemView;
    }


    public void showAnswerTopic(RedPacketBean.AnswerTopicListBean answerTopic) {
        this.answerTopic = answerTopic;
        // The listener is replaced on every bind, so each view keeps a single listener. When the
        // countdown ends, it posts a refresh instead of changing the row itself.
        mCountDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                EventBus.getDefault().post(new RefreshRedPacket());
            }
        });
        // Show state 1 shows the cost text and the join button and hides the open button. Any
        // other state shows a waiting message and the open button instead.
        if (answerTopic.getShowState() == 1) {
            mTvExpendAnswerSheet.setVisibility(View.VISIBLE);
            mTvExpendAnswerSheet.setText("消耗答题卡x" + answerTopic.getCost());
            mTvRedWars.setVisibility(View.VISIBLE);
            mTvOpenRedPacket.setVisibility(View.GONE);

        } else {
            mTvExpendAnswerSheet.setText("答题倒计时结束后才能领取红包");
            mTvRedWars.setVisibility(View.GONE);
            mTvOpenRedPacket.setVisibility(View.VISIBLE);
        }

        // Remaining time is total minus the time elapsed since the start, measured against
        // App.getLaunchTime. For example, totalSeconds 60000, now minus launch time 100000 and
        // startTime 70000 give an elapsed time of 30000, so 30000 is left.
        long countDown = (answerTopic.getTotalSeconds() - (System.currentTimeMillis() - App
                .getLaunchTime() - answerTopic.getStartTime()));
        startCountdown(countDown);
    }


    /**
     * A value of zero or less stops any countdown left from a topic bound earlier and shows zero;
     * a positive value starts counting from it.
     */
    public void startCountdown(long countDownTime) {
        if (countDownTime > 0) {
            mCountDownView.start(countDownTime);
        } else {
            mCountDownView.stop();
            mCountDownView.showZero();
        }
    }

    @OnClick({R.id.item_jackpot_red_pack_tv_search_answer, R.id.tv_open_red_packet, R.id.tv_red_wars})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.item_jackpot_red_pack_tv_search_answer:
                MobclickAgent.onEvent(view.getContext(), "search_answer");
                SearcherAnswerActivity.start(view.getContext(), 2, answerTopic.getId());
                break;
            case R.id.tv_red_wars:
                // 参与红包战争
                mTvRedWars.setEnabled(false);
                // The button was disabled just above so that repeated taps cannot send a second
                // join while one is pending. Both callbacks enable it again.
                joinRedWars(view);
                break;
            case R.id.tv_open_red_packet:
                mTvOpenRedPacket.setEnabled(false);
                MobclickAgent.onEvent(view.getContext(), "red_packet_get");
                openRedPacket(view);
                break;

        }
    }


    /**
     * Asks the server to join the red-packet war for the current topic, then refreshes the list
     * and opens the answer screen with the returned topics. The method requires MainActivity to be
     * in ActivityStack, because its loading view and lifecycle are used.
     */
    private void joinRedWars(View view) {
        MainActivity mMainActivity = (MainActivity) ActivityStack.getInstance().getActivity(MainActivity.class);
        // The topic is captured now, so the success callback opens the topic that was tapped even
        // if the holder has been bound to another item since.
        final RedPacketBean.AnswerTopicListBean joinedTopic = answerTopic;
        mMainActivity.showLoading();
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(RedPacketService
                .class).redWars(answerTopic.getId()).compose(mMainActivity.bindToLifecycle()), new BaseObserver<BaseObjectResponse<List<TopicBean>>>() {

            @Override
            public void onSuccess(BaseObjectResponse<List<TopicBean>> response) {
                mTvRedWars.setEnabled(true);
                mMainActivity.hideLoading();
                // With null data, the button is enabled again and the loading view hidden, but
                // nothing else happens.
                if (response.getData() != null) {
                    MobclickAgent.onEvent(mMainActivity, "red_packet_participant");
                    // 更新红包页面
                    EventBus.getDefault().post(new RefreshRedPacket());
                    AnswerActivity.start(view.getContext(), joinedTopic.getId(), joinedTopic.getPerSeconds(), response.getData());
                }
            }

            @Override
            public void onComplete(int status, String message) {
                mTvRedWars.setEnabled(true);
                mMainActivity.hideLoading();
                // Status 1020 uses the first popup, 1021 and 1022 use the second, and every other
                // status shows the message as a short toast.
                if (status == 1020) {
                    hintPopup.setHint(message);
                    hintPopup.show();
                } else if (status == 1021
                        || status == 1022) {
                    redWarsHintPopup.setHint(message);
                    redWarsHintPopup.show();
                } else {
                    ToastUtils.showShort(message);
                }
            }
        });
    }


    /**
     * Asks the server to open the current topic's red packet and, on success, opens the share
     * screen with the returned amount. Like joinRedWars, it requires MainActivity to be in
     * ActivityStack.
     */
    private void openRedPacket(View view) {
        MainActivity mMainActivity = (MainActivity) ActivityStack.getInstance().getActivity(MainActivity.class);
        mMainActivity.showLoading();
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(RedPacketService
                .class).openRedPacket(answerTopic.getId()).compose(mMainActivity.bindToLifecycle()), new BaseObserver<BaseObjectResponse<Double>>() {

            @Override
            public void onSuccess(BaseObjectResponse<Double> response) {
                mTvOpenRedPacket.setEnabled(true);
                mMainActivity.hideLoading();
                // The Double is turned into text with String.valueOf, so 1.5 becomes "1.5". A null
                // value becomes "null".
                ShareRedPacketActivity.start(getItemView().getContext(), String.valueOf(response.getData()),
                        "PDC");
            }

            @Override
            public void onComplete(int status, String message) {
                // The refresh is posted first, whatever the status, before the button and the
                // loading state are restored.
                EventBus.getDefault().post(new RefreshRedPacket());
                mTvOpenRedPacket.setEnabled(true);
                mMainActivity.hideLoading();
                // Statuses 1021 and 1029 use the second popup; any other status shows a toast.
                if (status == 1021
                        || status == 1029) {
                    redWarsHintPopup.setHint(message);
                    redWarsHintPopup.show();
                } else {
                    ToastUtils.showShort(message);
                }
            }
        });
    }

    /**
     * Passes a null parent, layout 0 and a null view. No views are bound and both popups stay
     * null.
     */
    protected RacingRedPacketVH() {
        super(null, 0, null);
    }

    /**
     * The row of a racing (type 2) red packet; the adapter hands in its two shared popups.
     */
    public RacingRedPacketVH(ViewGroup parent, View convertView, HintPopup hintPopup, HintPopup redWarsHintPopup) {
        // Inflation of the racing layout, or reuse of convertView, is decided by BaseViewHolder.
        super(parent, R.layout.item_racing_red_pack, convertView);
        this.hintPopup = hintPopup;
        this.redWarsHintPopup = redWarsHintPopup;
        // Views are bound only when no convertView is passed.
        if (convertView == null) {
            ButterKnife.bind(this, itemView);
        }
    }
}
