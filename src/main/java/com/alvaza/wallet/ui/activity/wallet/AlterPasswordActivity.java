/*
 * Shows a password-change form with three edit fields under the top bar title. Clicks on the
 * confirm view and the forget-password view are routed to onClicks, and the forget-password view
 * opens ForgetPasswordActivity.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;

/**
 * 修改密码
 */
public class AlterPasswordActivity extends BaseTopBarActivity {
  @BindView(R.id.edit_account_number)
  EditText mEditAccountNumber;
  @BindView(R.id.edit_new_account_number)
  EditText mEditNewAccountNumber;
  @BindView(R.id.edit_affirm_new_account_number)
  EditText mEditAffirmNewAccountNumber;

  public static void start(Context context) {
    context.startActivity(new Intent(context, AlterPasswordActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_alter_password;
  }

  @Override
  protected String getTopBarTitle() {
    return "修改密码";
  }

  @Override
  protected void onInitData(Bundle savedInstanceState) {
    super.onInitData(savedInstanceState);
  }

  @OnClick({R.id.tv_affirm, R.id.tv_forget_password})
  void onClicks(View view) {
    // The cases are keyed by the same view ids listed in the OnClick annotation above.
    switch (view.getId()) {
      /*确定*/
      case R.id.tv_affirm:
        break;
      /*忘记密码*/
      case R.id.tv_forget_password:
        ForgetPasswordActivity.start(this);
        break;
    }
  }
}
