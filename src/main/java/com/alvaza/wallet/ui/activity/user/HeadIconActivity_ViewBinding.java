/*
 * Binds the avatar screen's single zoomable image view on creation and clears it again on unbind.
 */
package com.alvaza.wallet.ui.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.ScaleImageView;
import com.alvaza.wallet.R;

public class HeadIconActivity_ViewBinding implements Unbinder {
  private HeadIconActivity target;

  public HeadIconActivity_ViewBinding(HeadIconActivity target, View source) {
    this.target = target;

    // Throws if the layout has no ScaleImageView id, or if that view is not a ScaleImageView.
    target.mScaleImageView = Utils.findRequiredViewAsType(source, R.id.ScaleImageView, "field 'mScaleImageView'", ScaleImageView.class);
  }

  @Override
  public void unbind() {
    HeadIconActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScaleImageView = null;
  }
}
