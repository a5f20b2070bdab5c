/*
 * Shows a reward popup with a row of bonus items and one go button. showBonuses rebuilds the row
 * from a TaskModel, and the go button either calls the listener or closes the popup. The back key
 * is disabled and there is no click-to-dismiss area, so tv_go and the BasePopupWindow dismiss
 * calls are the only ways out. Bound views are used by setGoText and showBonuses, so these must
 * run after onCreatePopupView.
 */
package com.alvaza.wallet.ui.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.wallet.R;
import com.alvaza.wallet.model.TaskModel;

import razerdp.basepopup.BasePopupWindow;

/**
 * 领取奖励弹窗：列出任务或消息的奖励
 */
public class ReceiveAwardPopup extends BasePopupWindow {

    @BindView(R.id.ll_bonus)
    LinearLayout mLlBonus;
    @BindView(R.id.tv_go)
    TextView mTvGo;

    private OnGoClickListener goListener;

    public ReceiveAwardPopup(Activity activity) {
        super(activity);
        // The back key cannot close this popup.
        setBackPressEnable(false);
        setPopupWindowFullScreen(true);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    protected Animation initExitAnimation() {
        return getDefaultScaleAnimation(false);
    }

    @Override
    public View getClickToDismissView() {
        // Returning null gives the popup no tap-outside area to dismiss it.
        return null;
    }

    @Override
    public View onCreatePopupView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_receive_award, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @OnClick({R.id.tv_go})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_go:
                // With a listener set, the listener decides what follows; without one, tv_go
                // closes the popup.
                if (goListener != null) {
                    goListener.onGoClick();
                } else {
                    dismissWithOutAnima();
                }
                break;
        }
    }

    /**
     * Unlike setGoText, this returns void, so it cannot be chained.
     */
    public void setGoListener(OnGoClickListener goListener) {
        this.goListener = goListener;
    }

    public ReceiveAwardPopup setGoText(String text) {
        this.mTvGo.setText(text);
        return this;
    }

    /**
     * Lists the task's bonuses the way the task list shows them: one bonus amount, or the amount
     * times the rounds completed but not yet received.
     */
    public void showBonuses(TaskModel task) {
        // The old rows are cleared first, so calling this again replaces the bonus list rather
        // than adding to it.
        mLlBonus.removeAllViews();
        // If the task has no bonus list, the row stays empty.
        if (task.getBonus() == null) {
            return;
        }
        for (TaskModel.Bonus bonus : task.getBonus()) {
            View view = View.inflate(getContext(), R.layout.layout_task_bonus, null);
            ImageView icon = (ImageView) view.findViewById(R.id.layout_bonus_iv_reward);
            TextView rewardCount = (TextView) view.findViewById(R.id.layout_bonus_tv_reward_count);
            // Type 0 gets one icon, type 1 gets a second, and every other type gets a third.
            if (bonus.getType() == 0) {
                icon.setImageResource(R.drawable.ic_rule_digger);
            } else if (bonus.getType() == 1) {
                icon.setImageResource(R.drawable.answer_sheet);
            } else {
                icon.setImageResource(R.drawable.icon_pdc2);
            }
            // For example, with completes 3 and receives 1, rounds is 2, so a bonus amount of 5
            // shows " + 10". When rounds is 0, the plain amount " + 5" is shown.
            int rounds = task.getCompletes() - task.getReceives();
            rewardCount.setText(" + " + (rounds == 0 ? bonus.getAmount() : bonus.getAmount() * rounds));
            mLlBonus.addView(view);
        }
    }

    public interface OnGoClickListener {
        void onGoClick();
    }
}
