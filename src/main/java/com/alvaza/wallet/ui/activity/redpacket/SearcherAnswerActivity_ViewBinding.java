package com.alvaza.wallet.ui.activity.redpacket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

/**
 * All three views are required, so a layout without any of these ids fails when binding rather
 * than later.
 */
public class SearcherAnswerActivity_ViewBinding implements Unbinder {
  private SearcherAnswerActivity target;

  public SearcherAnswerActivity_ViewBinding(SearcherAnswerActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_answer_title, "field 'mTvTitle'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
  }

  @Override
  public void unbind() {
    SearcherAnswerActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAnswer = null;
    target.viewLine1 = null;
  }
}
