/*
 * Generated Butter Knife binding that fills the detail screen activity's view fields from a root
 * view and routes three views' clicks to the activity's onClicks. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it to the activity. For the
 * collect icon, read text and comment icon, it also attaches a debouncing click listener and keeps
 * the view in a field of its own. unbind reverses this: it clears every activity field, detaches
 * those three listeners and drops its own references, and it may run only once per binding.
 */
package com.alvaza.wallet.ui.activity.works;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.ListenerMoveScrollView;
import com.alvaza.common.view.widget.NavigationStrip;
import com.alvaza.wallet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OthersWorksDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is also how a second unbind call is
   * detected.
   */
  private OthersWorksDetailActivity target;

  /**
   * Kept so unbind can remove the listener from this view after the matching activity field has
   * already been cleared.
   */
  private View viewIvIfCollect;

  private View viewIvComment;

  private View viewTvRead;

  public OthersWorksDetailActivity_ViewBinding(final OthersWorksDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ListenerMoveScrollView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.civHeadIcon = Utils.findRequiredViewAsType(source, R.id.civ_head_icon, "field 'civHeadIcon'", CircleImageView.class);
    target.tvReadPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_people_number, "field 'tvReadPeopleNumber'", TextView.class);
    target.tvWorksName = Utils.findRequiredViewAsType(source, R.id.tv_works_name, "field 'tvWorksName'", TextView.class);
    target.tvWorksTag = Utils.findRequiredViewAsType(source, R.id.tv_works_tag, "field 'tvWorksTag'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvScoreNumber = Utils.findRequiredViewAsType(source, R.id.tv_score_number, "field 'tvScoreNumber'", TextView.class);
    // One lookup serves both the field and the listener, so findRequiredView is followed by a
    // separate castView; the description string names both uses in the error thrown when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_if_collect, "field 'ivIfCollect' and method 'onClicks'");
    target.ivIfCollect = Utils.castView(view, R.id.iv_if_collect, "field 'ivIfCollect'", ImageView.class);
    viewIvIfCollect = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession after
    // one is handled, so a double tap calls onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mStripTab = Utils.findRequiredViewAsType(source, R.id.strip_tab, "field 'mStripTab'", NavigationStrip.class);
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onClicks'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    viewTvRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.rlTabGroup = Utils.findRequiredViewAsType(source, R.id.rl_tab_group, "field 'rlTabGroup'", RelativeLayout.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onClicks'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    viewIvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    OthersWorksDetailActivity target = this.target;
    // Calling unbind a second time throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.ivCover = null;
    target.civHeadIcon = null;
    target.tvReadPeopleNumber = null;
    target.tvWorksName = null;
    target.tvWorksTag = null;
    target.tvAuthorName = null;
    target.tvScoreNumber = null;
    target.ivIfCollect = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mStripTab = null;
    target.tvRead = null;
    target.rlTabGroup = null;
    target.tvCommentNumber = null;
    target.ivComment = null;

    // Detaching the listeners matters because each anonymous listener captures the activity;
    // leaving them on the views would keep it reachable through the view tree.
    viewIvIfCollect.setOnClickListener(null);
    viewIvIfCollect = null;
    viewTvRead.setOnClickListener(null);
    viewTvRead = null;
    viewIvComment.setOnClickListener(null);
    viewIvComment = null;
  }
}
