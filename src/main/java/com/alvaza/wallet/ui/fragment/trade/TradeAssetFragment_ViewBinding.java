/*
 * Binds the trade-asset fragment's views and click handlers using ButterKnife's helpers. The
 * constructor looks up each required view and assigns it to a fragment field. It attaches
 * listeners that forward to onClicks or onViewClicked, and unbind reverses all of this.
 */
package com.alvaza.wallet.ui.fragment.trade;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class TradeAssetFragment_ViewBinding implements Unbinder {
  private TradeAssetFragment target;

  private View exchangeView;

  private View amountLayoutView;

  private View valueLayoutView;

  /**
   * Each findRequired call throws if the id is absent from the layout. The description string is
   * used in that error message.
   */
  public TradeAssetFragment_ViewBinding(final TradeAssetFragment target, View source) {
    this.target = target;

    View view;
    target.tvUsdc = Utils.findRequiredViewAsType(source, R.id.trade_asset_tv_current_usdc, "field 'tvUsdc'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.fragment_trade_asset_lv, "field 'lv'", RecyclerView.class);
    target.ivSortAmount = Utils.findRequiredViewAsType(source, R.id.trade_asset_iv_sort_amount, "field 'ivSortAmount'", ImageView.class);
    target.ivSortValue = Utils.findRequiredViewAsType(source, R.id.trade_asset_iv_sort_value, "field 'ivSortValue'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.trade_asset_tv_exchange, "method 'onClicks'");
    exchangeView = view;
    // Debounced listener, so rapid repeated taps are suppressed before reaching the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The amount and value layouts both route to onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.trade_asset_layout_amount, "method 'onViewClicked'");
    amountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_asset_layout_value, "method 'onViewClicked'");
    valueLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Works only once: a second call throws because target is already null. It nulls the fragment's
   * view fields and detaches listeners so no views or callbacks outlive the binding.
   */
  @Override
  public void unbind() {
    TradeAssetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsdc = null;
    target.lv = null;
    target.ivSortAmount = null;
    target.ivSortValue = null;

    exchangeView.setOnClickListener(null);
    exchangeView = null;
    amountLayoutView.setOnClickListener(null);
    amountLayoutView = null;
    valueLayoutView.setOnClickListener(null);
    valueLayoutView = null;
  }
}
