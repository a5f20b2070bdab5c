/*
 * Binds the four TextViews of a HotTradeAdapter row holder to views of the item layout and clears
 * them again. ButterKnife.bind in HotTradeAdapter.ViewHolder reaches this class, the constructor
 * fills the fields, and unbind can run only once.
 */
package com.alvaza.wallet.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class HotTradeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotTradeAdapter.ViewHolder target;

  public HotTradeAdapter$ViewHolder_ViewBinding(HotTradeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.item_hot_trade_tv_type, "field 'tvType'", TextView.class);
    target.tvLatest = Utils.findRequiredViewAsType(source, R.id.item_hot_trade_tv_latest, "field 'tvLatest'", TextView.class);
    target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.item_hot_trade_tv_increase, "field 'tvIncrease'", TextView.class);
    target.tvPDC = Utils.findRequiredViewAsType(source, R.id.item_hot_trade_tv_pdc, "field 'tvPDC'", TextView.class);
  }

  @Override
  public void unbind() {
    HotTradeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvLatest = null;
    target.tvIncrease = null;
    target.tvPDC = null;
  }
}
