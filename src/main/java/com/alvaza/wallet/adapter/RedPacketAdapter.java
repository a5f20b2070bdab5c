/*
 * Shows red-packet rows in a RecyclerView, choosing one of four holder classes from each bean's
 * type. Two HintPopup dialogs are built once in the constructor and handed to every holder, so all
 * rows share them and closePopups shuts both. Jackpot rows run a countdown that attaching a row
 * starts through applyFullSpan and detaching stops through stopCountdown. Data indexes are adapter
 * positions minus the header count.
 */
package com.alvaza.wallet.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.App;
import com.alvaza.wallet.model.bean.RedPacketBean;
import com.alvaza.wallet.ui.activity.find.MissionActivity;
import com.alvaza.wallet.ui.popup.HintPopup;
import com.alvaza.wallet.ui.vh.JackpotRedPacketVH;
import com.alvaza.wallet.ui.vh.OrdinaryRedPacketVH;
import com.alvaza.wallet.ui.vh.RacingRedPacketVH;
import com.alvaza.wallet.ui.vh.TreeRedPacketVH;

import java.util.List;

public class RedPacketAdapter extends BaseRecyclerAdapter {

    private OrdinaryRedPacketVH ordinaryVh;

    /**
     * 卡片不足提示框
     */
    private HintPopup cardHintPopup;
    private HintPopup confirmPopup;

    public RedPacketAdapter(Activity context, List<RedPacketBean.AnswerTopicListBean> data) {
        super(context, data);
        cardHintPopup = new HintPopup(context);
        // Pressing the go button of the card-shortage popup closes it first and then opens
        // MissionActivity.
        cardHintPopup.setTitle("答题卡数量不足")
                .setHint("做任务可以获得更多答题卡！")
                .setGoText("立即前往")
                .setConfirmListener(new HintPopup.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        cardHintPopup.close();
                        MissionActivity.start(context);
                    }
                });

        confirmPopup = new HintPopup(context);
        // The confirmation popup shows no close button, and its confirm button only dismisses it.
        confirmPopup.hideCloseButton()
                .setGoText("确认")
                .setConfirmListener(new HintPopup.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        confirmPopup.dismiss();
                    }
                });
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Routing through stopCountdown still runs the base class's detach handling, because
        // stopCountdown calls super.onViewDetachedFromWindow itself.
        stopCountdown((BaseViewHolder) holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Each time a jackpot row reattaches, applyFullSpan restarts its countdown from the
        // server's time.
        applyFullSpan((BaseViewHolder) holder);
    }

    @Override
    protected BaseViewHolder<RedPacketBean.AnswerTopicListBean> createItemViewHolder(ViewGroup parent, int viewType, View view) {
        // View types come from the bean's getType(): 1 is jackpot, 2 is racing, 3 is tree, and any
        // other value gets an ordinary holder.
        switch (viewType) {
            case 1: //大奖
                return new JackpotRedPacketVH(parent, view, cardHintPopup, confirmPopup);

            case 2: //竞速
                return new RacingRedPacketVH(parent, view, cardHintPopup, confirmPopup);

            case 3://  树
                return new TreeRedPacketVH(parent, view, cardHintPopup, confirmPopup);

        }
        //普通
        ordinaryVh = new OrdinaryRedPacketVH(parent, view, cardHintPopup, confirmPopup);
        return ordinaryVh;
    }

    @Override
    public void applyFullSpan(BaseViewHolder holder) {
        // The base span handling runs for every holder first; only jackpot rows then get a
        // countdown.
        super.applyFullSpan(holder);
        if (holder instanceof JackpotRedPacketVH) {
            int position = holder.getAdapterPosition();
            JackpotRedPacketVH vh = (JackpotRedPacketVH) holder;
            RedPacketBean.AnswerTopicListBean bean = (RedPacketBean.AnswerTopicListBean) getDataList().get(position - getHeaderCount());
            // The remaining value is getTotalSeconds() minus the time since getStartTime(), on the
            // server's clock (App.getLaunchTime() holds the phone's lead), as the holder's bind
            // counts it. For example, 60000 with 10000 elapsed passes 50000.
            vh.startCountdown(bean.getTotalSeconds() - (System.currentTimeMillis() - App.getLaunchTime() - bean.getStartTime()));
        }
    }

    public void stopCountdown(BaseViewHolder<RedPacketBean.AnswerTopicListBean> holder) {
        // This calls the base detach handling directly; calling this class's
        // onViewDetachedFromWindow here would loop back into stopCountdown.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof JackpotRedPacketVH) {
            ((JackpotRedPacketVH) holder).getCountDownView().stop();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header, footer and loading rows have no bean, so they keep the base class's types; data
        // rows read the bean at position minus header count, e.g. position 3 with one header reads
        // index 2.
        if (!isHeaderPosition(position) && !isFooterPosition(position) && !isLoadingPosition(position)) {

            int type = ((RedPacketBean.AnswerTopicListBean) getDataList().get(position - getHeaderCount())).getType();
            return type;

        }
        return super.getItemViewType(position);
    }

    /**
     * Both popups live as long as the adapter rather than any single row, so they are closed here
     * and not when rows detach.
     */
    public void closePopups() {
        cardHintPopup.close();
        confirmPopup.close();
    }

}
