/*
 * Wires an AboutUsActivity to its inflated layout through ButterKnife: the constructor looks up
 * required views by id, stores them in the activity's fields and attaches a click listener, and
 * unbind reverses each of those steps. Construction must come before unbind, and unbind may run
 * only once per binding.
 */
package com.alvaza.wallet.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

/**
 * Binds the version text and the update red dot, and routes the update row's clicks to onClicks.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  /**
   * Kept only so that unbind can detach the listener it attached.
   */
  private View viewLayoutUpdate;

  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.about_us_tv_version, "field 'mTvVersion'", TextView.class);
    target.mIvUpdateRedDot = Utils.findRequiredViewAsType(source, R.id.about_us_iv_update_red_dot, "field 'mIvUpdateRedDot'", ImageView.class);
    // The update row is not stored in any activity field; it exists here only as a click source.
    view = Utils.findRequiredView(source, R.id.about_us_layout_update, "method 'onClicks'");
    viewLayoutUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.mIvUpdateRedDot = null;

    viewLayoutUpdate.setOnClickListener(null);
    viewLayoutUpdate = null;
  }
}
