/*
 * Binds an AlterPasswordActivity to its layout. Three views are looked up by id, cast to EditText
 * and stored in the activity's fields. The confirm and forget-password views get debounced
 * listeners that call onClicks. These two clickable views are remembered only so unbind can take
 * their listeners off. Unbind then nulls the activity's three edit fields and both view
 * references, and it throws if called a second time.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

/**
 * 修改密码
 */
public class AlterPasswordActivity_ViewBinding implements Unbinder {
  private AlterPasswordActivity target;

  private View tvAffirmView;

  private View tvForgetPasswordView;

  public AlterPasswordActivity_ViewBinding(final AlterPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both checks that the view exists and casts it, so a layout whose view
    // under this id is not an EditText fails at bind time.
    target.mEditAccountNumber = Utils.findRequiredViewAsType(source, R.id.edit_account_number, "field 'mEditAccountNumber'", EditText.class);
    target.mEditNewAccountNumber = Utils.findRequiredViewAsType(source, R.id.edit_new_account_number, "field 'mEditNewAccountNumber'", EditText.class);
    target.mEditAffirmNewAccountNumber = Utils.findRequiredViewAsType(source, R.id.edit_affirm_new_account_number, "field 'mEditAffirmNewAccountNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_affirm, "method 'onClicks'");
    tvAffirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClicks'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlterPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditAccountNumber = null;
    target.mEditNewAccountNumber = null;
    target.mEditAffirmNewAccountNumber = null;

    tvAffirmView.setOnClickListener(null);
    tvAffirmView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
