/*
 * Wires ReplyCommentPopup's views from its inflated layout. The constructor looks up the three
 * text views and the publish button by id, casts each one to its field type, and attaches a
 * debounced click listener that forwards to onViewClicked. unbind reverses this by clearing those
 * fields and the button's listener, and it may run only once.
 */
package com.alvaza.wallet.ui.popup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;
import com.alvaza.wallet.view.SensitiveEditText;

public class ReplyCommentPopup_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private ReplyCommentPopup target;

  /**
   * Kept only so unbind can detach the click listener from the same button.
   */
  private View viewPublish;

  public ReplyCommentPopup_ViewBinding(ReplyCommentPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.popup_reply_comment_tv_target, "field 'tvTarget'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.popup_reply_comment_et_content, "field 'etContent'", SensitiveEditText.class);
    target.tvTargetTips = Utils.findRequiredViewAsType(source, R.id.popup_reply_comment_tv_target_tips, "field 'tvTargetTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.popup_reply_comment_btn_publish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.popup_reply_comment_btn_publish, "field 'btnPublish'", Button.class);
    viewPublish = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReplyCommentPopup target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTarget = null;
    target.etContent = null;
    target.tvTargetTips = null;
    target.btnPublish = null;

    viewPublish.setOnClickListener(null);
    viewPublish = null;
  }
}
