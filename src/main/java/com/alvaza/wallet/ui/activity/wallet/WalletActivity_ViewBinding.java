/*
 * Binds the wallet screen's three layout views to fields and sends taps on the create,
 * change-password and mnemonic buttons to onClicks through debouncing listeners. unbind nulls the
 * fields, removes the three listeners and throws if the binding has already been cleared.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, which uses the null to detect a repeated call.
   */
  private WalletActivity target;

  /**
   * The three button views are held here only so unbind can remove their listeners.
   */
  private View viewCreate;

  private View viewAlterPassword;

  private View viewMnemonic;

  /**
   * Every required lookup throws if its id is missing from source, and the quoted text names what
   * needed it.
   */
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // The three layout views take no clicks, so they are only typed and assigned.
    target.mRlNoWallet = Utils.findRequiredViewAsType(source, R.id.rl_no_wallet, "field 'mRlNoWallet'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlHaveWallet = Utils.findRequiredViewAsType(source, R.id.rl_have_wallet, "field 'mRlHaveWallet'", RelativeLayout.class);
    // This button has no field in the activity, so it is looked up without a cast and used only
    // for its listener.
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onClicks'");
    viewCreate = view;
    // The debouncing listener lets only the first of several rapid taps through, so one quick
    // double tap does not start the create screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alter_password, "method 'onClicks'");
    viewAlterPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mnemonic, "method 'onClicks'");
    viewMnemonic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above.
    this.target = null;

    target.mRlNoWallet = null;
    target.mRecyclerView = null;
    target.mRlHaveWallet = null;

    // Removing the listeners stops the buttons from keeping the activity reachable after the
    // binding is cleared.
    viewCreate.setOnClickListener(null);
    viewCreate = null;
    viewAlterPassword.setOnClickListener(null);
    viewAlterPassword = null;
    viewMnemonic.setOnClickListener(null);
    viewMnemonic = null;
  }
}
