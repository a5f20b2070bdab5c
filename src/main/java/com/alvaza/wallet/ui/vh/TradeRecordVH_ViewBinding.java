/*
 * Looks up the nine views of a TradeRecordVH in a root view and stores them in its fields; unbind
 * sets those fields back to null. This record has no click handlers, so there are no listeners to
 * add or remove.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

/**
 * 兑换交易记录
 *
 */
public class TradeRecordVH_ViewBinding implements Unbinder {
  private TradeRecordVH target;

  /**
   * Each lookup throws if its id is missing or its view has the wrong type, and the message names
   * the field that failed.
   */
  public TradeRecordVH_ViewBinding(TradeRecordVH target, View source) {
    this.target = target;

    target.mIvSaleOrBuy = Utils.findRequiredViewAsType(source, R.id.iv_sale_or_buy, "field 'mIvSaleOrBuy'", ImageView.class);
    target.mTvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tv_currency_type, "field 'mTvCurrencyType'", TextView.class);
    target.mTvDealState = Utils.findRequiredViewAsType(source, R.id.tv_deal_state, "field 'mTvDealState'", TextView.class);
    target.mTvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'mTvDealTime'", TextView.class);
    target.mTvEntrustPrice = Utils.findRequiredViewAsType(source, R.id.tv_entrust_price, "field 'mTvEntrustPrice'", TextView.class);
    target.mTvEntrustNumber = Utils.findRequiredViewAsType(source, R.id.tv_entrust_number, "field 'mTvEntrustNumber'", TextView.class);
    target.mTvDealSum = Utils.findRequiredViewAsType(source, R.id.tv_deal_sum, "field 'mTvDealSum'", TextView.class);
    target.mTvDealMeanPrice = Utils.findRequiredViewAsType(source, R.id.tv_deal_mean_price, "field 'mTvDealMeanPrice'", TextView.class);
    target.mTvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'mTvVolume'", TextView.class);
  }

  @Override
  public void unbind() {
    TradeRecordVH target = this.target;
    // Clearing target first makes a second call to unbind throw, and in a valid call each field is
    // cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSaleOrBuy = null;
    target.mTvCurrencyType = null;
    target.mTvDealState = null;
    target.mTvDealTime = null;
    target.mTvEntrustPrice = null;
    target.mTvEntrustNumber = null;
    target.mTvDealSum = null;
    target.mTvDealMeanPrice = null;
    target.mTvVolume = null;
  }
}
