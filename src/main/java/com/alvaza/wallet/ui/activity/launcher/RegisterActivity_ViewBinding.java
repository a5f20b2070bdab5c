/*
 * Binds RegisterActivity's fields to layout views and routes clicks on the four buttons to
 * onClicks. The click views are kept so unbind can detach their listeners. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.alvaza.wallet.ui.activity.launcher;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.GetVerCodeTextView;
import com.alvaza.wallet.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewGetVerCode;

  private View viewRegister;

  private View viewUserAgreement;

  private View viewGoLogin;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEditNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'mEditNickname'", EditText.class);
    target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mEditMobile'", EditText.class);
    // The code button is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_get_ver_Code, "field 'mTvGetVerCode' and method 'onClicks'");
    target.mTvGetVerCode = Utils.castView(view, R.id.tv_get_ver_Code, "field 'mTvGetVerCode'", GetVerCodeTextView.class);
    viewGetVerCode = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    target.mEditVerCode = Utils.findRequiredViewAsType(source, R.id.edit_ver_code, "field 'mEditVerCode'", EditText.class);
    target.mEditInviteCode = Utils.findRequiredViewAsType(source, R.id.edit_invite_code, "field 'mEditInviteCode'", EditText.class);
    // ButterKnife needs a bound field here to be non-private; the field name is used as it stands.
    target.ViewStatusBarBg = Utils.findRequiredView(source, R.id.View_status_bar_bg, "field 'ViewStatusBarBg'");
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClicks'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClicks'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'onClicks'");
    viewGoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditNickname = null;
    target.mEditMobile = null;
    target.mTvGetVerCode = null;
    target.mEditVerCode = null;
    target.mEditInviteCode = null;
    target.ViewStatusBarBg = null;

    // Listeners are cleared so the released views no longer call back into the activity.
    viewGetVerCode.setOnClickListener(null);
    viewGetVerCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewGoLogin.setOnClickListener(null);
    viewGoLogin = null;
  }
}
