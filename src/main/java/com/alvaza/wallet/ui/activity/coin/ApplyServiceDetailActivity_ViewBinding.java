/*
 * Connects ApplyServiceDetailActivity to its inflated layout. The constructor finds four required
 * rows by id, keeps each one in a field and routes its clicks to the target's onClicks. unbind
 * undoes this by clearing every listener and reference, and it may run only once per instance.
 */
package com.alvaza.wallet.ui.activity.coin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class ApplyServiceDetailActivity_ViewBinding implements Unbinder {
  private ApplyServiceDetailActivity target;

  private View viewBrushMineInterval;

  private View viewBrushMineTime;

  private View viewBrushMineRule;

  private View viewBrushMineRandomChance;

  public ApplyServiceDetailActivity_ViewBinding(final ApplyServiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks this id, so the layout must contain all four rows;
    // the text is used in that error message.
    view = Utils.findRequiredView(source, R.id.rl_brush_mine_interval, "method 'onClicks'");
    viewBrushMineInterval = view;
    // The debouncing listener hands the click to doClick and suppresses rapid repeat clicks before
    // they reach onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_brush_mine_time, "method 'onClicks'");
    viewBrushMineTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_brush_mine_rule, "method 'onClicks'");
    viewBrushMineRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_brush_mine_random_chance, "method 'onClicks'");
    viewBrushMineRandomChance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws rather than passing silently, because target was already set to null by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping it reachable after unbinding.
    viewBrushMineInterval.setOnClickListener(null);
    viewBrushMineInterval = null;
    viewBrushMineTime.setOnClickListener(null);
    viewBrushMineTime = null;
    viewBrushMineRule.setOnClickListener(null);
    viewBrushMineRule = null;
    viewBrushMineRandomChance.setOnClickListener(null);
    viewBrushMineRandomChance = null;
  }
}
