/*
 * Connects an AnswerPopup to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the popup's package-private fields, and routes taps on tv_go,
 * ll_share_wx and ll_share_wx_circle to AnswerPopup.onClicks. The three clicked views are also
 * kept here so that unbind() can detach their listeners. unbind() may run only once, and it leaves
 * the popup's view fields null, so the popup's setters belong before it.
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

public class AnswerPopup_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value marks the bindings as already cleared.
   */
  private AnswerPopup target;

  private View viewTvGo;

  private View viewLlShareWx;

  private View viewLlShareWxCircle;

  /**
   * Every lookup is required, so a layout that lacks any of these ids, or has another view type
   * there, makes construction throw instead of leaving a null field.
   */
  public AnswerPopup_ViewBinding(final AnswerPopup target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // tv_go is both a field and a click target, so it is fetched once as a plain View, cast for
    // the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mTvGo' and method 'onClicks'");
    target.mTvGo = Utils.castView(view, R.id.tv_go, "field 'mTvGo'", TextView.class);
    viewTvGo = view;
    // Each listener is a debouncing one, so taps that arrive in quick succession on the bound
    // views reach onClicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mIvHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'mIvHint'", ImageView.class);
    target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
    target.mRlAnswerPopTop = Utils.findRequiredViewAsType(source, R.id.rl_answer_pop_top, "field 'mRlAnswerPopTop'", RelativeLayout.class);
    target.mLlShareGroup = Utils.findRequiredViewAsType(source, R.id.ll_share_group, "field 'mLlShareGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share_wx, "method 'onClicks'");
    viewLlShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_wx_circle, "method 'onClicks'");
    viewLlShareWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerPopup target = this.target;
    // A second unbind() fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvHint = null;
    target.mTvGo = null;
    target.mIvHint = null;
    target.mRlParent = null;
    target.mRlAnswerPopTop = null;
    target.mLlShareGroup = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the popup.
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
    viewLlShareWx.setOnClickListener(null);
    viewLlShareWx = null;
    viewLlShareWxCircle.setOnClickListener(null);
    viewLlShareWxCircle = null;
  }
}
