/*
 * Connects a PickerPopup to its inflated view: the wheel and the confirm button are stored in
 * fields. The confirm and cancel buttons both call onClicks through debounced listeners. unbind
 * clears the fields and removes both listeners.
 */
package com.alvaza.wallet.ui.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.EasyPickerView;
import com.alvaza.wallet.R;

public class PickerPopup_ViewBinding implements Unbinder {
  private PickerPopup target;

  /**
   * Cancel has no field in the popup; this reference exists only so that unbind can detach its
   * listener.
   */
  private View viewTvCancel;

  private View viewTvAffirm;

  public PickerPopup_ViewBinding(final PickerPopup target, View source) {
    this.target = target;

    View view;
    target.mPickerView = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'mPickerView'", EasyPickerView.class);
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'mTvAffirm' and method 'onClicks'");
    target.mTvAffirm = Utils.castView(view, R.id.tv_affirm, "field 'mTvAffirm'", TextView.class);
    viewTvAffirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // Cancel is looked up for its click only, so it is never cast or assigned to the popup.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClicks'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    PickerPopup target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickerView = null;
    target.mTvAffirm = null;

    viewTvAffirm.setOnClickListener(null);
    viewTvAffirm = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
