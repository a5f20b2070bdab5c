/*
 * Connects the conversion popup's fields and click handlers to its inflated layout, as the binding
 * class that ButterKnife.bind uses for this popup. The constructor looks up each required view by
 * id, stores it in the popup's fields, and sends clicks on the commit and close views to onClicks
 * through debouncing listeners. unbind works once: it nulls the fields and detaches both
 * listeners, and a second call throws IllegalStateException.
 */
package com.alvaza.wallet.ui.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class TradeConversionPopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private TradeConversionPopup target;

  /**
   * Kept so unbind can remove the commit view's click listener.
   */
  private View viewCommit;

  /**
   * Kept so unbind can remove the close view's click listener.
   */
  private View viewClose;

  public TradeConversionPopup_ViewBinding(final TradeConversionPopup target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.popup_trade_conversion_tv_target, "field 'tvTarget'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.popup_trade_conversion_tv_source, "field 'tvSource'", TextView.class);
    target.tvExchangeMax = Utils.findRequiredViewAsType(source, R.id.popup_trade_conversion_tv_source_coin, "field 'tvExchangeMax'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.popup_trade_conversion_tv_total, "field 'tvTotal'", TextView.class);
    target.edExchangeCount = Utils.findRequiredViewAsType(source, R.id.popup_trade_conversion_ed_exchange_count, "field 'edExchangeCount'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.popup_trade_conversion_tv_tips, "field 'tvHint'", TextView.class);
    // The commit view is looked up once and used both as the tvCommit field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.popup_trade_conversion_tv_commit, "field 'tvCommit' and method 'onClicks'");
    target.tvCommit = Utils.castView(view, R.id.popup_trade_conversion_tv_commit, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    // The debouncing listener drops rapid repeated clicks, so one burst of taps reaches onClicks
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
    target.mIvConversionGoldOrPdc = Utils.findRequiredViewAsType(source, R.id.iv_conversion_gold_or_pdc, "field 'mIvConversionGoldOrPdc'", ImageView.class);
    target.mTvChangeAmount = Utils.findRequiredViewAsType(source, R.id.tv_change_amount, "field 'mTvChangeAmount'", TextView.class);
    // The close view gets only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClicks'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    TradeConversionPopup target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTarget = null;
    target.tvSource = null;
    target.tvExchangeMax = null;
    target.tvTotal = null;
    target.edExchangeCount = null;
    target.tvHint = null;
    target.tvCommit = null;
    target.mRlParent = null;
    target.mIvConversionGoldOrPdc = null;
    target.mTvChangeAmount = null;

    // Detaching the listeners releases their references to the popup.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
