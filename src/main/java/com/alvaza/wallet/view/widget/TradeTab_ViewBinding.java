/*
 * Fills and clears the four view fields of a TradeTab from an inflated view.
 */
package com.alvaza.wallet.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class TradeTab_ViewBinding implements Unbinder {
    private TradeTab target;

    public TradeTab_ViewBinding(TradeTab target, View source) {
        this.target = target;

        // container and viewIndicator are typed as plain View, so they are looked up without a
        // class check.
        target.container = Utils.findRequiredView(source, R.id.trade_tab_container, "field 'container'");
        target.viewIndicator = Utils.findRequiredView(source, R.id.tv_trade_tab_indicator, "field 'viewIndicator'");
        // These two lookups are checked against their field types and throw on a mismatch or a
        // missing id.
        target.mTvTradeTab = Utils.findRequiredViewAsType(source, R.id.tv_trade_tab, "field 'mTvTradeTab'", TextView.class);
        target.mIvMoreIndicator = Utils.findRequiredViewAsType(source, R.id.iv_more_indicator, "field 'mIvMoreIndicator'", ImageView.class);
    }

    @Override
    public void unbind() {
        TradeTab target = this.target;
        // A repeated unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.viewIndicator = null;
        target.mTvTradeTab = null;
        target.mIvMoreIndicator = null;
    }
}
