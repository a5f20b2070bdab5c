/*
 * Binds the market fragment's views by id into its fields and routes clicks on the latest-sort,
 * increase-sort and exchange views to onViewClicked through ButterKnife's debouncing click
 * listener. Every view is looked up as required, so a layout missing any of these ids fails at
 * bind time. unbind undoes this once: it nulls the fragment's view fields and removes the click
 * listeners, and a second call throws.
 */
package com.alvaza.wallet.ui.fragment.trade;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.banner.Banner;
import com.alvaza.wallet.R;
import com.alvaza.wallet.view.widget.NoScrollGridView;

public class TradeMarketFragment_ViewBinding implements Unbinder {
  private TradeMarketFragment target;

  /**
   * Kept so unbind can detach the click listeners set in the constructor.
   */
  private View viewLatest;
  private View viewIncrease;
  private View viewExchange;

  public TradeMarketFragment_ViewBinding(final TradeMarketFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.marketGv = Utils.findRequiredViewAsType(source, R.id.trade_market_gv, "field 'marketGv'", NoScrollGridView.class);
    target.marketRecycleview = Utils.findRequiredViewAsType(source, R.id.trade_market_recycleview, "field 'marketRecycleview'", RecyclerView.class);
    target.ivSortLatest = Utils.findRequiredViewAsType(source, R.id.trade_market_iv_sort_latest, "field 'ivSortLatest'", ImageView.class);
    target.ivSortIncrease = Utils.findRequiredViewAsType(source, R.id.trade_market_iv_sort_increase, "field 'ivSortIncrease'", ImageView.class);
    target.tvTotalUsdc = Utils.findRequiredViewAsType(source, R.id.trade_market_tv_total_usdc, "field 'tvTotalUsdc'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.trade_market_layout_latest, "method 'onViewClicked'");
    viewLatest = view;
    // Each listener holds the fragment through target, which is why unbind clears them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_market_layout_increase, "method 'onViewClicked'");
    viewIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_market_tv_exchange, "method 'onViewClicked'");
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TradeMarketFragment target = this.target;
    // target is cleared first and acts as the marker that bindings are gone, so any later call
    // fails here before touching fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Once these are null, the fragment's checks on mBanner and tvTotalUsdc guard its late
    // callbacks.
    target.marketGv = null;
    target.marketRecycleview = null;
    target.ivSortLatest = null;
    target.ivSortIncrease = null;
    target.tvTotalUsdc = null;
    target.mBanner = null;

    viewLatest.setOnClickListener(null);
    viewLatest = null;
    viewIncrease.setOnClickListener(null);
    viewIncrease = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
  }
}
