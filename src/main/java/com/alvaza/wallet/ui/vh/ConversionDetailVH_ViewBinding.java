/*
 * Fills ConversionDetailVH's PDC-count, time and change fields by looking up each view by id; a
 * missing or mismatched view throws. unbind nulls the three fields once, and a second call throws
 * IllegalStateException.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class ConversionDetailVH_ViewBinding implements Unbinder {
  private ConversionDetailVH target;

  public ConversionDetailVH_ViewBinding(ConversionDetailVH target, View source) {
    this.target = target;

    target.mTvPDCNumber = Utils.findRequiredViewAsType(source, R.id.tv_PDC_number, "field 'mTvPDCNumber'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    ConversionDetailVH target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPDCNumber = null;
    target.mTvTime = null;
    target.mTvChange = null;
  }
}
