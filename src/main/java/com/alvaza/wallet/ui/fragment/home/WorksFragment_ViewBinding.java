/*
 * Binds WorksFragment's six view fields to the inflated layout by id and wires two debounced click
 * listeners: the head icon calls clicks() and the search icon calls onViewClicked(). unbind clears
 * both the fields and the listeners, and may run only once.
 */
package com.alvaza.wallet.ui.fragment.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.NavigationStrip;
import com.alvaza.wallet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorksFragment_ViewBinding implements Unbinder {
  private WorksFragment target;

  /**
   * Clickable views kept so unbind can remove their listeners.
   */
  private View viewCivHeadIcon;

  private View viewIvSearch;

  public WorksFragment_ViewBinding(final WorksFragment target, View source) {
    this.target = target;

    View view;
    // The status-bar spacer is used as a plain View, so no type check is made.
    target.mViewStatusBarBg = Utils.findRequiredView(source, R.id.View_status_bar_bg, "field 'mViewStatusBarBg'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.civ_head_icon, "field 'mCivHeadIcon' and method 'clicks'");
    target.mCivHeadIcon = Utils.castView(view, R.id.civ_head_icon, "field 'mCivHeadIcon'", CircleImageView.class);
    viewCivHeadIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicks();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mStripTab = Utils.findRequiredViewAsType(source, R.id.strip_tab, "field 'mStripTab'", NavigationStrip.class);
    target.mRlTopLabel = Utils.findRequiredViewAsType(source, R.id.rl_top_label, "field 'mRlTopLabel'", RelativeLayout.class);
    // The search icon has no field. It is looked up only to attach its listener, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WorksFragment target = this.target;
    // target is nulled before the fields, so a repeated call throws instead of running on cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBarBg = null;
    target.mViewPager = null;
    target.mCivHeadIcon = null;
    target.mTabLayout = null;
    target.mStripTab = null;
    target.mRlTopLabel = null;

    // Removing the listeners stops the detached views from holding the fragment through the
    // anonymous classes.
    viewCivHeadIcon.setOnClickListener(null);
    viewCivHeadIcon = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
