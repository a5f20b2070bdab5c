/*
 * Wires IdentityVerifyActivity's two EditText fields and routes clicks on tv_sure to onClicks,
 * keeping the clicked view so unbind can remove its listener. unbind clears the fields and the
 * listener, and throws IllegalStateException if called twice.
 */
package com.alvaza.wallet.ui.activity.launcher;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class IdentityVerifyActivity_ViewBinding implements Unbinder {
  private IdentityVerifyActivity target;

  private View viewTvSure;

  public IdentityVerifyActivity_ViewBinding(final IdentityVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditIdentityNumber = Utils.findRequiredViewAsType(source, R.id.edit_identity_number, "field 'mEditIdentityNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClicks'");
    viewTvSure = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // dispatching, so a rapid double tap is not passed twice to onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentityVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;
    target.mEditIdentityNumber = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
