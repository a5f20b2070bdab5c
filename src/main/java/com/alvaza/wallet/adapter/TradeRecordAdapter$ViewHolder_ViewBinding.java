/*
 * Fills the three text fields of a trade record row holder from its layout and nulls them on
 * unbind. Each view must be present with the TextView class, and a second unbind throws.
 */
package com.alvaza.wallet.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class TradeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TradeRecordAdapter.ViewHolder target;

    public TradeRecordAdapter$ViewHolder_ViewBinding(TradeRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a non-TextView view throws, with the quoted field name in the message.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.item_trade_bs_tv_num, "field 'tvNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_trade_bs_tv_price, "field 'tvPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_trade_bs_tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes any repeated unbind fail with IllegalStateException.
        TradeRecordAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNum = null;
        target.tvPrice = null;
        target.tvCount = null;
    }
}
