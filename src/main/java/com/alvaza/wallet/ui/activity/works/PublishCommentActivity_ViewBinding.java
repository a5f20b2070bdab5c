/*
 * Generated Butter Knife binding that looks up the comment screen's four required views and
 * assigns them to the activity's fields. It attaches no click listeners, so unbind only clears
 * those fields, and a second unbind call throws.
 */
package com.alvaza.wallet.ui.activity.works;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.CustomRatingBar;
import com.alvaza.wallet.R;
import com.alvaza.wallet.view.SensitiveEditText;

public class PublishCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private PublishCommentActivity target;

  public PublishCommentActivity_ViewBinding(PublishCommentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type, and
    // the error message names the field.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.publish_comment_et_content, "field 'etContent'", SensitiveEditText.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.publish_comment_tv_text_count, "field 'tvTextCount'", TextView.class);
    target.tvRankDesc = Utils.findRequiredViewAsType(source, R.id.publish_comment_tv_rank_desc, "field 'tvRankDesc'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.publish_comment_ratingbar, "field 'ratingbar'", CustomRatingBar.class);
  }

  @Override
  public void unbind() {
    PublishCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvTextCount = null;
    target.tvRankDesc = null;
    target.ratingbar = null;
  }
}
