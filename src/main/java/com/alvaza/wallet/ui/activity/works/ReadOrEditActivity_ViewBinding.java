/*
 * Connects ReadOrEditActivity's view fields to views found by id under the given root view. Taps
 * on the favorite, comment and share icons are routed to target.onClicks through
 * DebouncingOnClickListener, which ignores rapid repeat taps. The three click views are kept in
 * fields so that unbind can detach their listeners. unbind clears every bound field and listener
 * and can run only once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.alvaza.wallet.ui.activity.works;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class ReadOrEditActivity_ViewBinding implements Unbinder {
  private ReadOrEditActivity target;

  private View viewIfCollect;

  private View viewComment;

  private View viewShare;

  public ReadOrEditActivity_ViewBinding(final ReadOrEditActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.explain_webview, "field 'webView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    // findRequiredView throws if the id is missing from the layout, and its message names both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_if_collect, "field 'ivIfCollect' and method 'onClicks'");
    target.ivIfCollect = Utils.castView(view, R.id.iv_if_collect, "field 'ivIfCollect'", ImageView.class);
    viewIfCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onClicks'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClicks'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.llWorksSet = Utils.findRequiredViewAsType(source, R.id.ll_works_set, "field 'llWorksSet'", LinearLayout.class);
    // The status bar background is bound as a plain View without a cast, matching the field's View
    // type.
    target.ViewStatusBarBg = Utils.findRequiredView(source, R.id.View_status_bar_bg, "field 'ViewStatusBarBg'");
  }

  @Override
  public void unbind() {
    ReadOrEditActivity target = this.target;
    // target doubles as the bound flag: it is set to null before the fields are cleared, so a
    // repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mProgressBar = null;
    target.tvProgress = null;
    target.mRlLoading = null;
    target.ivIfCollect = null;
    target.ivComment = null;
    target.ivShare = null;
    target.llWorksSet = null;
    target.ViewStatusBarBg = null;

    viewIfCollect.setOnClickListener(null);
    viewIfCollect = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
