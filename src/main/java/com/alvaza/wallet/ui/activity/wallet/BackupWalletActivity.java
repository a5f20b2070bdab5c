/*
 * Shows the wallet backup screen under a fixed top bar title; the confirm-backup button leads on
 * to BackupMnemonicActivity.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;

/**
 * 备份钱包
 */
public class BackupWalletActivity extends BaseTopBarActivity {

  /**
   * Uses an explicit intent with no extras, so callers need only a Context.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, BackupWalletActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_backup_wallet;
  }

  @Override
  protected String getTopBarTitle() {
    return "备份钱包";
  }

  @OnClick({R.id.tv_sure_backup})
  void onClicks(View view) {
    switch (view.getId()) {
      /*确定备份*/
      case R.id.tv_sure_backup:
        BackupMnemonicActivity.start(this);
        break;
    }
  }
}
