/*
 * Looks up the type, amount and value views of a TradeAssetViewHolder in a root view and stores
 * them in its fields; unbind sets the same fields back to null.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class TradeAssetViewHolder_ViewBinding implements Unbinder {
  private TradeAssetViewHolder target;

  /**
   * Each lookup throws if its id is missing or its view is not a TextView, and the message names
   * the field.
   */
  public TradeAssetViewHolder_ViewBinding(TradeAssetViewHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.item_trade_asset_tv_type, "field 'tvType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_trade_asset_tv_amount, "field 'tvAmount'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.item_trade_asset_tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    TradeAssetViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvAmount = null;
    target.tvValue = null;
  }
}
