/*
 * Wires a CoinPublishDetail to its inflated layout. The constructor looks up each id in the source
 * view and stores it into the target's field after a type check. It also routes both radio
 * buttons' check changes to the target's onRadioCheck. unbind reverses all of this by clearing the
 * fields and listeners, and it may run only once per binding.
 */
package com.alvaza.wallet.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class CoinPublishDetail_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding; null afterwards marks the bindings as released.
   */
  private CoinPublishDetail target;

  /**
   * Kept here, not read back from the target, so unbind can still detach the listener after the
   * target's field is nulled.
   */
  private View rbPublishView;

  private View rbTradeView;

  public CoinPublishDetail_ViewBinding(final CoinPublishDetail target, View source) {
    this.target = target;

    target.mLlPublish = Utils.findRequiredViewAsType(source, R.id.ll_publish, "field 'mLlPublish'", LinearLayout.class);
    target.mLlTrade = Utils.findRequiredViewAsType(source, R.id.ll_trade, "field 'mLlTrade'", LinearLayout.class);
    View view;
    // The description names both the field and the handler, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.rb_publish, "field 'mRbPublish' and method 'onRadioCheck'");
    target.mRbPublish = Utils.castView(view, R.id.rb_publish, "field 'mRbPublish'", RadioButton.class);
    rbPublishView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam checks that the CompoundButton handed over by the framework is a RadioButton
        // before passing it and the checked state to onRadioCheck.
        target.onRadioCheck(Utils.castParam(p0, "onCheckedChanged", 0, "onRadioCheck", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_trade, "field 'mRbTrade' and method 'onRadioCheck'");
    target.mRbTrade = Utils.castView(view, R.id.rb_trade, "field 'mRbTrade'", RadioButton.class);
    rbTradeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(Utils.castParam(p0, "onCheckedChanged", 0, "onRadioCheck", 0, RadioButton.class), p1);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    CoinPublishDetail target = this.target;
    // Because target is already null after the first call, a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPublish = null;
    target.mLlTrade = null;
    target.mRbPublish = null;
    target.mRbTrade = null;
    target.mRadioGroup = null;

    ((CompoundButton) rbPublishView).setOnCheckedChangeListener(null);
    rbPublishView = null;
    ((CompoundButton) rbTradeView).setOnCheckedChangeListener(null);
    rbTradeView = null;
  }
}
