/*
 * Offers a list of strings in an EasyPickerView inside a popup that slides up from the bottom. The
 * caller must set the list and the listener before showing it. Confirming passes the centred
 * string to the listener and then closes the popup; cancel, the back key or a touch outside close
 * it without a callback.
 */
package com.alvaza.wallet.ui.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.common.view.widget.EasyPickerView;
import com.alvaza.wallet.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 滚轮选择弹窗：从一列文字中选一项
 */
public class PickerPopup extends BasePopupWindow {

    @BindView(R.id.picker_view)
    EasyPickerView mPickerView;
    @BindView(R.id.tv_affirm)
    TextView mTvAffirm;

    private List<String> data;
    private OnPickListener onPickListener;

    /**
     * The back key and any touch outside the content close the popup; full-screen mode lets the
     * outside area cover the screen.
     */
    public PickerPopup(Activity activity) {
        super(activity);
        setBackPressEnable(true);
        setDismissWhenTouchOutside(true);
        setPopupWindowFullScreen(true);
    }

    @Override
    protected Animation initShowAnimation() {
        // Animates from a vertical offset of 1.0 to 0.0 over 500 ms; the exit animation runs the
        // same path in reverse.
        return getTranslateVerticalAnimation(1.0F, 0.0F, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0.0F, 1.0F, 500);
    }

    @Override
    public View getClickToDismissView() {
        // The whole popup view is the dismiss area.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        // Views are bound here, so setData and setAffirmColor work only once this method has run.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_picker, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_affirm})
    void onClicks(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismissWithOutAnima();
                break;
            case R.id.tv_affirm:
                // The centred row is handed to the listener, then the popup closes.
                if (onPickListener != null && data != null && !data.isEmpty()) {
                    // getCurIndex selects the row. For example, with data ["A", "B", "C"] and the
                    // wheel centred on index 1, the listener receives "B".
                    onPickListener.onPick(data.get(mPickerView.getCurIndex()));
                }
                dismissWithOutAnima();
                break;
        }
    }

    public void setData(List<String> data) {
        // The same list is used for the lookup in onClicks and is handed to the picker, so the
        // index and the string come from one source.
        this.data = data;
        mPickerView.setDataList(data);
    }

    public void setAffirmColor(int color) {
        mTvAffirm.setTextColor(color);
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    public void show() {
        showPopupWindow();
    }

    public interface OnPickListener {
        void onPick(String data);
    }
}
