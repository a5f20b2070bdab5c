/*
 * Connects nineteen view fields of GuideNewTradeActivity to views in source by id, and later
 * releases them. The constructor stores the target and assigns each field through
 * Utils.findRequiredViewAsType, which checks that the view exists and has the declared type.
 * unbind clears the stored target first, then sets the same nineteen fields to null so the
 * activity no longer holds the views.
 */
package com.alvaza.wallet.ui.activity.trade;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.ListenerMoveScrollView;
import com.alvaza.wallet.R;
import com.alvaza.wallet.view.widget.NoScrollListView;

public class GuideNewTradeActivity_ViewBinding implements Unbinder {
  private GuideNewTradeActivity target;

  /**
   * source is the root searched for each id; every id must exist there with the declared type.
   */
  public GuideNewTradeActivity_ViewBinding(GuideNewTradeActivity target, View source) {
    this.target = target;

    // Lookups run in this order. The first missing or mistyped id throws, naming its field, and
    // the fields after it stay unset.
    target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_tv_increase, "field 'tvIncrease'", TextView.class);
    target.lvSellOut = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_lv_sell_out, "field 'lvSellOut'", NoScrollListView.class);
    target.lvBuyIn = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_lv_buy_in, "field 'lvBuyIn'", NoScrollListView.class);
    target.tvSellNoData = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_tv_sell_out_nodata, "field 'tvSellNoData'", TextView.class);
    target.tvBuyNoData = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_tv_buy_in_nodata, "field 'tvBuyNoData'", TextView.class);
    target.tvUsdc = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_tv_usdc, "field 'tvUsdc'", TextView.class);
    target.tvCoinAmount = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_tv_coin_amount, "field 'tvCoinAmount'", TextView.class);
    target.tvUserUsdc = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_tv_user_coin_amount, "field 'tvUserUsdc'", TextView.class);
    target.etDealAmount = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_ed_deal_amount, "field 'etDealAmount'", EditText.class);
    target.etDealPrice = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_ed_deal_price, "field 'etDealPrice'", EditText.class);
    target.tvTradeTotal = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_tv_trade_total, "field 'tvTradeTotal'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_tv_commit, "field 'tvCommit'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_tv_exchange, "field 'tvExchange'", TextView.class);
    target.tvCoinType = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_tv_coin_type, "field 'tvCoinType'", TextView.class);
    target.rgTradeType = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_rg_trade_type, "field 'rgTradeType'", RadioGroup.class);
    target.layoutAllDeploys = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_layout_all_deploys, "field 'layoutAllDeploys'", LinearLayout.class);
    target.tradeOrderLv = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_lv_trade_order, "field 'tradeOrderLv'", ListView.class);
    // mScrollView is bound like the rest, and initCoinInfo later attaches its scroll listener to
    // it.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.guide_new_trade_scroll_view, "field 'mScrollView'", ListenerMoveScrollView.class);
    target.mLlScrollContent = Utils.findRequiredViewAsType(source, R.id.ll_scroll_content, "field 'mLlScrollContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable after this.target is nulled. A second call finds
    // null and throws instead of clearing again.
    GuideNewTradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is set back to null here, so the activity holds no
    // references to the released views.
    target.tvIncrease = null;
    target.lvSellOut = null;
    target.lvBuyIn = null;
    target.tvSellNoData = null;
    target.tvBuyNoData = null;
    target.tvUsdc = null;
    target.tvCoinAmount = null;
    target.tvUserUsdc = null;
    target.etDealAmount = null;
    target.etDealPrice = null;
    target.tvTradeTotal = null;
    target.tvCommit = null;
    target.tvExchange = null;
    target.tvCoinType = null;
    target.rgTradeType = null;
    target.layoutAllDeploys = null;
    target.tradeOrderLv = null;
    target.mScrollView = null;
    target.mLlScrollContent = null;
  }
}
