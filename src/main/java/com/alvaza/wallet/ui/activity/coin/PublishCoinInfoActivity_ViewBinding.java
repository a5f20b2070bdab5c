/*
 * Binds PublishCoinInfoActivity's mViewPager to the required view_pager view, which must be a
 * NoScrollViewPager, and clears it on unbind. A second call to unbind throws.
 */
package com.alvaza.wallet.ui.activity.coin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.NoScrollViewPager;
import com.alvaza.wallet.R;

public class PublishCoinInfoActivity_ViewBinding implements Unbinder {
  private PublishCoinInfoActivity target;

  public PublishCoinInfoActivity_ViewBinding(PublishCoinInfoActivity target, View source) {
    this.target = target;

    // Throws if view_pager is missing or is not a NoScrollViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    PublishCoinInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
