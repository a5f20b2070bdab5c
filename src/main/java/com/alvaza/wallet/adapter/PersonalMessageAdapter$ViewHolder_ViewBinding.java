/*
 * Wires each view field of a personal message row holder to its layout view and clears those
 * fields again. The constructor looks up every view in the supplied row view and assigns it to the
 * holder. unbind then nulls the same fields, and it may run only once per binding.
 */
package com.alvaza.wallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class PersonalMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PersonalMessageAdapter.ViewHolder target;

    /**
     * Each lookup throws if the row layout lacks the id, or holds a view of another class, so the
     * holder never receives a missing view. The quoted field name appears in that error message.
     */
    public PersonalMessageAdapter$ViewHolder_ViewBinding(PersonalMessageAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_personal_msg_tv_date, "field 'tvDate'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_personal_msg_tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_personal_msg_tv_content, "field 'tvContent'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.item_personal_msg_tv_detail, "field 'tvDetail'", TextView.class);
        target.ivDetail = Utils.findRequiredViewAsType(source, R.id.item_personal_msg_iv_detail, "field 'ivDetail'", ImageView.class);
        // The detail block is looked up without a type check and stays a plain View, matching the
        // holder's field type; the info block below is handled the same way.
        target.layoutDetail = Utils.findRequiredView(source, R.id.item_personal_msg_layout_detail, "field 'layoutDetail'");
        target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.item_personal_msg_tv_receipt, "field 'tvReceipt'", TextView.class);
        target.layoutExtra = Utils.findRequiredViewAsType(source, R.id.item_personal_msg_layout_extra, "field 'layoutExtra'", LinearLayout.class);
        target.layoutInfo = Utils.findRequiredView(source, R.id.item_personal_msg_layout_info, "field 'layoutInfo'");
    }

    @Override
    public void unbind() {
        // The target is cleared before its fields, so a second unbind fails fast with
        // IllegalStateException rather than nulling fields again.
        PersonalMessageAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvDetail = null;
        target.ivDetail = null;
        target.layoutDetail = null;
        target.tvReceipt = null;
        target.layoutExtra = null;
        target.layoutInfo = null;
    }
}
