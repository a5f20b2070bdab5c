/*
 * Wires a UserWorksCenterActivity to its layout. The head icon is both stored in a field and made
 * clickable, and two text views receive the works and like counts. Five more views (my works,
 * works under revision, browsing history, my collection and start creation) are only given click
 * listeners. Every listener forwards the clicked view to the activity's onClicks, which tells them
 * apart by id. The six clickable views are held in fields so unbind can remove their listeners;
 * unbind also nulls the three activity fields and may run only once.
 */
package com.alvaza.wallet.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 作品中心
 */
public class UserWorksCenterActivity_ViewBinding implements Unbinder {
  private UserWorksCenterActivity target;

  private View civHeadIconView;

  private View llMyWorksView;

  private View llWorksRedactView;

  private View rlBrowsingHistoryView;

  private View rlMyCollectView;

  private View tvStartCreationView;

  public UserWorksCenterActivity_ViewBinding(final UserWorksCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout change that drops
    // any of these ids fails at bind time rather than at click time.
    view = Utils.findRequiredView(source, R.id.civ_head_icon, "field 'mCivHeadIcon' and method 'onClicks'");
    target.mCivHeadIcon = Utils.castView(view, R.id.civ_head_icon, "field 'mCivHeadIcon'", CircleImageView.class);
    civHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mTvWorksNumber = Utils.findRequiredViewAsType(source, R.id.tv_works_number, "field 'mTvWorksNumber'", TextView.class);
    target.mTvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'mTvLikeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_works, "method 'onClicks'");
    llMyWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_works_redact, "method 'onClicks'");
    llWorksRedactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_browsing_history, "method 'onClicks'");
    rlBrowsingHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_collect, "method 'onClicks'");
    rlMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_creation, "method 'onClicks'");
    tvStartCreationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserWorksCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as spent; a later unbind stops at the check
    // above.
    this.target = null;

    target.mCivHeadIcon = null;
    target.mTvWorksNumber = null;
    target.mTvLikeNumber = null;

    // Removing each listener drops the anonymous listener that captures the activity, so the views
    // no longer reach it.
    civHeadIconView.setOnClickListener(null);
    civHeadIconView = null;
    llMyWorksView.setOnClickListener(null);
    llMyWorksView = null;
    llWorksRedactView.setOnClickListener(null);
    llWorksRedactView = null;
    rlBrowsingHistoryView.setOnClickListener(null);
    rlBrowsingHistoryView = null;
    rlMyCollectView.setOnClickListener(null);
    rlMyCollectView = null;
    tvStartCreationView.setOnClickListener(null);
    tvStartCreationView = null;
  }
}
