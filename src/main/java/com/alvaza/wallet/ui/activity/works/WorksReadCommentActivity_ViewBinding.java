/*
 * Binds WorksReadCommentActivity's tvCommentNumber to the TextView with id tv_comment_number and
 * nulls it in unbind. The lookup throws if that view is missing or is not a TextView. unbind nulls
 * target first, so a second call throws.
 */
package com.alvaza.wallet.ui.activity.works;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class WorksReadCommentActivity_ViewBinding implements Unbinder {
  private WorksReadCommentActivity target;

  public WorksReadCommentActivity_ViewBinding(WorksReadCommentActivity target, View source) {
    this.target = target;

    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    WorksReadCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentNumber = null;
  }
}
