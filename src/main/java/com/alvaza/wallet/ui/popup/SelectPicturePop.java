/*
 * Slides a full-screen picture-source sheet up from the bottom and reports the user's choice
 * through one of two independent listeners, album or camera. Callers set the listeners and then
 * call show(). Taps on the three entries arrive through onClicks, which tells them apart by view
 * id.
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

public class SelectPicturePop extends BasePopupWindow {

    /**
     * Null until setAlbumListener is called; a null listener makes the album entry do nothing.
     */
    private AlbumListener albumListener;

    public void setAlbumListener(AlbumListener albumListener) {
        this.albumListener = albumListener;
    }


    public interface AlbumListener {
        void onAlbumSelected();
    }

    private CameraListener cameraListener;

    public void setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }


    public interface CameraListener {
        void onCameraSelected();
    }

    /**
     * Back press and outside touches close the popup, which covers the full screen.
     */
    public SelectPicturePop(Activity activity) {
        super(activity);
        setBackPressEnable(true);
        setDismissWhenTouchOutside(true);
        setPopupWindowFullScreen(true);
    }

    @Override
    protected Animation initShowAnimation() {
        // Translates from an offset of 1.0 to 0.0 over 500 ms. The exit runs 0.0 to 1.0, so the
        // sheet leaves along the same path it came in.
        return getTranslateVerticalAnimation(1.0F, 0.0F, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0.0F, 1.0F, 500);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_select_picture, null);
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void showPopupWindow() {
        // Only delegates to BasePopupWindow; show() is a shorter alias for it.
        super.showPopupWindow();
    }

    public void show() {
        showPopupWindow();
    }

    @Override
    public View initAnimaView() {
        // Returns the popup_anima view as the target of the show and exit animations.
        return findViewById(R.id.popup_anima);
    }


    @OnClick({R.id.tv_photo_album,R.id.tv_take_pictures,R.id.tv_cancel})
    void onClicks(View v) {
        switch (v.getId()) {

            // Album and camera only notify their listener, doing nothing if none is set; only the
            // cancel entry calls dismissWithOutAnima().
            case R.id.tv_photo_album:
                if (null != albumListener) {
                    albumListener.onAlbumSelected();
                }
                break;
            case R.id.tv_take_pictures:
                if (null != cameraListener) {
                    cameraListener.onCameraSelected();
                }
                break;
            case R.id.tv_cancel:
                dismissWithOutAnima();
                break;
        }
    }

}
