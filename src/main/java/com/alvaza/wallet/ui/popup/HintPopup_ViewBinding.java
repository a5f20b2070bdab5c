/*
 * Connects a HintPopup to its inflated view: six required views are stored in the popup's fields.
 * The close icon and the go button are also sent to onClicks through debounced listeners. Those
 * two views are remembered here so that unbind can clear both the fields and the listeners.
 */
package com.alvaza.wallet.ui.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class HintPopup_ViewBinding implements Unbinder {
  private HintPopup target;

  /**
   * The close icon is also kept in the popup's mIvClose field; this copy exists so unbind can
   * remove its listener.
   */
  private View viewIvClose;

  private View viewTvGo;

  public HintPopup_ViewBinding(final HintPopup target, View source) {
    this.target = target;

    View view;
    target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
    // A single lookup serves both as the field value and as the click source, and castView checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClicks'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // The go button is bound the same way: it is stored as a field and also wired to onClicks.
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mTvGo' and method 'onClicks'");
    target.mTvGo = Utils.castView(view, R.id.tv_go, "field 'mTvGo'", TextView.class);
    viewTvGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mpopupAnima = Utils.findRequiredViewAsType(source, R.id.popup_anima, "field 'mpopupAnima'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HintPopup target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlParent = null;
    target.mIvClose = null;
    target.mTvTitle = null;
    target.mTvHint = null;
    target.mTvGo = null;
    target.mpopupAnima = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the released popup.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
  }
}
