/*
 * Shows a two-button confirmation popup with a close icon, a title, a hint, an optional "don't ask
 * again" checkbox and a countdown. The chained setters fill the bound views and set the listeners,
 * so they can run only after onCreatePopupView has bound those views. The back key is disabled and
 * there is no click-to-dismiss area, so the popup closes only through its buttons, a listener's
 * own dismiss call, or the hide and dismiss methods.
 */
package com.alvaza.wallet.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.common.view.widget.CountDownView;
import com.alvaza.wallet.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 确认弹窗：退出答题及删除、撤回、清理等二次确认
 */
public class QuitAnswerPopup extends BasePopupWindow {

    @BindView(R.id.count_down_view)
    CountDownView mCountDownView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.cb_no_hint)
    CheckBox mCbNoHint;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_affirm)
    TextView mTvAffirm;

    /**
     * Each of these listeners may be null; in that case the matching button falls back to
     * dismissWithOutAnima.
     */
    private OnAffirmListener affirmListener;
    private OnCancelListener cancelListener;
    private OnCloseListener closeListener;

    public QuitAnswerPopup(Context context) {
        super(context);
        // The back key cannot close the popup, so the user has to choose one of the buttons.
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
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_quit_answer, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @OnClick({R.id.iv_close, R.id.tv_cancel, R.id.tv_affirm})
    void onClicks(View view) {
        // With a listener set, the popup stays open and the listener decides what follows;
        // without one, the button only closes the popup.
        switch (view.getId()) {
            case R.id.iv_close:
                if (closeListener != null) {
                    closeListener.onClose();
                } else {
                    dismissWithOutAnima();
                }
                break;
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                } else {
                    dismissWithOutAnima();
                }
                break;
            case R.id.tv_affirm:
                if (affirmListener != null) {
                    affirmListener.onAffirm();
                } else {
                    dismissWithOutAnima();
                }
                break;
        }
    }

    public QuitAnswerPopup setTitle(String title) {
        // The title becomes visible only through this setter.
        this.mTvTitle.setVisibility(View.VISIBLE);
        this.mTvTitle.setText(title);
        return this;
    }

    public QuitAnswerPopup setHint(String hint) {
        this.mTvHint.setText(hint);
        return this;
    }

    /**
     * This is another name for setHint; both write to the same tv_hint view.
     */
    public QuitAnswerPopup setContent(String content) {
        return setHint(content);
    }

    public QuitAnswerPopup setAffirmText(String text) {
        this.mTvAffirm.setText(text);
        return this;
    }

    public QuitAnswerPopup setCancelText(String text) {
        this.mTvCancel.setText(text);
        return this;
    }

    public QuitAnswerPopup setAffirmListener(OnAffirmListener affirmListener) {
        this.affirmListener = affirmListener;
        return this;
    }

    /**
     * This is another name for setAffirmListener, and setOnCancelListener below works the same
     * way.
     */
    public QuitAnswerPopup setOnAffirmListener(OnAffirmListener affirmListener) {
        return setAffirmListener(affirmListener);
    }

    public QuitAnswerPopup setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public QuitAnswerPopup setOnCancelListener(OnCancelListener cancelListener) {
        return setCancelListener(cancelListener);
    }

    public QuitAnswerPopup setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    /**
     * Gives the cancel button the accent colour and the affirm button the plain one.
     */
    public void highlightCancel() {
        mTvCancel.setTextColor(Color.parseColor("#F9627D"));
        mTvAffirm.setTextColor(Color.parseColor("#AAAAAB"));
    }

    /**
     * Shows the "don't ask again" box, read back through isChecked().
     */
    public void showCheckMode() {
        mCbNoHint.setVisibility(View.VISIBLE);
    }

    public boolean isChecked() {
        // This reads the checkbox even if showCheckMode was never called; the box then keeps
        // whatever state it has while hidden.
        return mCbNoHint.isChecked();
    }

    /**
     * This only hides the countdown view; it does not stop the countdown, which needs
     * stopCountDown.
     */
    public void hideCountDown() {
        mCountDownView.setVisibility(View.GONE);
    }

    public void startCountDownFrom(int seconds) {
        mCountDownView.startCountdown(seconds);
    }

    public void stopCountDown() {
        mCountDownView.stopCountdown();
    }

    /**
     * show and showPopup do the same thing.
     */
    public void show() {
        showPopupWindow();
    }

    public void showPopup() {
        showPopupWindow();
    }

    /**
     * hidePopup and dismissPopup close the popup with the exit animation, while dismissImmediately
     * closes it without one.
     */
    public void hidePopup() {
        dismiss();
    }

    public void dismissPopup() {
        dismiss();
    }

    public void dismissImmediately() {
        dismissWithOutAnima();
    }

    /**
     * When one of these listeners is set, its button no longer closes the popup, so the listener
     * must call hidePopup, dismissPopup or dismissImmediately itself.
     */
    public interface OnAffirmListener {
        void onAffirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnCloseListener {
        void onClose();
    }
}
