/*
 * Connects a QuitAnswerPopup to its inflated view: six required views are stored in the popup's
 * fields. Cancel, confirm and the close icon all call onClicks through debounced listeners. Those
 * three views are remembered so unbind can detach them.
 */
package com.alvaza.wallet.ui.popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.CountDownView;
import com.alvaza.wallet.R;

public class QuitAnswerPopup_ViewBinding implements Unbinder {
  private QuitAnswerPopup target;

  /**
   * Close, cancel and confirm are kept only so that unbind can remove the listeners attached to
   * them.
   */
  private View viewIvClose;

  private View viewTvCancel;

  private View viewTvAffirm;

  public QuitAnswerPopup_ViewBinding(final QuitAnswerPopup target, View source) {
    this.target = target;

    View view;
    // These four views are bound as fields only; they take no clicks here.
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'mCountDownView'", CountDownView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mCbNoHint = Utils.findRequiredViewAsType(source, R.id.cb_no_hint, "field 'mCbNoHint'", CheckBox.class);
    // Cancel and confirm each use one lookup for both the field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClicks'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'mTvAffirm' and method 'onClicks'");
    target.mTvAffirm = Utils.castView(view, R.id.tv_affirm, "field 'mTvAffirm'", TextView.class);
    viewTvAffirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // The close icon is found for its click only; the popup has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClicks'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuitAnswerPopup target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountDownView = null;
    target.mTvTitle = null;
    target.mTvHint = null;
    target.mCbNoHint = null;
    target.mTvCancel = null;
    target.mTvAffirm = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvAffirm.setOnClickListener(null);
    viewTvAffirm = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
