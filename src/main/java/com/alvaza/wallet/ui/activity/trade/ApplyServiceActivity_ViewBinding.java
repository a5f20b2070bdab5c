/*
 * Binds and releases the one view field of ApplyServiceActivity. The constructor finds
 * apply_service_layout_container in source and assigns it to layoutContainer, and unbind clears
 * that field and the stored target.
 */
package com.alvaza.wallet.ui.activity.trade;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class ApplyServiceActivity_ViewBinding implements Unbinder {
  private ApplyServiceActivity target;

  public ApplyServiceActivity_ViewBinding(ApplyServiceActivity target, View source) {
    this.target = target;

    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.apply_service_layout_container, "field 'layoutContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplyServiceActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
  }
}
