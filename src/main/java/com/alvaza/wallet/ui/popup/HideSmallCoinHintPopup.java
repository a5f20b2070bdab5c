package com.alvaza.wallet.ui.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.wallet.R;

import razerdp.basepopup.c_2;

/**
 * 隐藏小价值资产
 */
public class HideSmallCoinHintPopup extends c_2 {

    public HideSmallCoinHintPopup(final Activity activity) {
        super(activity);
        c(false);
        e(false);
        d(true);
    }

    @Override
    protected Animation a() {
        return z();
    }

    @Override
    protected Animation b() {
        return f(false);
    }

    @Override
    public View c() {
        return null;
    }

    @Override
    public View d() {
        View view = LayoutInflater.from(s()).inflate(R.layout.popup_hide_small_hint, null);
        // No fields are bound here, but bind is still needed to attach the tv_me_know click
        // handler.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View g() {
        return c(R.id.popup_anima);
    }

    @OnClick({R.id.tv_me_know})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_me_know:
                this.i();
                break;
        }

    }
}
