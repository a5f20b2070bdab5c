/*
 * Fills the five reply-row fields of CommentReplyViewHolder by looking up each view by id in the
 * item layout. Each lookup throws if the id is missing or the view has another type. unbind nulls
 * the fields once; a second call throws IllegalStateException.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.ExpandableTextView;
import com.alvaza.wallet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private CommentReplyViewHolder target;

  public CommentReplyViewHolder_ViewBinding(CommentReplyViewHolder target, View source) {
    this.target = target;

    target.ivUser = Utils.findRequiredViewAsType(source, R.id.item_comment_reply_iv_user, "field 'ivUser'", CircleImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.item_comment_reply_tv_user, "field 'tvUser'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_comment_reply_tv_date, "field 'tvDate'", TextView.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.item_comment_reply_view_content, "field 'viewContent'", ExpandableTextView.class);
    target.tvCollapsed = Utils.findRequiredViewAsType(source, R.id.view_unfold_retract, "field 'tvCollapsed'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentReplyViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvUser = null;
    target.tvDate = null;
    target.viewContent = null;
    target.tvCollapsed = null;
  }
}
