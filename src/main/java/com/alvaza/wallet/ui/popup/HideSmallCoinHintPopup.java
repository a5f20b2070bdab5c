/*
 * Shows a full-screen notice about hiding small-value assets. The notice closes without animation
 * when tv_me_know is tapped. Back press and outside touches are both disabled and no
 * click-to-dismiss view is given, so that button is what closes it from the user's side.
 */
package com.alvaza.wallet.ui.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.wallet.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 隐藏小价值资产
 */
public class HideSmallCoinHintPopup extends BasePopupWindow {

    public HideSmallCoinHintPopup(final Activity activity) {
        super(activity);
        setBackPressEnable(false);
        setDismissWhenTouchOutside(false);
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
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_hide_small_hint, null);
        // There are no view fields to fill here; binding only attaches the click listener for
        // tv_me_know.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public void showPopup() {
        showPopupWindow();
    }

    /**
     * The only handled id is tv_me_know, and it closes the popup at once, skipping the exit
     * animation.
     */
    @OnClick({R.id.tv_me_know})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_me_know:
                this.dismissWithOutAnima();
                break;
        }

    }
}
