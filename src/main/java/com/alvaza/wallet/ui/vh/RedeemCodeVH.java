/*
 * Shows one redeem code with its cost and copies the code to the system clipboard when the copy
 * view is tapped, showing a hint popup afterwards if one is set.
 */
package com.alvaza.wallet.ui.vh;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.ConversionDetailBean;
import com.alvaza.wallet.ui.popup.HintPopup;

/**
 * 提现码信息
 *
 */
public class RedeemCodeVH extends BaseViewHolder {

    @BindView(R.id.tv_money_number)
    TextView mTvMoneyNumber;
    @BindView(R.id.tv_withdraw_code)
    TextView mTvWithdrawCode;

    /**
     * May be null; the copy handler checks for null before showing it.
     */
    private HintPopup hintPopup;

    @Override
    public void bindData(Object data) {
        showItem((ConversionDetailBean.ExchangeDetailBean.ItemsBean) data);
    }


    public void showItem(ConversionDetailBean.ExchangeDetailBean.ItemsBean itemsBean) {
        // Appends the yuan sign: a cost of 10 is shown as "10元".
        mTvMoneyNumber.setText(itemsBean.getCostMoney() + "元");
        mTvWithdrawCode.setText(itemsBean.getRedeemCode());
    }


    @OnClick(R.id.tv_copy)
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // getSystemService can return null, so the copy is skipped in that case.
                ClipboardManager cmb = (ClipboardManager) view.getContext().getSystemService(Context
                        .CLIPBOARD_SERVICE);
                if (cmb != null) {
                    // The label is null, and the text is read from the view, so the code shown
                    // last is the one copied.
                    ClipData mClipData = ClipData.newPlainText(null, mTvWithdrawCode.getText());
                    cmb.setPrimaryClip(mClipData);
                }
                // The popup, when present, is shown even when no clipboard service was returned.
                if (hintPopup != null) {
                    hintPopup.show();
                }
                break;
        }
    }

    /**
     * Passes nulls and layout 0. This class binds no views in its own constructor.
     */
    protected RedeemCodeVH() {
        super(null, 0, null);
    }
}
