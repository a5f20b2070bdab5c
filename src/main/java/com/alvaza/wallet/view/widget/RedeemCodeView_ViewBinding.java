/*
 * Wires a RedeemCodeView: fills its two text fields and routes clicks on the copy view to
 * onClicks. unbind clears the fields and removes that click listener.
 */
package com.alvaza.wallet.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class RedeemCodeView_ViewBinding implements Unbinder {
    private RedeemCodeView target;

    /**
     * Kept so that unbind can detach the listener from the same view.
     */
    private View viewCopy;

    public RedeemCodeView_ViewBinding(final RedeemCodeView target, View source) {
        this.target = target;

        View view;
        target.mTvMoneyNumber = Utils.findRequiredViewAsType(source, R.id.tv_money_number, "field 'mTvMoneyNumber'", TextView.class);
        target.mTvWithdrawCode = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_code, "field 'mTvWithdrawCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClicks'");
        viewCopy = view;
        // The debouncing listener ignores further clicks until its posted reset runs, so a fast
        // double tap copies only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RedeemCodeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw.
        this.target = null;

        target.mTvMoneyNumber = null;
        target.mTvWithdrawCode = null;

        // Removing the listener drops the anonymous class's reference to the target view.
        viewCopy.setOnClickListener(null);
        viewCopy = null;
    }
}
