/*
 * Shows a full-screen prompt with an optional title, a hint text and a confirm button; callers can
 * change the button's label and background through chainable setters. The close icon always
 * dismisses without animation. The confirm button hands control to a ConfirmListener when one is
 * set and otherwise closes the popup the same way. Back press is disabled, so closing comes from
 * these buttons or from the caller's close(). Every setter uses views bound in onCreatePopupView
 * and depends on it having run.
 */
package com.alvaza.wallet.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.wallet.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 提示框
 */
public class HintPopup extends BasePopupWindow {

    @BindView(R.id.rl_parent)
    RelativeLayout mRlParent;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_go)
    TextView mTvGo;
    @BindView(R.id.popup_anima)
    LinearLayout mpopupAnima;
    /**
     * Null until setConfirmListener is called. Because onClicks reads this field at each tap, it
     * can be set or replaced while the popup is showing.
     */
    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Back press is off and the popup fills the screen; getClickToDismissView returns null, so no
     * view is set up to dismiss it on touch.
     */
    public HintPopup(Context context) {
        super(context);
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
        return null;
    }

    @Override
    public View onCreatePopupView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_hint, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @OnClick({R.id.iv_close, R.id.tv_go})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissWithOutAnima();
                break;
            case R.id.tv_go:
                // With a listener set, the popup stays open and the listener decides what follows.
                // Without one, tv_go calls dismissWithOutAnima(), the same as the close icon.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                } else {
                    dismissWithOutAnima();
                }
                break;
        }

    }

    /**
     * Like the other setters, this works only after onCreatePopupView() has bound the views.
     */
    public void setGoBackgroundPink() {
        this.mTvGo.setBackgroundResource(R.drawable.selected_common_button_bg_pink);
    }

    /**
     * Making the title visible here means it appears only once a title has been set.
     */
    public HintPopup setTitle(String title) {
        this.mTvTitle.setVisibility(View.VISIBLE);
        this.mTvTitle.setText(title);
        return this;
    }


    public HintPopup setHint(String hint) {
        this.mTvHint.setText(hint);
        return this;
    }

    public HintPopup setGoText(String text) {
        this.mTvGo.setText(text);
        return this;
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space in the layout, so the other views do not
     * shift.
     */
    public HintPopup hideCloseButton() {
        this.mIvClose.setVisibility(View.INVISIBLE);
        return this;
    }

    /**
     * showPopup and show both just call showPopupWindow.
     */
    public void showPopup() {
        showPopupWindow();
    }

    public void show() {
        showPopupWindow();
    }

    /**
     * Uses dismiss(), with the exit animation, unlike the buttons, which call
     * dismissWithOutAnima().
     */
    public void close() {
        dismiss();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
