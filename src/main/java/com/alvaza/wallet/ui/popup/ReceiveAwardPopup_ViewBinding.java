/*
 * Connects a ReceiveAwardPopup to its inflated view: the bonus row and the go button are stored in
 * fields. The go button calls onClicks through a debounced listener, and unbind clears both fields
 * and removes that listener.
 */
package com.alvaza.wallet.ui.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class ReceiveAwardPopup_ViewBinding implements Unbinder {
  private ReceiveAwardPopup target;

  /**
   * Kept so that unbind can detach the go button's listener.
   */
  private View viewTvGo;

  public ReceiveAwardPopup_ViewBinding(final ReceiveAwardPopup target, View source) {
    this.target = target;

    View view;
    target.mLlBonus = Utils.findRequiredViewAsType(source, R.id.ll_bonus, "field 'mLlBonus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mTvGo' and method 'onClicks'");
    target.mTvGo = Utils.castView(view, R.id.tv_go, "field 'mTvGo'", TextView.class);
    viewTvGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveAwardPopup target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBonus = null;
    target.mTvGo = null;

    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
  }
}
