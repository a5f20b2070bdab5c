/*
 * Shows a full-screen download notice whose progress bar callers advance through setProgress. The
 * back key does not close it, and the close icon dismisses it without the exit animation.
 * onCreatePopupView binds the progress bar, so setProgress depends on it having run.
 */
package com.alvaza.wallet.ui.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.wallet.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 下载提示
 */
public class DownloadHintPopup extends BasePopupWindow {


    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    private Activity activity;


    /**
     * Full screen with back press disabled, and getClickToDismissView returns null, so closing is
     * left to the close icon or to callers.
     */
    public DownloadHintPopup(final Activity activity) {
        super(activity);
        this.activity = activity;
        setBackPressEnable(false);
        setPopupWindowFullScreen(true);
    }

    /**
     * Scales in on show and scales back out on exit; initAnimaView names popup_anima as the view
     * these animations apply to.
     */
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
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_download_hint, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @OnClick({R.id.iv_close})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismissWithOutAnima();
                break;
        }

    }

    /**
     * ProgressBar clamps the value to its own range. Call only after onCreatePopupView() has bound mProgressBar.
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }
}
