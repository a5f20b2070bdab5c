/*
 * Binds the views and click handlers of a WorksRedactAdapter.WorksRedactVH to a row view. The
 * constructor fills the holder's cover, name, time and delete-button fields. It routes clicks on
 * the delete button, the publish text and the whole row to the holder's onClicks through
 * debouncing listeners. unbind reverses all of it and may run only once.
 */
package com.alvaza.wallet.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class WorksRedactAdapter$WorksRedactVH_ViewBinding implements Unbinder {
  private WorksRedactAdapter.WorksRedactVH target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View viewDelete;

  private View viewPublish;

  private View viewItem;

  /**
   * Each lookup uses a required-view call, so a layout missing any of these ids fails here rather
   * than later with a null field.
   */
  public WorksRedactAdapter$WorksRedactVH_ViewBinding(final WorksRedactAdapter.WorksRedactVH target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvWorksName = Utils.findRequiredViewAsType(source, R.id.tv_works_name, "field 'tvWorksName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_works_time, "field 'tvTime'", TextView.class);
    // The delete button is both stored on the holder and wired to onClicks, so it is looked up
    // untyped first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onClicks'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    viewDelete = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the popup
    // or start a request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The publish view and the row root are wired for clicks only and are not stored on the
    // holder.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClicks'");
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item, "method 'onClicks'");
    viewItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorksRedactAdapter.WorksRedactVH target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvWorksName = null;
    target.tvTime = null;
    target.mBtnDelete = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into a released holder.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewItem.setOnClickListener(null);
    viewItem = null;
  }
}
