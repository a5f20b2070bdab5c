/*
 * Connects LoginActivity's two EditTexts, the status bar spacer and the get-code view to its
 * fields, and routes clicks on the get-code, login and register views to onClicks. tv_get_ver_Code
 * is both a field and a click target, so it is found once and then cast to GetVerCodeTextView. The
 * three clicked views are kept so unbind can remove their listeners. unbind also nulls the four
 * fields and throws IllegalStateException on a second call.
 */
package com.alvaza.wallet.ui.activity.launcher;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.GetVerCodeTextView;
import com.alvaza.wallet.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewTvGetVerCode;

  private View viewTvLogin;

  private View viewTvGoRegister;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEditAccountNumber = Utils.findRequiredViewAsType(source, R.id.edit_account_number, "field 'mEditAccountNumber'", EditText.class);
    target.mEditVerCode = Utils.findRequiredViewAsType(source, R.id.edit_ver_code, "field 'mEditVerCode'", EditText.class);
    // The same found view is used for the cast and for the listener, so both refer to one widget;
    // castView fails if that view is not a GetVerCodeTextView.
    view = Utils.findRequiredView(source, R.id.tv_get_ver_Code, "field 'mTvGetVerCode' and method 'onClicks'");
    target.mTvGetVerCode = Utils.castView(view, R.id.tv_get_ver_Code, "field 'mTvGetVerCode'", GetVerCodeTextView.class);
    viewTvGetVerCode = view;
    // Each listener is debounced, so a click arriving before the previous one has finished
    // dispatching is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The spacer stays a plain View because LoginActivity only changes its layout params.
    target.ViewStatusBarBg = Utils.findRequiredView(source, R.id.View_status_bar_bg, "field 'ViewStatusBarBg'");
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClicks'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_register, "method 'onClicks'");
    viewTvGoRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable while its fields are cleared, after this.target is
    // nulled so that any later unbind throws.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditAccountNumber = null;
    target.mEditVerCode = null;
    target.mTvGetVerCode = null;
    target.ViewStatusBarBg = null;

    // Listeners are removed before the views are dropped, so no view keeps calling onClicks on the
    // unbound activity.
    viewTvGetVerCode.setOnClickListener(null);
    viewTvGetVerCode = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvGoRegister.setOnClickListener(null);
    viewTvGoRegister = null;
  }
}
