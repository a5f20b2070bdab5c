/*
 * Shows an amount and a withdrawal code from its own layout and lets the user copy the code. A
 * click on the copy view puts the code's current text on the system clipboard as plain text and
 * shows a short toast.
 */
package com.alvaza.wallet.view.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;

public class RedeemCodeView extends RelativeLayout {


    @BindView(R.id.tv_money_number)
    TextView mTvMoneyNumber;
    @BindView(R.id.tv_withdraw_code)
    TextView mTvWithdrawCode;

    /**
     * The bound TextViews exist once the constructor returns, so these setters work any time after
     * that.
     */
    public void setTvMoneyNumber(String mTvMoneyNumberText) {
        mTvMoneyNumber.setText(mTvMoneyNumberText);
    }

    public void setTvWithdrawCode(String mTvWithdrawCodeText) {
        mTvWithdrawCode.setText(mTvWithdrawCodeText);
    }

    public RedeemCodeView(Context context) {
        this(context, null);
    }

    public RedeemCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedeemCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = View.inflate(context, R.layout.item_redeem_code, this);
        // Binding against the inflated root fills both text fields and wires the copy click before
        // the constructor returns.
        ButterKnife.bind(this, rootView);
    }

    @OnClick({ R.id.tv_copy})
    void onClicks(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) v.getContext().
                        getSystemService(Context.CLIPBOARD_SERVICE);
                // A null clipboard manager is skipped rather than dereferenced.
                if (cmb != null) {
                    // ClipData accepts a null label. The copied text is whatever the code view
                    // shows at the moment of the click.
                    cmb.setPrimaryClip(ClipData.newPlainText(null, mTvWithdrawCode.getText()));
                }
                AppUtils.showShortToast("复制成功");
                break;
        }
    }
}
