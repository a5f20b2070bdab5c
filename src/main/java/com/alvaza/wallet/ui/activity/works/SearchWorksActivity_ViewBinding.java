/*
 * Binds SearchWorksActivity's views from a source view and sends taps on the cancel and
 * clear-search views to onViewClicked, then undoes this in unbind. The constructor fills six view
 * fields on the target. It also keeps the two clickable views so unbind can detach their
 * listeners. unbind works once per binding: it nulls target first, so a second call finds null and
 * throws.
 */
package com.alvaza.wallet.ui.activity.works;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;
import com.alvaza.wallet.view.PullToRefreshView;
import com.alvaza.wallet.view.widget.NoScrollListView;

public class SearchWorksActivity_ViewBinding implements Unbinder {
  private SearchWorksActivity target;

  private View viewCancel;

  private View viewSearchClear;

  /**
   * Each required lookup throws if the id is absent from source, and the typed ones also throw if
   * the view is not of the given class, so the layout must hold all eight ids.
   */
  public SearchWorksActivity_ViewBinding(final SearchWorksActivity target, View source) {
    this.target = target;

    View view;
    target.searchWorksLayoutTop = Utils.findRequiredViewAsType(source, R.id.search_works_layout_top, "field 'searchWorksLayoutTop'", RelativeLayout.class);
    target.tvSearchTips = Utils.findRequiredViewAsType(source, R.id.search_works_tv_search_tips, "field 'tvSearchTips'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.search_works_et_search, "field 'etSearch'", EditText.class);
    target.lvCandidate = Utils.findRequiredViewAsType(source, R.id.search_works_lv_candidate, "field 'lvCandidate'", NoScrollListView.class);
    target.layoutCandidate = Utils.findRequiredViewAsType(source, R.id.search_works_layout_candidate, "field 'layoutCandidate'", LinearLayout.class);
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.search_works_lv_result, "field 'lvResult'", PullToRefreshView.class);
    view = Utils.findRequiredView(source, R.id.search_works_tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // Both views use the same kind of debouncing listener calling one method, so onViewClicked
    // must tell cancel from clear by the view id; rapid repeat taps collapse into one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_works_iv_search_clear, "method 'onViewClicked'");
    viewSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchWorksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchWorksLayoutTop = null;
    target.tvSearchTips = null;
    target.etSearch = null;
    target.lvCandidate = null;
    target.layoutCandidate = null;
    target.lvResult = null;

    // The kept views are needed here because the target holds no field for them; clearing the
    // listeners drops the anonymous classes' reference to target.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
  }
}
