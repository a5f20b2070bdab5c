/*
 * Connects CoinListFragment to its views: the constructor looks up the search field, the checkbox
 * and two image views in the inflated layout, failing if one is missing or has the wrong type, and
 * routes their events to the fragment's handlers. The three event views are kept so unbind() can
 * detach their listeners and clear the fragment field. unbind() may run once; a second call throws
 * IllegalStateException.
 */
package com.alvaza.wallet.ui.fragment.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class CoinListFragment_ViewBinding implements Unbinder {
  private CoinListFragment target;

  private View view2131296324;

  private View view2131296607;

  private View view2131296620;

  @UiThread
  public CoinListFragment_ViewBinding(final CoinListFragment target, View source) {
    this.target = target;

    View view;
    target.mEditSearchCoin = Utils.findRequiredViewAsType(source, R.id.edit_search_coin, "field 'mEditSearchCoin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.check_box, "method 'CheckChange'");
    view2131296324 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The checkbox's new state is passed straight to CheckChange(), on checking and unchecking
        // alike.
        target.CheckChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean_content, "method 'onClicks'");
    view2131296620 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap calls onClicks() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onClicks'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinListFragment target = this.target;
    // target doubles as the bound flag; it is nulled right after this check, so a repeat call
    // fails before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSearchCoin = null;

    ((CompoundButton) view2131296324).setOnCheckedChangeListener(null);
    view2131296324 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
