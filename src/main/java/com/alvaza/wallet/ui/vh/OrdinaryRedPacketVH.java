/*
 * Renders one ordinary red-packet row, showing the packet count, the amount, and either a join or
 * an open action, and sends the matching request when the row is tapped. bindTopic stores the
 * topic that the click handler later reads. joinRedWars and openRedPacket each take MainActivity
 * from ActivityStack for the loading overlay and the lifecycle binding, re-enable the tapped view
 * in both callbacks, and announce list changes with EventBus RefreshRedPacket events. A successful
 * join sends the topic's card cost with its event, and a successful open requests a remote reload
 * of user data before the share screen opens.
 */
package com.alvaza.wallet.ui.vh;

import android.content.Context;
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
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.event.RefreshRedPacket;
import com.alvaza.wallet.model.bean.RedPacketBean;
import com.alvaza.wallet.model.bean.TopicBean;
import com.alvaza.wallet.model.user.UserDataSource;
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
 * 普通类型的红包
 */
public class OrdinaryRedPacketVH extends BaseViewHolder {

    @BindView(R.id.rl_item_group)
    RelativeLayout mRlItemGroup;
    @BindView(R.id.tv_red_packet_number)
    TextView mTvRedPacketNumber;
    @BindView(R.id.tv_red_packet_money)
    TextView mTvRedPacketMoney;
    @BindView(R.id.tv_expend_answer_sheet)
    TextView mTvExpendAnswerSheet;
    @BindView(R.id.ll_red_wars)
    LinearLayout mLlRedWars;
    @BindView(R.id.tv_open_red_packet)
    TextView mTvOpenRedPacket;
    @BindView(R.id.item_ordinary_red_pack_layout_search_answer)
    LinearLayout layoutSearchAnswer;
    /**
     * Set by bindTopic and read when the row is tapped; joinRedWars copies it before its request
     * so that a later rebind cannot change what the callbacks use.
     */
    private RedPacketBean.AnswerTopicListBean topic;
    private HintPopup hintPopup;
    /**
     * errorPopup takes codes 1021 and 1022 from joining and codes 1021 and 1029 from opening;
     * hintPopup takes 1020 from joining.
     */
    private HintPopup errorPopup;

    @Override
    public void bindData(Object o) {
        // Any object other than an AnswerTopicListBean fails this cast with ClassCastException.
        bindTopic((RedPacketBean.AnswerTopicListBean) o);
    }

    public View getView() {
        return itemView;
    }


    public OrdinaryRedPacketVH(ViewGroup parent, View convertView, HintPopup hintPopup, HintPopup errorPopup) {
        super(parent, R.layout.item_ordinary_red_pack, convertView);
        this.hintPopup = hintPopup;
        this.errorPopup = errorPopup;
        // Fields are bound only when a fresh view was inflated, that is, when convertView is null;
        // a recycled convertView gets no binding from this constructor.
        if (convertView == null) {
            ButterKnife.bind(this, itemView);
        }

    }


    public void bindTopic(RedPacketBean.AnswerTopicListBean data) {
        topic = data;
        // A findAnswer of 0 hides the search entry, and any other value shows it.
        layoutSearchAnswer.setVisibility(data.getFindAnswer() == 0 ? View.GONE : View.VISIBLE);
        // showState 1 shows the join row with its card cost, so a cost of 2 gives a label ending
        // in x2; any other state hides the cost text and the join row and shows only the open
        // button.
        if (data.getShowState() == 1) {
            mTvExpendAnswerSheet.setVisibility(View.VISIBLE);
            mTvExpendAnswerSheet.setText("消耗答题卡x" + data.getCost());
            mLlRedWars.setVisibility(View.VISIBLE);
            mTvOpenRedPacket.setVisibility(View.GONE);
        } else {
            mTvExpendAnswerSheet.setVisibility(View.GONE);
            mLlRedWars.setVisibility(View.GONE);
            mTvOpenRedPacket.setVisibility(View.VISIBLE);
        }
        // The stock follows a fixed label, so a stock of 5 ends the text with 5.
        mTvRedPacketNumber.setText("红包数量：" + data.getBonusStock());
        // Concatenating with an empty string uses the default string conversion, so no thousands
        // grouping is applied here.
        mTvRedPacketMoney.setText(data.getBonus() + "");

    }

    /**
     * Taps on these three ids arrive through the ButterKnife binding.
     */
    @OnClick({R.id.item_ordinary_red_pack_tv_search_answer, R.id.ll_red_wars, R.id.tv_open_red_packet})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.item_ordinary_red_pack_tv_search_answer:
                MobclickAgent.onEvent(view.getContext(),"search_answer");
                SearcherAnswerActivity.start(view.getContext(), 2,topic.getId());
                break;
            case R.id.ll_red_wars:
                // The view stays disabled until a join callback re-enables it, so a second tap
                // cannot send a second request in the meantime.
                mLlRedWars.setEnabled(false);
                joinRedWars(view.getContext());
                break;
            case R.id.tv_open_red_packet:
                mTvOpenRedPacket.setEnabled(false);
                MobclickAgent.onEvent(view.getContext(),"red_packet_get");
                openRedPacket();
                break;
        }
    }


    /**
     * 参与红包大战
     */
    public void joinRedWars(Context context) {
        // Needs MainActivity in the stack. Its lifecycle bounds the request, and its hideLoading
        // in each callback pairs with showLoading here.
        MainActivity activity = (MainActivity) ActivityStack.getInstance()
                .getActivity(MainActivity.class);
        // Captured at tap time so the callbacks open the answer screen and report the cost for the
        // topic actually joined, even if this holder is rebound to another topic before the
        // response arrives.
        final RedPacketBean.AnswerTopicListBean joinedTopic = topic;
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
                        // With null data, only the view and the loading state are restored;
                        // otherwise the join is logged, a refresh carrying the joined topic's cost
                        // is posted, and the answer screen opens.
                        List<TopicBean> topicList = response.getData();
                        if (topicList != null) {
                            MobclickAgent.onEvent(activity, "red_packet_participant");
                            EventBus.getDefault().post(new RefreshRedPacket(joinedTopic.getCost())); //刷新红包列表
                            AnswerActivity.start(context,
                                    joinedTopic.getId(),
                                    joinedTopic.getPerSeconds(),
                                    response.getData());
                        }
                    }

                    @Override
                    public void onComplete(int errorCode, String errorMsg) {
                        mLlRedWars.setEnabled(true);
                        activity.hideLoading();
                        // Every error path posts a plain refresh and then routes by code: 1020
                        // goes to hintPopup, 1021 or 1022 goes to errorPopup, and other codes
                        // become a toast.
                        EventBus.getDefault().post(new RefreshRedPacket()); //刷新红包列表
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

    /**
     * 打开红包
     */
    public void openRedPacket() {
        // Needs MainActivity in ActivityStack for the loading overlay and the lifecycle binding;
        // each callback hides the overlay shown here.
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
                        // Asks UserDataSource for a remote reload, passing null, before the share
                        // screen opens with the amount as text.
                        UserDataSource.getInstance().getDataFromRemote(null);

                        ShareRedPacketActivity.start(
                                getView().getContext(),
                                String.valueOf(data.getData()),
                                "PDC");
                    }

                    @Override
                    public void onComplete(int errorCode, String errorMsg) {
                        // The error path refreshes the list first; then codes 1021 and 1029 go to
                        // errorPopup and other codes become a toast.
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

}
