/*
 * ButterKnife binding for MeChangeActivity. The constructor looks up each annotated view in the
 * inflated layout, fails with an error naming the field if a required id is missing, and forwards
 * withdraw and FAQ taps to onClicks through debounced listeners. unbind clears the fields and
 * listeners; BaseActivity.onDestroy calls it through the Unbinder that ButterKnife.bind returned.
 */
package com.alvaza.wallet.ui.activity.change;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class MeChangeActivity_ViewBinding implements Unbinder {
  private MeChangeActivity target;

  /**
   * Kept so unbind can detach the click listeners from these two views.
   */
  private View viewWithdraw;

  private View viewFaq;

  public MeChangeActivity_ViewBinding(final MeChangeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvChangeNumber = Utils.findRequiredViewAsType(source, R.id.tv_change_number, "field 'mTvChangeNumber'", TextView.class);
    target.mTvPDCNumber = Utils.findRequiredViewAsType(source, R.id.tv_PDC_number, "field 'mTvPDCNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw' and method 'onClicks'");
    target.mTvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    viewWithdraw = view;
    // The debouncing listener ignores taps that come before the previous tap's reset has run, so a
    // double tap calls onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_FAQ, "field 'mTvFAQ' and method 'onClicks'");
    target.mTvFAQ = Utils.castView(view, R.id.tv_FAQ, "field 'mTvFAQ'", TextView.class);
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.mFlFragmentGroup = Utils.findRequiredViewAsType(source, R.id.fl_fragment_group, "field 'mFlFragmentGroup'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MeChangeActivity target = this.target;
    // A second unbind throws. The target is nulled first so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangeNumber = null;
    target.mTvPDCNumber = null;
    target.mTvWithdraw = null;
    target.mTvFAQ = null;
    target.mFlFragmentGroup = null;

    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
  }
}
