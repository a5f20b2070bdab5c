/*
 * Offers three export actions (address, private key and keystore), each of which records its type
 * and opens the same password dialog. The dialog is created once in onInitData with a confirm
 * listener that starts ExportWalletContentActivity with whatever type was recorded last. Because
 * of this, the type field must be set before show is called, as the click handler does.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.dialog.InputPasswordDialog;

/**
 * 糖果详情页面
 */
public class CandyDetailsActivity extends BaseTopBarActivity {

  private InputPasswordDialog passwordDialog;

  /**
   * 1 导出地址
   * 2 导出私钥
   * 3 获取keystore
   */
  private int deriveType;

  @BindView(R.id.view_line1)
  View mViewLine1;

  public static void start(Context context) {
    context.startActivity(new Intent(context, CandyDetailsActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_candy_details;
  }

  @Override
  protected String getTopBarTitle() {
    return "糖果详情";
  }

  @Override
  protected void onInitData(Bundle savedInstanceState) {
    super.onInitData(savedInstanceState);
    // One dialog instance is reused for all three export actions, and only the recorded type
    // differs between them.
    passwordDialog = new InputPasswordDialog();
    passwordDialog.setSureListener(new InputPasswordDialog.PasswordSureListener() {
      @Override
      public void onSure() {
        ExportWalletContentActivity.start(CandyDetailsActivity.this, deriveType);
      }
    });
  }

  @OnClick({R.id.tv_derive_address, R.id.tv_derive_private_key, R.id.tv_derive_keystore})
  void onClicks(View view) {
    switch (view.getId()) {
      /*导出地址*/
      case R.id.tv_derive_address:
        deriveType = 1;
        passwordDialog.show(getSupportFragmentManager(), "InputPasswordDialog");
        break;
      /*导出私钥*/
      case R.id.tv_derive_private_key:
        // For example, tapping the private key view sets type 2, and confirming the dialog then
        // opens the export screen with 2.
        deriveType = 2;
        passwordDialog.show(getSupportFragmentManager(), "InputPasswordDialog");
        break;
      /*获取keystore*/
      case R.id.tv_derive_keystore:
        deriveType = 3;
        passwordDialog.show(getSupportFragmentManager(), "InputPasswordDialog");
        break;
    }
  }
}
