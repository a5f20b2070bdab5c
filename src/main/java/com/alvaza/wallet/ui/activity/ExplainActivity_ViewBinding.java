/*
 * Binds ExplainActivity's three view fields from the inflated layout and clears them again on
 * unbind.
 */
package com.alvaza.wallet.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class ExplainActivity_ViewBinding implements Unbinder {
  private ExplainActivity target;

  public ExplainActivity_ViewBinding(ExplainActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source, or, for
    // the typed lookups, if the view has the wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.explain_webview, "field 'webView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.ViewStatusBarBg = Utils.findRequiredView(source, R.id.View_status_bar_bg, "field 'ViewStatusBarBg'");
  }

  @Override
  public void unbind() {
    ExplainActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mProgressBar = null;
    target.ViewStatusBarBg = null;
  }
}
