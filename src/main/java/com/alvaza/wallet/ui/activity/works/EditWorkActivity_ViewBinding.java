/*
 * Binds EditWorkActivity's views and clicks. The constructor looks up each required view in the
 * source, assigns the activity's fields, and attaches debouncing click listeners that send the
 * cover row, edit-content button and label row to onViewClicked. unbind undoes this by clearing
 * the fields and detaching the listeners, and may run only once.
 */
package com.alvaza.wallet.ui.activity.works;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;
import com.alvaza.wallet.view.SensitiveEditText;

public class EditWorkActivity_ViewBinding implements Unbinder {
  private EditWorkActivity target;

  /**
   * Clicked views kept so unbind can detach their listeners; the label row has no field in the
   * activity, so this is its only reference.
   */
  private View coverView;
  private View editButtonView;
  private View labelView;

  public EditWorkActivity_ViewBinding(final EditWorkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.edit_work_tv_label, "field 'tvLabel'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.edit_work_iv_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_work_layout_cover, "field 'layoutCover' and method 'onViewClicked'");
    target.layoutCover = view;
    coverView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, which
    // limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.edit_work_et_title, "field 'etTitle'", SensitiveEditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.edit_work_et_desc, "field 'etDesc'", SensitiveEditText.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.edit_work_tv_text_count, "field 'tvTextCount'", TextView.class);
    target.tvDescSensitive = Utils.findRequiredViewAsType(source, R.id.edit_work_tv_desc_sensitive, "field 'tvDescSensitive'", TextView.class);
    target.tvTitleSensitive = Utils.findRequiredViewAsType(source, R.id.edit_work_tv_title_sensitive, "field 'tvTitleSensitive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_work_btn_edit_content, "field 'btnEdit' and method 'onViewClicked'");
    // castView checks that the view already found is a Button.
    target.btnEdit = Utils.castView(view, R.id.edit_work_btn_edit_content, "field 'btnEdit'", Button.class);
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_work_layout_label, "method 'onViewClicked'");
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditWorkActivity target = this.target;
    // A second call throws because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.ivCover = null;
    target.layoutCover = null;
    target.etTitle = null;
    target.etDesc = null;
    target.tvTextCount = null;
    target.tvDescSensitive = null;
    target.tvTitleSensitive = null;
    target.btnEdit = null;

    // Detaching the listeners stops clicks after unbind from reaching the cleared activity fields.
    coverView.setOnClickListener(null);
    coverView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    labelView.setOnClickListener(null);
    labelView = null;
  }
}
