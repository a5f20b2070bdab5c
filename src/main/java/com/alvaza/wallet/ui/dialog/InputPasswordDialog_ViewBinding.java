/*
 * Wires InputPasswordDialog's cancel and sure views to onClicks through debouncing listeners, and
 * keeps both views so unbind can clear their listeners. The constructor throws if either id is
 * missing from source, and onClicks tells the two views apart by id.
 */
package com.alvaza.wallet.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class InputPasswordDialog_ViewBinding implements Unbinder {
  private InputPasswordDialog target;

  private View viewCancel;

  private View viewSure;

  public InputPasswordDialog_ViewBinding(final InputPasswordDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClicks'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClicks'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  /**
   * Nulling target before touching the views makes a second unbind throw instead of running again
   * on views that were already cleared.
   */
  @Override
  public void unbind() {
    InputPasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
