/*
 * ButterKnife view binding for NewTradeActivity. The constructor looks up each view by id in
 * source and assigns it to the matching activity field, and unbind sets those same fields back to
 * null. Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException naming the
 * field when an id is absent or has the wrong type, so every listed id must exist in the bound
 * layout. unbind works once; a second call throws.
 */
package com.alvaza.wallet.ui.activity.trade;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.ListenerMoveScrollView;
import com.alvaza.wallet.R;
import com.alvaza.wallet.view.widget.NoScrollListView;
import com.alvaza.wallet.view.widget.TopCommonBar;

public class NewTradeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while it is bound; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private NewTradeActivity target;

  /**
   * Runs from ButterKnife.bind(activity) in NewTradeActivity.onCreate, with source being the
   * activity's view tree.
   */
  public NewTradeActivity_ViewBinding(NewTradeActivity target, View source) {
    this.target = target;

    // Checks the found view against LinearLayout before assigning it, so a layout using another
    // view class for this id fails right here.
    target.layoutCoinInfo = Utils.findRequiredViewAsType(source, R.id.new_trade_layout_coin_info, "field 'layoutCoinInfo'", LinearLayout.class);
    target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.new_trade_tv_increase, "field 'tvIncrease'", TextView.class);
    target.lvSellOut = Utils.findRequiredViewAsType(source, R.id.new_trade_lv_sell_out, "field 'lvSellOut'", NoScrollListView.class);
    target.lvBuyIn = Utils.findRequiredViewAsType(source, R.id.new_trade_lv_buy_in, "field 'lvBuyIn'", NoScrollListView.class);
    // These two fields are typed as plain View, so only the lookup is checked and no type check is
    // made.
    target.layoutSellNoData = Utils.findRequiredView(source, R.id.new_trade_layout_sell_out_nodata, "field 'layoutSellNoData'");
    target.layoutBuyNoData = Utils.findRequiredView(source, R.id.new_trade_layout_buy_in_nodata, "field 'layoutBuyNoData'");
    target.layoutOrderNoData = Utils.findRequiredViewAsType(source, R.id.new_trade_layout_order_nodata, "field 'layoutOrderNoData'", LinearLayout.class);
    target.tvUsdc = Utils.findRequiredViewAsType(source, R.id.new_trade_tv_usdc, "field 'tvUsdc'", TextView.class);
    target.tvCoinAmount = Utils.findRequiredViewAsType(source, R.id.new_trade_tv_coin_amount, "field 'tvCoinAmount'", TextView.class);
    target.tvUserUsdc = Utils.findRequiredViewAsType(source, R.id.new_trade_tv_user_coin_amount, "field 'tvUserUsdc'", TextView.class);
    target.etDealAmount = Utils.findRequiredViewAsType(source, R.id.new_trade_ed_deal_amount, "field 'etDealAmount'", EditText.class);
    target.etDealPrice = Utils.findRequiredViewAsType(source, R.id.new_trade_ed_deal_price, "field 'etDealPrice'", EditText.class);
    target.tvTradeTotal = Utils.findRequiredViewAsType(source, R.id.new_trade_tv_trade_total, "field 'tvTradeTotal'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.new_trade_tv_commit, "field 'tvCommit'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.new_trade_tv_exchange, "field 'tvExchange'", TextView.class);
    target.tvCoinType = Utils.findRequiredViewAsType(source, R.id.new_trade_tv_coin_type, "field 'tvCoinType'", TextView.class);
    target.rgTradeType = Utils.findRequiredViewAsType(source, R.id.new_trade_rg_trade_type, "field 'rgTradeType'", RadioGroup.class);
    target.rbBuy = Utils.findRequiredViewAsType(source, R.id.new_trade_rb_buy, "field 'rbBuy'", RadioButton.class);
    target.rbSell = Utils.findRequiredViewAsType(source, R.id.new_trade_rb_sell, "field 'rbSell'", RadioButton.class);
    target.layoutAllDeploys = Utils.findRequiredViewAsType(source, R.id.new_trade_layout_all_deploys, "field 'layoutAllDeploys'", LinearLayout.class);
    target.tradeOrderLv = Utils.findRequiredViewAsType(source, R.id.new_trade_lv_trade_order, "field 'tradeOrderLv'", ListView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.new_trade_scroll_view, "field 'mScrollView'", ListenerMoveScrollView.class);
    target.mLlScrollContent = Utils.findRequiredViewAsType(source, R.id.ll_scroll_content, "field 'mLlScrollContent'", LinearLayout.class);
    target.mLlTopGroup = Utils.findRequiredViewAsType(source, R.id.ll_top_group, "field 'mLlTopGroup'", LinearLayout.class);
    target.mLlTraderGroup = Utils.findRequiredViewAsType(source, R.id.ll_trader_group, "field 'mLlTraderGroup'", LinearLayout.class);
    target.mLlBuyListGroup = Utils.findRequiredViewAsType(source, R.id.ll_buy_list_group, "field 'mLlBuyListGroup'", LinearLayout.class);
    target.mRlMyEntrust = Utils.findRequiredViewAsType(source, R.id.rl_my_entrust, "field 'mRlMyEntrust'", RelativeLayout.class);
    target.mLlMyEntrustList = Utils.findRequiredViewAsType(source, R.id.ll_my_entrust_list, "field 'mLlMyEntrustList'", LinearLayout.class);
    // The last lookup; every field marked @BindView in the activity has a lookup here, so adding a
    // binding there needs a matching line.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopCommonBar.class);
  }

  /**
   * Clears every field that the constructor assigned, so the activity no longer holds the views.
   */
  @Override
  public void unbind() {
    NewTradeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call fails even if
    // clearing stops partway.
    this.target = null;

    // Fields are nulled in the same order they were assigned, one for each binding above.
    target.layoutCoinInfo = null;
    target.tvIncrease = null;
    target.lvSellOut = null;
    target.lvBuyIn = null;
    target.layoutSellNoData = null;
    target.layoutBuyNoData = null;
    target.layoutOrderNoData = null;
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
    target.rbBuy = null;
    target.rbSell = null;
    target.layoutAllDeploys = null;
    target.tradeOrderLv = null;
    target.mScrollView = null;
    target.mLlScrollContent = null;
    target.mLlTopGroup = null;
    target.mLlTraderGroup = null;
    target.mLlBuyListGroup = null;
    target.mRlMyEntrust = null;
    target.mLlMyEntrustList = null;
    target.mTopBar = null;
  }
}
