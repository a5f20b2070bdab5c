/*
 * Binds and releases three view fields of EntrustManagerActivity: the top bar, the refresh list
 * and the empty-state layout. The constructor looks each one up in source by id and assigns it to
 * the activity. unbind clears the stored target and sets those three fields back to null.
 */
package com.alvaza.wallet.ui.activity.trade;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;
import com.alvaza.wallet.view.widget.TopCommonBar;
import com.alvaza.wallet.view.widget.refresh.RefreshListView;

public class EntrustManagerActivity_ViewBinding implements Unbinder {
  private EntrustManagerActivity target;

  public EntrustManagerActivity_ViewBinding(EntrustManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field. The lookup order decides which failure is reported first.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopCommonBar.class);
    target.tradeOrderLv = Utils.findRequiredViewAsType(source, R.id.entrust_manager_lv, "field 'tradeOrderLv'", RefreshListView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EntrustManagerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tradeOrderLv = null;
    target.mLlEmpty = null;
  }
}
