/*
 * Fills the seven view fields of a WorksTopAdapter.WorksTopVH from a row view, and unbind clears
 * them. There are no click handlers here, only field lookups.
 */
package com.alvaza.wallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class WorksTopAdapter$WorksTopVH_ViewBinding implements Unbinder {
  private WorksTopAdapter.WorksTopVH target;

  /**
   * Each lookup uses a required-view call with a typed cast, so a layout missing an id or using
   * the wrong widget type fails at bind time.
   */
  public WorksTopAdapter$WorksTopVH_ViewBinding(WorksTopAdapter.WorksTopVH target, View source) {
    this.target = target;

    target.ivTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'ivTopIcon'", ImageView.class);
    target.tvTopText = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'tvTopText'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvWorksName = Utils.findRequiredViewAsType(source, R.id.tv_works_name, "field 'tvWorksName'", TextView.class);
    target.tvWorksAuthor = Utils.findRequiredViewAsType(source, R.id.tv_works_author, "field 'tvWorksAuthor'", TextView.class);
    target.ivScoreOrLook = Utils.findRequiredViewAsType(source, R.id.iv_score_or_look, "field 'ivScoreOrLook'", ImageView.class);
    target.tvScoreOrLookNumber = Utils.findRequiredViewAsType(source, R.id.tv_score_or_look_number, "field 'tvScoreOrLookNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    WorksTopAdapter.WorksTopVH target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopIcon = null;
    target.tvTopText = null;
    target.ivCover = null;
    target.tvWorksName = null;
    target.tvWorksAuthor = null;
    target.ivScoreOrLook = null;
    target.tvScoreOrLookNumber = null;
  }
}
