package com.alvaza.wallet.ui.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.wallet.R;

import razerdp.basepopup.c_2;

public class SelectPicturePop extends c_2 {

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

    public SelectPicturePop(Activity activity) {
        super(activity);
        c(true);
        e(true);
        d(true);
    }

    @Override
    protected Animation a() {
        // Both animations use the same helper with the first two arguments swapped and the same
        // 500 duration.
        return a(1.0F, 0.0F, 500);
    }

    @Override
    protected Animation b() {
        return a(0.0F, 1.0F, 500);
    }

    @Override
    public View c() {
        return t();
    }

    @Override
    public View d() {
        // The layout must contain tv_photo_album, tv_take_pictures and tv_cancel; the binder fails
        // without any of them.
        View view = LayoutInflater.from(s()).inflate(R.layout.popup_select_picture, null);
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void e() {
        super.e();
    }

    @Override
    public View g() {
        return c(R.id.popup_anima);
    }


    @OnClick({R.id.tv_photo_album,R.id.tv_take_pictures,R.id.tv_cancel})
    void onClicks(View v) {
        switch (v.getId()) {

            // Album and camera only notify their listener, doing nothing if none is set; only the
            // cancel entry calls i().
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
                i();
                break;
        }
    }

}
