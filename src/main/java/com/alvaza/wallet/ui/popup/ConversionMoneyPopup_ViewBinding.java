/*
 * Connects a ConversionMoneyPopup to its inflated layout. Required views are looked up by id into
 * the popup's fields, and taps on btn_affirm, tv_all_money and iv_close go to onClicks through
 * debouncing listeners. The clicked views are kept so that unbind() can remove their listeners.
 * unbind() works once and nulls the popup's view fields, so setBalance and the popup's other
 * view-using code belong before it.
 */
package com.alvaza.wallet.ui.popup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class ConversionMoneyPopup_ViewBinding implements Unbinder {
  private ConversionMoneyPopup target;

  private View viewBtnAffirm;

  private View viewTvAllMoney;

  private View viewIvClose;

  /**
   * A missing id or a wrong view type makes the lookup throw, so a layout that drops one of these
   * views fails when the views are bound.
   */
  public ConversionMoneyPopup_ViewBinding(final ConversionMoneyPopup target, View source) {
    this.target = target;

    View view;
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mEditInputMoney = Utils.findRequiredViewAsType(source, R.id.edit_input_money, "field 'mEditInputMoney'", EditText.class);
    // btn_affirm is both the field that the text watcher enables and a click target, so a single
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_affirm, "field 'btnAffirm' and method 'onClicks'");
    target.btnAffirm = Utils.castView(view, R.id.btn_affirm, "field 'btnAffirm'", Button.class);
    viewBtnAffirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_money, "method 'onClicks'");
    viewTvAllMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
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
    ConversionMoneyPopup target = this.target;
    // Guards against a second call, so nothing is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalance = null;
    target.mEditInputMoney = null;
    target.btnAffirm = null;
    target.mTvHint = null;

    viewBtnAffirm.setOnClickListener(null);
    viewBtnAffirm = null;
    viewTvAllMoney.setOnClickListener(null);
    viewTvAllMoney = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
