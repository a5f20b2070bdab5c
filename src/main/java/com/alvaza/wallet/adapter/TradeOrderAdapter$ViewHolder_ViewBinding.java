/*
 * Assigns the five view fields of a trade order row holder from its layout and clears them on
 * unbind. Every field is required to exist with its expected view class, and unbind may run only
 * once per binding.
 */
package com.alvaza.wallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class TradeOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TradeOrderAdapter.ViewHolder target;

    /**
     * Each lookup throws when the id is absent or its view is of another class. The quoted field
     * name is used in that message.
     */
    public TradeOrderAdapter$ViewHolder_ViewBinding(TradeOrderAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivType = Utils.findRequiredViewAsType(source, R.id.item_trade_order_iv_type, "field 'ivType'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_trade_order_tv_date, "field 'tvDate'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_trade_order_tv_price, "field 'tvPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_trade_order_tv_count, "field 'tvCount'", TextView.class);
        target.tvOperate = Utils.findRequiredViewAsType(source, R.id.item_trade_order_tv_operate, "field 'tvOperate'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes any repeated unbind throw IllegalStateException.
        TradeOrderAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivType = null;
        target.tvDate = null;
        target.tvPrice = null;
        target.tvCount = null;
        target.tvOperate = null;
    }
}
