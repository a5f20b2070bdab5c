/*
 * Looks up the two child views of a RefreshListView by id, assigns them to its fields, and clears
 * them again on unbind.
 */
package com.alvaza.wallet.view.widget.refresh;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class RefreshListView_ViewBinding implements Unbinder {
  private RefreshListView target;

  public RefreshListView_ViewBinding(RefreshListView target, View source) {
    this.target = target;

    target.refreshListview = Utils.findRequiredViewAsType(source, R.id.refresh_listview, "field 'refreshListview'", LoadingListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RefreshListView target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views the RefreshListView was holding.
    target.refreshListview = null;
    target.refreshLayout = null;
  }
}
