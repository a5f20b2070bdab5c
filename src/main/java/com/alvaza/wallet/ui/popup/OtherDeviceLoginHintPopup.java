package com.alvaza.wallet.ui.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.wallet.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 账号在其他设备登录的提示
 */
public class OtherDeviceLoginHintPopup extends BasePopupWindow {

    @BindView(R.id.tv_hint)
    TextView mTvHint;

    private OnConfirmListener confirmListener;

    public OtherDeviceLoginHintPopup(Activity activity) {
        super(activity);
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
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_other_device_login_hint, null);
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
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                } else {
                    dismissWithOutAnima();
                }
                break;
        }
    }

    public OtherDeviceLoginHintPopup setHint(String hint) {
        this.mTvHint.setText(hint);
        return this;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
