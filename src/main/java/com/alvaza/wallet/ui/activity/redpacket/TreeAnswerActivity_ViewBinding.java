/*
 * Connects the answer page's layout to its fields and click handler. The constructor looks up each
 * view by id and stores it in the activity's fields, and the submit and back views both forward
 * clicks to clicks(View). unbind clears those fields and listeners. A second unbind throws,
 * because target is already null.
 */
package com.alvaza.wallet.ui.activity.redpacket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.CountDownView;
import com.alvaza.common.view.widget.NoScrollViewPager;
import com.alvaza.wallet.R;

public class TreeAnswerActivity_ViewBinding implements Unbinder {
  private TreeAnswerActivity target;

  private View viewSubmit;

  private View viewBack;

  public TreeAnswerActivity_ViewBinding(final TreeAnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not of the given type. The
    // message strings name the field in that error.
    target.CountDownView = Utils.findRequiredViewAsType(source, R.id.CountDownView, "field 'CountDownView'", CountDownView.class);
    target.mTvHowManyTopic = Utils.findRequiredViewAsType(source, R.id.tv_how_many_topic, "field 'mTvHowManyTopic'", TextView.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mViewStatusBarBg = Utils.findRequiredView(source, R.id.View_status_bar_bg, "field 'mViewStatusBarBg'");
    // One view serves both as the mTvSubmit field and as a click source, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'clicks'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewSubmit = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap on submit sends at most
    // one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
    // The back view has no field. It is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clicks'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    TreeAnswerActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CountDownView = null;
    target.mTvHowManyTopic = null;
    target.mTvTopic = null;
    target.mViewPager = null;
    target.mViewStatusBarBg = null;
    target.mTvSubmit = null;

    // Listeners are removed so the detached views no longer hold a reference to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
