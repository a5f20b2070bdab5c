/*
 * Connects HideSmallCoinHintPopup's tv_me_know to its onClicks through a debouncing listener, and
 * keeps the view so that unbind() can remove the listener. Because the popup has no bound fields,
 * unbind() only clears that listener, and it throws if called a second time.
 */
package com.alvaza.wallet.ui.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class HideSmallCoinHintPopup_ViewBinding implements Unbinder {
  private HideSmallCoinHintPopup target;

  private View viewTvMeKnow;

  public HideSmallCoinHintPopup_ViewBinding(final HideSmallCoinHintPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_me_know, "method 'onClicks'");
    viewTvMeKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    HideSmallCoinHintPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    viewTvMeKnow.setOnClickListener(null);
    viewTvMeKnow = null;
  }
}
