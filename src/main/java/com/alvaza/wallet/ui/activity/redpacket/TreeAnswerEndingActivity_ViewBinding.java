/*
 * Connects the ending page's layout to its two fields, and sends clicks from its four buttons to
 * onViewClicked. The constructor looks up each view and keeps the clickable ones so that unbind
 * can detach their listeners. unbind nulls the fields and clears every listener, and it throws if
 * called twice.
 */
package com.alvaza.wallet.ui.activity.redpacket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class TreeAnswerEndingActivity_ViewBinding implements Unbinder {
  private TreeAnswerEndingActivity target;

  private View viewBackPlaza;

  private View viewShareWx;

  private View viewShareWxCircle;

  private View viewShareQq;

  public TreeAnswerEndingActivity_ViewBinding(final TreeAnswerEndingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the layout lacks the id, so the layout must contain all six
    // views.
    target.mViewStatusBarBg = Utils.findRequiredView(source, R.id.View_status_bar_bg, "field 'mViewStatusBarBg'");
    target.mTvEndingContent = Utils.findRequiredViewAsType(source, R.id.tv_ending_content, "field 'mTvEndingContent'", TextView.class);
    // The four buttons have no fields in the activity. They are stored here only so their
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_back_red_packet_plaza, "method 'onViewClicked'");
    viewBackPlaza = view;
    // Debouncing drops quick repeat taps, so a share is not started twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_red_packet_layout_share_wx, "method 'onViewClicked'");
    viewShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_red_packet_layout_share_wx_circle, "method 'onViewClicked'");
    viewShareWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_red_packet_layout_share_qq, "method 'onViewClicked'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TreeAnswerEndingActivity target = this.target;
    // target is nulled first, so a repeated unbind fails fast instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBarBg = null;
    target.mTvEndingContent = null;

    // Removing the listeners drops each button's reference to the activity once the page is
    // unbound.
    viewBackPlaza.setOnClickListener(null);
    viewBackPlaza = null;
    viewShareWx.setOnClickListener(null);
    viewShareWx = null;
    viewShareWxCircle.setOnClickListener(null);
    viewShareWxCircle = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
  }
}
