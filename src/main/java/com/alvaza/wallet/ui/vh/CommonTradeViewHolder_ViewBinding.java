/*
 * Fills CommonTradeViewHolder's type, latest-price and increase fields by looking up each view by
 * id; a missing or mismatched view throws. unbind nulls the three fields once; a second call
 * throws IllegalStateException.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class CommonTradeViewHolder_ViewBinding implements Unbinder {
  private CommonTradeViewHolder target;

  public CommonTradeViewHolder_ViewBinding(CommonTradeViewHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.item_trade_tv_type, "field 'tvType'", TextView.class);
    target.tvLatest = Utils.findRequiredViewAsType(source, R.id.item_trade_tv_latest, "field 'tvLatest'", TextView.class);
    target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.item_trade_tv_increase, "field 'tvIncrease'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonTradeViewHolder target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvLatest = null;
    target.tvIncrease = null;
  }
}
