/*
 * Wires a WorksDetailCommentVH to the views of its comment row and later releases them. The
 * constructor finds the view for each annotated holder field under source by id and stores it on
 * the target. For the edit and delete views it also attaches click listeners that forward to
 * target.onClicks, and unbind reverses all of this. The constructor must run before the holder
 * touches any of these fields, and unbind may be called only once, after which the target's view
 * fields are null.
 */
package com.alvaza.wallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.ExpandableTextView;
import com.alvaza.wallet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorksDetailCommentAdapter$WorksDetailCommentVH_ViewBinding implements Unbinder {
  /**
   * Holder being wired; unbind sets it to null, which is how a second unbind call is detected.
   */
  private WorksDetailCommentAdapter.WorksDetailCommentVH target;

  /**
   * The edit view is kept here so unbind can still detach its click listener after the holder's
   * own field has been cleared.
   */
  private View viewTvRedact;

  private View viewTvDelete;

  public WorksDetailCommentAdapter$WorksDetailCommentVH_ViewBinding(
      final WorksDetailCommentAdapter.WorksDetailCommentVH target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if source has no view with that id or
    // the view is of another type, so the layout and the holder's field types must stay in step.
    target.civHeadIcon = Utils.findRequiredViewAsType(source, R.id.civ_head_icon, "field 'civHeadIcon'", CircleImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llScoreStarGroup = Utils.findRequiredViewAsType(source, R.id.ll_score_star_group, "field 'llScoreStarGroup'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.viewUnfoldRetract = Utils.findRequiredViewAsType(source, R.id.view_unfold_retract, "field 'viewUnfoldRetract'", TextView.class);
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expandable_text_view, "field 'expandableTextView'", ExpandableTextView.class);
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item_1, "field 'tvItem1'", TextView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item_2, "field 'tvItem2'", TextView.class);
    target.tvReplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_reply_number, "field 'tvReplyNumber'", TextView.class);
    target.llReplyGroup = Utils.findRequiredViewAsType(source, R.id.ll_reply_group, "field 'llReplyGroup'", LinearLayout.class);
    target.ivMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'ivMe'", ImageView.class);
    // The edit view is first found untyped so the same reference can be cast into the field and
    // also receive the listener. Its clicks reach target.onClicks through ButterKnife's debouncing
    // listener, which suppresses near-simultaneous repeat clicks.
    view = Utils.findRequiredView(source, R.id.tv_redact, "field 'tvRedact' and method 'onClicks'");
    target.tvRedact = Utils.castView(view, R.id.tv_redact, "field 'tvRedact'", TextView.class);
    viewTvRedact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // Delete follows the same pattern; both views share the one onClicks handler, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClicks'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.rlMeCommentSet = Utils.findRequiredViewAsType(source, R.id.rl_me_comment_set, "field 'rlMeCommentSet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorksDetailCommentAdapter.WorksDetailCommentVH target = this.target;
    // Guards against a double unbind: the target is nulled just below, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHeadIcon = null;
    target.tvAuthorName = null;
    target.tvTime = null;
    target.llScoreStarGroup = null;
    target.tvComment = null;
    target.tvReply = null;
    target.viewUnfoldRetract = null;
    target.expandableTextView = null;
    target.tvItem1 = null;
    target.tvItem2 = null;
    target.tvReplyNumber = null;
    target.llReplyGroup = null;
    target.ivMe = null;
    target.tvRedact = null;
    target.tvDelete = null;
    target.rlMeCommentSet = null;

    // The listeners are removed through the saved view references because the holder's fields were
    // already nulled above.
    viewTvRedact.setOnClickListener(null);
    viewTvRedact = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
