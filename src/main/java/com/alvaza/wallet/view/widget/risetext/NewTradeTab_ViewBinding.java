/*
 * Assigns the title TextView of a NewTradeTab from its inflated root and clears it again on
 * unbind.
 */
package com.alvaza.wallet.view.widget.risetext;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class NewTradeTab_ViewBinding implements Unbinder {
  private NewTradeTab target;

  public NewTradeTab_ViewBinding(NewTradeTab target, View source) {
    this.target = target;

    target.mTvNewTradeTab = Utils.findRequiredViewAsType(source, R.id.tv_new_trade_tab, "field 'mTvNewTradeTab'", TextView.class);
  }

  @Override
  public void unbind() {
    NewTradeTab target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNewTradeTab = null;
  }
}
