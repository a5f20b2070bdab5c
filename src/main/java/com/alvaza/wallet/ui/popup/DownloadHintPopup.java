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

import razerdp.basepopup.c_2;

/**
 * 下载提示
 */
public class DownloadHintPopup extends c_2 {


    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    private Activity activity;


    public DownloadHintPopup(final Activity activity) {
        super(activity);
        this.activity = activity;
        c(false);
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
        View view = LayoutInflater.from(s()).inflate(R.layout.popup_download_hint, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View g() {
        return c(R.id.popup_anima);
    }

    @OnClick({R.id.iv_close})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.i();
                break;
        }

    }

    /**
     * ProgressBar clamps the value to its own range. Call only after d() has bound mProgressBar.
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }
}
