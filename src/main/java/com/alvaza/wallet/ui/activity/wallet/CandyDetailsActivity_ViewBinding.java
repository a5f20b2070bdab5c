/*
 * Binds a CandyDetailsActivity. The view with id view_line1 goes into the activity's mViewLine1
 * field as a plain View. The address, private key and keystore export views each get a debounced
 * listener that calls onClicks. Those three views are held so unbind can detach their listeners.
 * Unbind clears mViewLine1, drops the views and throws if run twice.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

/**
 * 糖果详情页面
 */
public class CandyDetailsActivity_ViewBinding implements Unbinder {
  private CandyDetailsActivity target;

  private View tvDeriveAddressView;

  private View tvDerivePrivateKeyView;

  private View tvDeriveKeystoreView;

  public CandyDetailsActivity_ViewBinding(final CandyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // No cast is needed because the field's type is View, so findRequiredView alone is enough.
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    view = Utils.findRequiredView(source, R.id.tv_derive_address, "method 'onClicks'");
    tvDeriveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_derive_private_key, "method 'onClicks'");
    tvDerivePrivateKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_derive_keystore, "method 'onClicks'");
    tvDeriveKeystoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    CandyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewLine1 = null;

    // Listeners are detached before the view references are nulled, since afterwards there is no
    // handle left to reach them.
    tvDeriveAddressView.setOnClickListener(null);
    tvDeriveAddressView = null;
    tvDerivePrivateKeyView.setOnClickListener(null);
    tvDerivePrivateKeyView = null;
    tvDeriveKeystoreView.setOnClickListener(null);
    tvDeriveKeystoreView = null;
  }
}
