/*
 * Generated Butter Knife binding that assigns the preview activity's five view fields from a root
 * view. It routes clicks on the close button, which has no field, to onClicks through a debouncing
 * listener. unbind clears the fields and detaches the listener, and it throws if called a second
 * time.
 */
package com.alvaza.wallet.ui.activity.works;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class PreviewWorksActivity_ViewBinding implements Unbinder {
  private PreviewWorksActivity target;

  /**
   * No activity field refers to the close button, so this reference is the only way unbind can
   * reach the view and remove its listener.
   */
  private View viewIvPreviewClose;

  public PreviewWorksActivity_ViewBinding(final PreviewWorksActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.explain_webview, "field 'webView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.ViewStatusBarBg = Utils.findRequiredView(source, R.id.View_status_bar_bg, "field 'ViewStatusBarBg'");
    // Looked up only for its click listener; the description names just the method because no
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_preview_close, "method 'onClicks'");
    viewIvPreviewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewWorksActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mProgressBar = null;
    target.tvProgress = null;
    target.mRlLoading = null;
    target.ViewStatusBarBg = null;

    viewIvPreviewClose.setOnClickListener(null);
    viewIvPreviewClose = null;
  }
}
