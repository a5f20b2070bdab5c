/*
 * Shows a password dialog that back presses and outside touches cannot close; it reports the
 * confirm button to a PasswordSureListener. onCreate sets style and non-cancelable mode,
 * onCreateView sets the window background, inflates the layout and binds clicks, onStart turns off
 * dimming, and onDestroyView unbinds. With no listener set, a confirm tap does nothing.
 */
package com.alvaza.wallet.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvaza.wallet.R;

public class InputPasswordDialog extends DialogFragment {
    public void setSureListener(PasswordSureListener sureListener) {
        this.sureListener = sureListener;
    }

    Unbinder unbinder;

    private PasswordSureListener sureListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, android.R.style.Theme_Holo_Light);
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() must return a non-null object whose getWindow() is non-null here, or this throws.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With dimAmount 0 the dim flag darkens nothing, so the shading comes from the translucent
        // background set in onCreateView.
        lp.dimAmount = 0.f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parsed color is black with alpha 0x80, so the area outside the content is shaded at
        // about half opacity.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        View view = inflater.inflate(R.layout.dialog_input_password, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({  R.id.tv_cancel, R.id.tv_sure })
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Unlike cancel, sure does not call dismiss(), so any closing is left to the listener.
            case R.id.tv_sure:
                if(null != sureListener){
                    sureListener.onSure();
                }
                break;
            default:
                break;
        }
    }


public  interface PasswordSureListener{
    void onSure();
}
}
