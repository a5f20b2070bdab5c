/*
 * Binds the four TextViews of a PDCDetailAdapter row holder to views in the source and clears them
 * in unbind. ButterKnife.bind in PDCDetailVH reaches this class.
 */
package com.alvaza.wallet.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class PDCDetailAdapter$PDCDetailVH_ViewBinding implements Unbinder {
  private PDCDetailAdapter.PDCDetailVH target;

  public PDCDetailAdapter$PDCDetailVH_ViewBinding(PDCDetailAdapter.PDCDetailVH target, View source) {
    this.target = target;

    // A missing id or a mismatched view type makes the required lookup throw with the field name.
    target.mTvPDCDetail = Utils.findRequiredViewAsType(source, R.id.tv_PDC_detail, "field 'mTvPDCDetail'", TextView.class);
    target.mTvPDCNumber = Utils.findRequiredViewAsType(source, R.id.tv_PDC_number, "field 'mTvPDCNumber'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    PDCDetailAdapter.PDCDetailVH target = this.target;
    // Nulling the target first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPDCDetail = null;
    target.mTvPDCNumber = null;
    target.mTvTime = null;
    target.mTvChange = null;
  }
}
