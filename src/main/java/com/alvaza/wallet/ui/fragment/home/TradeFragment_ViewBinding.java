/*
 * Connects a TradeFragment to its inflated layout. The constructor looks up the pager, top bar,
 * two radio buttons, radio group, help icon and order text by id and writes them into the
 * fragment's fields. Taps on the help icon and on the order text both go to the fragment's single
 * onViewClicked(View) handler. unbind reverses all of this, may run only once, and leaves the
 * fragment holding no view references.
 */
package com.alvaza.wallet.ui.fragment.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class TradeFragment_ViewBinding implements Unbinder {
  private TradeFragment target;

  /**
   * Views that received click listeners, kept only so unbind can detach them after the fragment's
   * fields are cleared.
   */
  private View viewTvOrder;

  private View viewIvHelp;

  public TradeFragment_ViewBinding(final TradeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // another type, so layout ids and field types must stay in step.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.trade_viewpager, "field 'viewPager'", ViewPager.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.trade_layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.trade_rb_left, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.trade_rb_right, "field 'rbRight'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.trade_rg_type, "field 'rgType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.trade_iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.trade_iv_help, "field 'ivHelp'", ImageView.class);
    viewIvHelp = view;
    // The clicked view is passed on, so the shared handler can tell help from order by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.trade_tv_order, "field 'tvOrder'", TextView.class);
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TradeFragment target = this.target;
    // target is nulled first, so a second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layoutTop = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgType = null;
    target.ivHelp = null;
    target.tvOrder = null;

    viewIvHelp.setOnClickListener(null);
    viewIvHelp = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
  }
}
