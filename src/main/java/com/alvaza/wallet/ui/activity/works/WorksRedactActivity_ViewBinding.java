/*
 * Connects WorksRedactActivity's tv_add_new_works view to onClicks through a debouncing listener,
 * and keeps that view so unbind can remove the listener. The lookup throws if the id is absent
 * from source. unbind throws when called after the binding was already cleared.
 */
package com.alvaza.wallet.ui.activity.works;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class WorksRedactActivity_ViewBinding implements Unbinder {
  private WorksRedactActivity target;

  private View viewAddNewWorks;

  public WorksRedactActivity_ViewBinding(final WorksRedactActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_new_works, "method 'onClicks'");
    viewAddNewWorks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorksRedactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewAddNewWorks.setOnClickListener(null);
    viewAddNewWorks = null;
  }
}
