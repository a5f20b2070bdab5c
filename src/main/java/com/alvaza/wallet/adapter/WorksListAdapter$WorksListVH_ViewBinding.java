/*
 * Connects a WorksListVH to the views of its row. The constructor finds the cover image and the
 * score, comment count, title and introduction text views by id under source and stores them on
 * the holder, and unbind sets them all back to null. It must run before bindData uses those
 * fields, and it may be unbound only once.
 */
package com.alvaza.wallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class WorksListAdapter$WorksListVH_ViewBinding implements Unbinder {
  private WorksListAdapter.WorksListVH target;

  public WorksListAdapter$WorksListVH_ViewBinding(WorksListAdapter.WorksListVH target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvWorksScore = Utils.findRequiredViewAsType(source, R.id.tv_works_score, "field 'tvWorksScore'", TextView.class);
    target.tvWorksComment = Utils.findRequiredViewAsType(source, R.id.tv_works_comment, "field 'tvWorksComment'", TextView.class);
    target.tvWorksTitle = Utils.findRequiredViewAsType(source, R.id.tv_works_title, "field 'tvWorksTitle'", TextView.class);
    target.tvWorksContent = Utils.findRequiredViewAsType(source, R.id.tv_works_content, "field 'tvWorksContent'", TextView.class);
  }

  @Override
  public void unbind() {
    WorksListAdapter.WorksListVH target = this.target;
    // The target is nulled on the first unbind, so a second call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvWorksScore = null;
    target.tvWorksComment = null;
    target.tvWorksTitle = null;
    target.tvWorksContent = null;
  }
}
