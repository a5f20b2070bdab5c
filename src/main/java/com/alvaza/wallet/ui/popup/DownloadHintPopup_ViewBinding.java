/*
 * Connects DownloadHintPopup to its layout: progress_bar is looked up into mProgressBar, and taps
 * on iv_close go to onClicks through a debouncing listener. unbind() works once, clearing the
 * field and the close icon's listener.
 */
package com.alvaza.wallet.ui.popup;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class DownloadHintPopup_ViewBinding implements Unbinder {
  private DownloadHintPopup target;

  private View viewIvClose;

  public DownloadHintPopup_ViewBinding(final DownloadHintPopup target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or has another view type there.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClicks'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadHintPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
