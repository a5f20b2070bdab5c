/*
 * Looks up the coin service record screen's views in an inflated layout and stores four of them on
 * the activity: the content container, the dark overlay and the order and condition popups. It
 * attaches click handling to twelve views, the dark overlay and eleven layout and text controls,
 * and every one of them calls the activity's single onViewClicked(View). The constructor does all
 * the lookups and listener setup in one pass. unbind reverses it exactly once, clearing the
 * activity fields, detaching each listener and dropping the references this object kept.
 */
package com.alvaza.wallet.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class CoinServiceRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here means the bindings have already
   * been released.
   */
  private CoinServiceRecordActivity target;

  /**
   * This view and the eleven fields below are kept only so unbind can detach their click listeners
   * later; apart from viewDark, the activity has no field for them.
   */
  private View viewDarkView;

  private View layoutOrderView;

  private View layoutConditionView;

  private View layoutRefreshView;

  private View tvStartTimeView;

  private View tvEndAmountView;

  private View tvPullAmountView;

  private View tvPassedView;

  private View tvEffectView;

  private View tvVerifyView;

  private View tvEndView;

  private View tvUnverifyView;

  /**
   * Each required lookup throws IllegalStateException when its id is missing from the layout,
   * using the quoted description in the message, so a layout change that drops any of these ids
   * fails here at bind time.
   */
  public CoinServiceRecordActivity_ViewBinding(final CoinServiceRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // The typed lookup also checks that the found view is a FrameLayout, so changing the layout's
    // view type breaks binding rather than failing later at a cast.
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.coin_service_record_layout_container, "field 'layoutContainer'", FrameLayout.class);
    // viewDark is both an activity field and a click source, so the same view is stored on the
    // target and in viewDarkView.
    view = Utils.findRequiredView(source, R.id.coin_service_record_view_dark, "field 'viewDark' and method 'onViewClicked'");
    target.viewDark = view;
    viewDarkView = view;
    // A debouncing listener drops any click that arrives before the main thread re-enables clicks,
    // so a fast double tap across any of these views reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two popups are bound as fields only; they get no click listener here.
    target.popupOrder = Utils.findRequiredViewAsType(source, R.id.coin_service_record_popup_order, "field 'popupOrder'", LinearLayout.class);
    target.popupCondition = Utils.findRequiredViewAsType(source, R.id.coin_service_record_popup_condition, "field 'popupCondition'", LinearLayout.class);
    // Views bound for their click alone are never written to the activity; onViewClicked must tell
    // them apart by v.getId().
    view = Utils.findRequiredView(source, R.id.coin_service_record_layout_order, "method 'onViewClicked'");
    layoutOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_service_record_layout_condition, "method 'onViewClicked'");
    layoutConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_service_record_layout_refresh, "method 'onViewClicked'");
    layoutRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_service_record_tv_start_time, "method 'onViewClicked'");
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_service_record_tv_end_amount, "method 'onViewClicked'");
    tvEndAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_service_record_tv_pull_amount, "method 'onViewClicked'");
    tvPullAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_service_record_tv_passed, "method 'onViewClicked'");
    tvPassedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_service_record_tv_effect, "method 'onViewClicked'");
    tvEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_service_record_tv_verify, "method 'onViewClicked'");
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_service_record_tv_end, "method 'onViewClicked'");
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_service_record_tv_unverify, "method 'onViewClicked'");
    tvUnverifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor in a fixed order: it claims and clears target first, then nulls the
   * activity fields, then detaches listeners.
   */
  @Override
  public void unbind() {
    CoinServiceRecordActivity target = this.target;
    // A second unbind finds target already null and throws rather than running the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected even if the activity object outlives its
    // layout.
    target.layoutContainer = null;
    target.viewDark = null;
    target.popupOrder = null;
    target.popupCondition = null;

    // Each anonymous listener captures the activity, so setting the listener to null breaks the
    // view-to-activity reference as well as dropping this object's own reference.
    viewDarkView.setOnClickListener(null);
    viewDarkView = null;
    layoutOrderView.setOnClickListener(null);
    layoutOrderView = null;
    layoutConditionView.setOnClickListener(null);
    layoutConditionView = null;
    layoutRefreshView.setOnClickListener(null);
    layoutRefreshView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndAmountView.setOnClickListener(null);
    tvEndAmountView = null;
    tvPullAmountView.setOnClickListener(null);
    tvPullAmountView = null;
    tvPassedView.setOnClickListener(null);
    tvPassedView = null;
    tvEffectView.setOnClickListener(null);
    tvEffectView = null;
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    tvUnverifyView.setOnClickListener(null);
    tvUnverifyView = null;
  }
}
