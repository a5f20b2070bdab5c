/*
 * Displays a withdraw code and amount in a full-screen dialog that scales in and out, and lets the
 * user copy the code to the clipboard. Callers set the code and amount after the views are bound,
 * then show the popup. Later, isCopied() tells whether the copy entry was tapped. Tapping copy
 * sets the flag, writes the code text to the clipboard and closes the popup; back press and
 * outside touches also close it.
 */
package com.alvaza.wallet.ui.popup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.wallet.R;

import razerdp.basepopup.BasePopupWindow;

public class ShowWithdrawCodePopup extends BasePopupWindow {

    @BindView(R.id.tv_withdraw_code)
    TextView mTvWithdrawCode;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.rl_parent)
    RelativeLayout mRlParent;
    @BindView(R.id.popup_anima)
    LinearLayout mpopupAnima;
    @BindView(R.id.withdraw_tv_money)
    TextView tvWithDrawMoney;
    private Activity activity;
    /**
     * Set when copy is tapped and never reset, so it stays true for later shows of the same popup.
     */
    private boolean copied;

    public boolean isCopied() {
        return copied;
    }

    public ShowWithdrawCodePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        setBackPressEnable(true);
        setDismissWhenTouchOutside(true);
        setPopupWindowFullScreen(true);
    }

    @Override
    protected Animation initShowAnimation() {
        // Uses the default scale animation for showing, and the same animation with false for the
        // exit.
        return getDefaultScaleAnimation();
    }

    @Override
    protected Animation initExitAnimation() {
        return getDefaultScaleAnimation(false);
    }

    @Override
    public View getClickToDismissView() {
        // No click-to-dismiss view is returned, unlike the other popups here.
        return null;
    }

    @Override
    public View onCreatePopupView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_show_withdraw_code, null);
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @OnClick({R.id.tv_copy})
    void onClicks(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                // The flag is set before copying, so it is true even when no clipboard service is
                // available.
                copied = true;
                copyCode();
                dismissWithOutAnima();
                break;
        }
    }

    private void copyCode(){
        // getSystemService can return null; then nothing is copied but dismiss() still runs.
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (null != cmb) {
            // The clip has no label and carries whatever text the code view shows at that moment.
            cmb.setPrimaryClip(ClipData.newPlainText(null, mTvWithdrawCode.getText()));
        }
        dismiss();
    }



    /**
     * mTvWithdrawCode is null until onCreatePopupView() binds the views, so this must follow inflation.
     */
    public void setWithdrawCode(String withdrawCode){
        mTvWithdrawCode.setText(withdrawCode);
    }

    public void setWithdrawMoney(String money){
        // An empty or null amount leaves the view's previous text. Otherwise the text is the fixed
        // prefix followed by the amount.
        if(!TextUtils.isEmpty(money)){
            tvWithDrawMoney.setText("提现金额："+money);
        }
    }
}
