/*
 * Shows one tree red-packet topic per row and runs its two actions against RedPacketService.
 * bindTopic stores the topic and switches between two states: a join button with a card-cost
 * label, or an open button. onClicks disables the tapped view and calls joinTreeWars or
 * openRedPacket. Both requests show the MainActivity loading state, and their callbacks re-enable
 * the view, hide loading and post RefreshRedPacket. Certain error codes go to the two HintPopups
 * passed in through the constructor.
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
import com.alvaza.wallet.model.bean.Bonus;
import com.alvaza.wallet.model.bean.RedPacketBean;
import com.alvaza.wallet.model.bean.TreeTopicBean;
import com.alvaza.wallet.model.user.UserDataSource;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.RedPacketService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.launcher.MainActivity;
import com.alvaza.wallet.ui.activity.redpacket.ShareRedPacketActivity;
import com.alvaza.wallet.ui.activity.redpacket.TreeAnswerActivity;
import com.alvaza.wallet.ui.popup.HintPopup;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class TreeRedPacketVH extends BaseViewHolder {
    @BindView(R.id.tv_red_packet_money)
    TextView mTvRedPacketMoney;
    @BindView(R.id.tv_expend_answer_sheet)
    TextView mTvExpendAnswerSheet;
    @BindView(R.id.ll_red_wars)
    LinearLayout mLlRedWars;
    @BindView(R.id.tv_open_red_packet)
    TextView mTvOpenRedPacket;
    @BindView(R.id.rl_item_group)
    RelativeLayout mRlItemGroup;
    /**
     * Topic from the latest bindTopic; both requests read its id, so bindTopic must run before any
     * click.
     */
    private RedPacketBean.AnswerTopicListBean answerTopic;
    /**
     * Popups supplied by the creator; error callbacks set their hint to the server message and
     * show them.
     */
    private HintPopup answerPopup;
    private HintPopup errorPopup;

    @Override
    public void bindData(Object s) {
        bindTopic((RedPacketBean.AnswerTopicListBean) s);
    }

    /**
     * Exposes itemView; openRedPacket uses it to get a Context for launching the share page.
     */
    public View getItemView() {
        return itemView;
    }


    public TreeRedPacketVH(ViewGroup parent, View convertView, HintPopup answerPopup, HintPopup errorPopup) {
        super(parent, R.layout.item_tree_red_pack, convertView);
        this.answerPopup = answerPopup;
        this.errorPopup = errorPopup;

        // Views are bound only when convertView is null.
        if (convertView == null) {
            ButterKnife.bind(this, itemView);
        }
    }

    public void bindTopic(RedPacketBean.AnswerTopicListBean data) {
        this.answerTopic = data;
        // Show state 1 shows the cost label and join button and hides the open button; any other
        // value does the reverse. With cost 3 the label ends in x3.
        if (data.getShowState() == 1) {
            this.mTvExpendAnswerSheet.setVisibility(View.VISIBLE);
            this.mTvExpendAnswerSheet.setText("消耗答题卡x" + data.getCost());

            this.mLlRedWars.setVisibility(View.VISIBLE);
            this.mTvOpenRedPacket.setVisibility(View.GONE);

        } else {
            this.mTvExpendAnswerSheet.setVisibility(View.GONE);

            this.mLlRedWars.setVisibility(View.GONE);
            this.mTvOpenRedPacket.setVisibility(View.VISIBLE);
        }
        // The amount is set in both branches.
        this.mTvRedPacketMoney.setText(data.getTreeBonus());
    }

    @OnClick({R.id.ll_red_wars, R.id.tv_open_red_packet})
    void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ll_red_wars:
                // Disabling the tapped view blocks a second request until a callback of that
                // request re-enables it.
                mLlRedWars.setEnabled(false);
                joinTreeWars(v.getContext());
                break;

            case R.id.tv_open_red_packet:
                mTvOpenRedPacket.setEnabled(false);
                MobclickAgent.onEvent(v.getContext(), "red_packet_get");
                openRedPacket();
                break;
        }
    }

    /**
     * 参与大树红包的争夺
     *
     * @param context 用于启动答题页
     */
    public void joinTreeWars(final Context context) {
        // Loading and lifecycle binding go through MainActivity fetched from ActivityStack; the
        // cast requires that activity to be on the stack.
        final MainActivity activity = (MainActivity) ActivityStack.getInstance().getActivity(MainActivity.class);
        // The topic is captured now so the answer page opens for the joined topic even if the
        // holder is rebound to another one before the response arrives.
        final RedPacketBean.AnswerTopicListBean joinedTopic = answerTopic;
        activity.showLoading();
        // compose(bindToLifecycle) ties the request to the lifecycle of MainActivity.
        RxRequestHelper.setSubscribeToAndroidMainThread(
                RetrofitCollection.getInstance().getService(RedPacketService.class)
                        .redTreeWars(answerTopic.getId())
                        .compose(activity.bindToLifecycle()),
                new BaseObserver<BaseObjectResponse<TreeTopicBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<TreeTopicBean> response) {
                        mLlRedWars.setEnabled(true);
                        activity.hideLoading();
                        // Without data only the view and the loading state are restored; no page
                        // opens.
                        if (response.getData() != null) {
                            MobclickAgent.onEvent(activity, "red_packet_participant");
                            TreeAnswerActivity.start(context, joinedTopic.getId(), response.getData());
                        }
                    }

                    @Override
                    public void onComplete(int errCode, String msg) {
                        mLlRedWars.setEnabled(true);
                        activity.hideLoading();
                        // Asks listeners to reload red-packet data whatever the error code.
                        EventBus.getDefault().post(new RefreshRedPacket());
                        // Code 1020 shows answerPopup, 1021 and 1022 show errorPopup, and anything
                        // else becomes a short toast of msg.
                        switch (errCode) {
                            case 1020: {
                                answerPopup.setHint(msg);
                                answerPopup.showPopup();
                                break;
                            }

                            case 1021:
                            case 1022: {
                                errorPopup.setHint(msg);
                                errorPopup.showPopup();
                                break;
                            }
                            default: {
                                ToastUtils.showShort(msg);
                            }
                            break;
                        }
                    }
                });
    }


    /**
     * 打开大树答题红包
     */
    public void openRedPacket() {
        // Unlike joinTreeWars, the topic id is read from answerTopic at call time rather than
        // captured.
        final MainActivity activity = (MainActivity) ActivityStack.getInstance().getActivity(MainActivity.class);
        activity.showLoading();
        RxRequestHelper.setSubscribeToAndroidMainThread(
                RetrofitCollection.getInstance().getService(RedPacketService.class)
                        .openTreeRedPacket(answerTopic.getId())
                        .compose(activity.bindToLifecycle()),
                new BaseObserver<BaseObjectResponse<Bonus>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<Bonus> response) {
                        // A successful open posts a refresh, reloads user data from the remote
                        // source, then opens the share page with the returned bonus.
                        EventBus.getDefault().post(new RefreshRedPacket());
                        mTvOpenRedPacket.setEnabled(true);
                        activity.hideLoading();
                        UserDataSource.getInstance().getDataFromRemote(null);
                        ShareRedPacketActivity.start(getItemView().getContext(), response.getData());
                    }

                    @Override
                    public void onComplete(int errCode, String msg) {
                        EventBus.getDefault().post(new RefreshRedPacket());
                        mTvOpenRedPacket.setEnabled(true);
                        activity.hideLoading();
                        // Here 1021 and 1029 go to errorPopup; every other code is toasted.
                        switch (errCode) {
                            case 1021:
                            case 1029:
                                errorPopup.setHint(msg);
                                errorPopup.showPopup();
                                break;
                            default:
                                ToastUtils.showShort(msg);
                                break;
                        }
                    }
                });


    }
}
