/*
 * Shows the mnemonic backup screen from its layout under a fixed top bar title, routing clicks on
 * the complete button to onClicks.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;

/**
 * 备份助记词
 */
public class BackupMnemonicActivity extends BaseTopBarActivity {

  /**
   * Starts the screen with an explicit intent and no extras, so the caller passes no input.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, BackupMnemonicActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_backup_mnemonic;
  }

  @Override
  protected String getTopBarTitle() {
    return "备份助记词";
  }

  @OnClick({R.id.tv_complete})
  void onClicks(View view) {
    switch (view.getId()) {
      /*完成*/
      case R.id.tv_complete:
        break;
    }
  }
}
