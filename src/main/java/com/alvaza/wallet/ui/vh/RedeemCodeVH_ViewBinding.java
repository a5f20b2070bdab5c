/*
 * Looks up the money and code views of a RedeemCodeVH in a root view, stores them in its fields,
 * and sends taps on the copy view to onClicks. unbind reverses this.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

/**
 * 提现码信息
 *
 */
public class RedeemCodeVH_ViewBinding implements Unbinder {
  private RedeemCodeVH target;

  private View viewCopy;

  /**
   * Each lookup throws if its id is missing or has the wrong type; the description string names
   * the field or method in that error.
   */
  public RedeemCodeVH_ViewBinding(final RedeemCodeVH target, View source) {
    this.target = target;

    View view;
    target.mTvMoneyNumber = Utils.findRequiredViewAsType(source, R.id.tv_money_number, "field 'mTvMoneyNumber'", TextView.class);
    target.mTvWithdrawCode = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_code, "field 'mTvWithdrawCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClicks'");
    viewCopy = view;
    // The debouncing listener drops repeated taps, so a burst of taps copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    RedeemCodeVH target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoneyNumber = null;
    target.mTvWithdrawCode = null;

    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
