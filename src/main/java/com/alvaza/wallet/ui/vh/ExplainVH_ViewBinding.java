/*
 * Connects ExplainVH's title and content fields and sends title taps to its onClick toggle. The
 * title view serves as both a field and a click source; it is wrapped in a debouncing listener
 * that drops rapid repeated taps. unbind nulls the fields and detaches the listener once; a second
 * call throws IllegalStateException.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class ExplainVH_ViewBinding implements Unbinder {
  private ExplainVH target;

  /**
   * Kept so unbind can detach the title's click listener.
   */
  private View viewTitle;

  public ExplainVH_ViewBinding(final ExplainVH target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both as the mTvExplainTitle field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_explain_title, "field 'mTvExplainTitle' and method 'onClick'");
    target.mTvExplainTitle = Utils.castView(view, R.id.tv_explain_title, "field 'mTvExplainTitle'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTvExplainContent = Utils.findRequiredViewAsType(source, R.id.tv_explain_content, "field 'mTvExplainContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ExplainVH target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvExplainTitle = null;
    target.mTvExplainContent = null;

    // Removing the listener releases its reference to the holder.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
  }
}
