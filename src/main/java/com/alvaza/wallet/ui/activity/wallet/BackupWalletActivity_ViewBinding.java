/*
 * Attaches a debounced click listener to the confirm-backup view of a BackupWalletActivity that
 * calls the activity's onClicks, and keeps the view so unbind can detach it. Unbind throws if the
 * binding was already cleared, because the target is set to null on the first call.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

/**
 * 备份钱包
 */
public class BackupWalletActivity_ViewBinding implements Unbinder {
  private BackupWalletActivity target;

  private View tvSureBackupView;

  public BackupWalletActivity_ViewBinding(final BackupWalletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure_backup, "method 'onClicks'");
    tvSureBackupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    BackupWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    tvSureBackupView.setOnClickListener(null);
    tvSureBackupView = null;
  }
}
