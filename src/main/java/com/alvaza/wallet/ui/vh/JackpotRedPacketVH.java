/*
 * Renders one jackpot red-packet row and handles its three tap targets. bindTopic stores the row's
 * topic, chooses between a join action and an open action, starts a countdown measured from the
 * app launch time, and formats the prize total. The click handler then uses that stored topic to
 * open the search screen or to send a join or open request. Both requests take MainActivity from
 * ActivityStack for the loading overlay and the lifecycle binding. Changes to the list are
 * announced by posting RefreshRedPacket on EventBus.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import java.text.DecimalFormat;
import java.util.List;

public class JackpotRedPacketVH extends BaseViewHolder {

    @BindView(R.id.count_down_view)
    CountdownView mCountDownView;
    @BindView(R.id.rl_item_group)
    RelativeLayout mRlItemGroup;
    @BindView(R.id.item_jackpot_red_pack_layout_search_answer)
    LinearLayout mLayoutSearchAnswer;
    @BindView(R.id.tv_jackpot_total)
    TextView mTvJackpotTotal;
    @BindView(R.id.tv_expend_answer_sheet)
    TextView mTvExpendAnswerSheet;
    @BindView(R.id.ll_red_wars)
    LinearLayout mLlRedWars;
    @BindView(R.id.tv_open_red_packet)
    TextView mTvOpenRedPacket;

    /**
     * Set by the latest bindTopic; the click handlers and both request callbacks read its id and
     * per-question seconds from here, so taps assume a bind has already happened.
     */
    private RedPacketBean.AnswerTopicListBean topic;
    /**
     * Shown by the join request for error code 1020; supplied by whoever builds the holder.
     */
    private HintPopup hintPopup;
    /**
     * Shown for codes 1021 and 1022 from the join request and for 1021 and 1029 from the open
     * request.
     */
    private HintPopup errorPopup;


    @Override
    public void bindData(Object object) {
        // The adapter must pass a RedPacketBean.AnswerTopicListBean; any other object fails the
        // cast with ClassCastException.
        bindTopic((RedPacketBean.AnswerTopicListBean) object);
    }

    public View getView() {
        return itemView;
    }


    public JackpotRedPacketVH(ViewGroup parent, View convertView, HintPopup hintPopup, HintPopup errorPopup) {
        super(parent, R.layout.item_jackpot_red_pack, convertView);
        this.hintPopup = hintPopup;
        this.errorPopup = errorPopup;
        // Fields are bound only when convertView is null, meaning a new item view was inflated; a
        // holder built over a recycled convertView gets no ButterKnife binding in this
        // constructor.
        if (convertView == null) {
            ButterKnife.bind(this, itemView);
        }
    }

    public void bindTopic(RedPacketBean.AnswerTopicListBean data) {
        topic = data;
        // Installed on every bind; when the countdown ends it posts RefreshRedPacket so
        // subscribers can reload the list.
        mCountDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                EventBus.getDefault().post(new RefreshRedPacket());
            }
        });
        // A findAnswer of 0 hides the search entry, and any other value shows it.
        mLayoutSearchAnswer.setVisibility(data.getFindAnswer() == 0 ? View.GONE : View.VISIBLE);
        // showState 1 offers joining and labels the card cost, so a cost of 3 gives a label ending
        // in x3; every other state swaps in the open button and a fixed wait message.
        if (data.getShowState() == 1) {
            mTvExpendAnswerSheet.setVisibility(View.VISIBLE);
            mTvExpendAnswerSheet.setText("消耗答题卡x" + data.getCost());
            mLlRedWars.setVisibility(View.VISIBLE);
            mTvOpenRedPacket.setVisibility(View.GONE);
        } else {
            mTvExpendAnswerSheet.setText("答题倒计时结束后才能领取红包");
            mLlRedWars.setVisibility(View.GONE);
            mTvOpenRedPacket.setVisibility(View.VISIBLE);
        }
        // Remaining time is the total minus the elapsed time, where elapsed is now minus the app
        // launch time minus the topic start time; with total 60000, now 10000, launch 1000 and
        // start 2000, elapsed is 7000 and the countdown starts at 53000.
        long time = data.getTotalSeconds() - (System.currentTimeMillis() - App.getLaunchTime() - data.getStartTime());
        startCountdown(time);
        // Values whose text is at most three characters print as they are; longer ones are grouped
        // by thousands, so a bonus of 12345 shows as 12,345.
        String bonusStr = String.valueOf(data.getBonus());
        if (bonusStr.length() <= 3) {
            mTvJackpotTotal.setText(bonusStr);
        } else {
            DecimalFormat df = new DecimalFormat("#,###");
            mTvJackpotTotal.setText(df.format(data.getBonus()));
        }
    }

    public void startCountdown(long time) {
        // A zero or negative remainder stops the view and shows zero instead of starting a
        // countdown.
        if (time > 0) {
            mCountDownView.start(time);
        } else {
            mCountDownView.stop();
            mCountDownView.showZero();
        }
    }

    /**
     * Taps on these three ids reach this method through the ButterKnife binding; the join and open
     * targets disable themselves until a request callback turns them back on, which blocks repeat
     * requests.
     */
    @OnClick({R.id.item_jackpot_red_pack_tv_search_answer, R.id.ll_red_wars, R.id.tv_open_red_packet})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.item_jackpot_red_pack_tv_search_answer:
                MobclickAgent.onEvent(view.getContext(), "search_answer");
                SearcherAnswerActivity.start(view.getContext(), 2, topic.getId());
                break;
            case R.id.ll_red_wars:
                mLlRedWars.setEnabled(false);
                joinRedWars(view);
                break;
            case R.id.tv_open_red_packet:
                mTvOpenRedPacket.setEnabled(false);
                MobclickAgent.onEvent(view.getContext(), "red_packet_get");
                openRedPacket(view);
                break;
        }
    }

    private void joinRedWars(View view) {
        // The cast needs MainActivity to be present in ActivityStack; its bindToLifecycle ties the
        // request to that activity's lifecycle.
        MainActivity activity = (MainActivity) ActivityStack.getInstance()
                .getActivity(MainActivity.class);
        // Each callback calls hideLoading to pair with this call.
        activity.showLoading();
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                        .getService(RedPacketService.class)
                        .redWars(topic.getId())
                        .compose(activity.bindToLifecycle()),
                new BaseObserver<BaseObjectResponse<List<TopicBean>>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<List<TopicBean>> response) {
                        mLlRedWars.setEnabled(true);
                        activity.hideLoading();
                        // A null topic list ends here with only the view and the loading state
                        // restored; otherwise the join is logged, a list refresh is posted, and
                        // the answer screen opens with the returned topics and the topic's
                        // per-question seconds.
                        List<TopicBean> topicList = response.getData();
                        if (topicList != null) {
                            MobclickAgent.onEvent(activity, "red_packet_participant");
                            EventBus.getDefault().post(new RefreshRedPacket()); //刷新红包列表
                            AnswerActivity.start(view.getContext(),
                                    topic.getId(),
                                    topic.getPerSeconds(),
                                    response.getData());
                        }
                    }

                    @Override
                    public void onComplete(int errorCode, String errorMsg) {
                        mLlRedWars.setEnabled(true);
                        activity.hideLoading();
                        // Errors are routed by code: 1020 goes to hintPopup, 1021 and 1022 go to
                        // errorPopup, and anything else becomes a short toast.
                        if (errorCode == 1020) {
                            hintPopup.setHint(errorMsg);
                            hintPopup.showPopup();
                        } else if (errorCode == 1021
                                || errorCode == 1022) {
                            errorPopup.setHint(errorMsg);
                            errorPopup.showPopup();
                        } else {
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                });
    }

    private void openRedPacket(View view) {
        // The same MainActivity requirement and showLoading/hideLoading pairing apply as in the
        // join request.
        MainActivity activity = (MainActivity) ActivityStack.getInstance()
                .getActivity(MainActivity.class);
        activity.showLoading();
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                        .getService(RedPacketService.class)
                        .openRedPacket(topic.getId())
                        .compose(activity.bindToLifecycle()),
                new BaseObserver<BaseObjectResponse<Double>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<Double> data) {
                        mTvOpenRedPacket.setEnabled(true);
                        activity.hideLoading();
                       // The opened amount is passed as text through String.valueOf, so a value of
                       // 1.5 arrives as 1.5.
                       ShareRedPacketActivity.start(
                               getView().getContext(),
                               String.valueOf(data.getData()),
                               "PDC");
                    }

                    @Override
                    public void onComplete(int errorCode, String errorMsg) {
                        // This error path posts a list refresh before anything else, which the
                        // join request's error path does not.
                        EventBus.getDefault().post(new RefreshRedPacket()); //刷新红包列表
                        mTvOpenRedPacket.setEnabled(true);
                        activity.hideLoading();
                        if (errorCode == 1021
                                || errorCode == 1029) {
                            errorPopup.setHint(errorMsg);
                            errorPopup.showPopup();
                        } else {
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                });
    }


    /**
     * Exposes the bound countdown view to code outside the holder.
     */
    public CountdownView getCountDownView() {
        return mCountDownView;
    }
}
