/*
 * Binds the seven views of an EntrustAdapter.ViewHolder by id from a row view into the holder's
 * fields, once per inflated row, and unbind releases them. The type view is looked up as an
 * ImageView, matching its declared field type.
 */
package com.alvaza.wallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class EntrustAdapter$ViewHolder_ViewBinding  implements Unbinder {
    private EntrustAdapter.ViewHolder target;

    public EntrustAdapter$ViewHolder_ViewBinding(EntrustAdapter.ViewHolder target, View source) {
this.target = target;

        // Each lookup throws if the id is missing or the view has another class, naming the field.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.item_entrust_tv_type, "field 'tvType'", ImageView.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.item_entrust_tv_currency, "field 'tvCurrency'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_entrust_tv_date, "field 'tvDate'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.item_entrust_tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_entrust_tv_price, "field 'tvPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_entrust_tv_count, "field 'tvCount'", TextView.class);
        target.tvDealAmount = Utils.findRequiredViewAsType(source, R.id.item_entrust_tv_volume, "field 'tvDealAmount'", TextView.class);
        }

    @Override
public void unbind() {
        EntrustAdapter.ViewHolder target = this.target;
        // Clearing target first makes a repeat unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvType = null;
        target.tvCurrency = null;
        target.tvDate = null;
        target.tvCancel = null;
        target.tvPrice = null;
        target.tvCount = null;
        target.tvDealAmount = null;
        }
        }
