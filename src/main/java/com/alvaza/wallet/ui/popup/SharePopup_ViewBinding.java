/*
 * Connects SharePopup's layout to its field and click handler. It binds the rl_parent container to
 * mRlParent and gives the wx, wx circle, qq and cancel views debounced listeners that all call
 * onClicks with the tapped view. unbind nulls the field, removes every listener it set and throws
 * on a second call.
 */
package com.alvaza.wallet.ui.popup;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class SharePopup_ViewBinding implements Unbinder {
  private SharePopup target;

  /**
   * Each view field keeps a clicked view so unbind can clear that view's listener.
   */
  private View viewWx;

  private View viewWxCircle;

  private View viewQq;

  private View viewCancel;

  public SharePopup_ViewBinding(SharePopup target, View source) {
    this.target = target;

    View view;
    // Throws if rl_parent is missing or is not a RelativeLayout.
    target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.popup_share_layout_wx, "method 'onClicks'");
    viewWx = view;
    // Debouncing drops a second tap that arrives before the first has been handled, which keeps a
    // quick double tap from sharing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_share_layout_wx_circle, "method 'onClicks'");
    viewWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_share_layout_qq, "method 'onClicks'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClicks'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    SharePopup target = this.target;
    // Throws when the binding was already cleared, so unbind may be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mRlParent is the only bound field; the other four views received listeners only.
    target.mRlParent = null;

    viewWx.setOnClickListener(null);
    viewWx = null;
    viewWxCircle.setOnClickListener(null);
    viewWxCircle = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
