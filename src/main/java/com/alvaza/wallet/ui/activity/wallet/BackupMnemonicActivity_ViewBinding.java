/*
 * Binds a BackupMnemonicActivity by attaching a debounced listener to its complete button that
 * forwards clicks to onClicks. The activity has no bound fields, so unbind only checks that it was
 * not already called, detaches that one listener and drops the held view.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

/**
 * 备份助记词
 */
public class BackupMnemonicActivity_ViewBinding implements Unbinder {
  private BackupMnemonicActivity target;

  private View tvCompleteView;

  public BackupMnemonicActivity_ViewBinding(final BackupMnemonicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClicks'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    BackupMnemonicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
