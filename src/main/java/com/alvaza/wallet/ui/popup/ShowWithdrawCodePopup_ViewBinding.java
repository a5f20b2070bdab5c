/*
 * Binds ShowWithdrawCodePopup's five view fields by id and sets a debounced listener on the copy
 * view that calls onClicks. The copy view is looked up once and serves as both the mTvCopy field
 * and the click source. unbind nulls all five fields, removes that listener and throws if the
 * binding was already cleared.
 */
package com.alvaza.wallet.ui.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class ShowWithdrawCodePopup_ViewBinding implements Unbinder {
  private ShowWithdrawCodePopup target;

  /**
   * Held so unbind can remove the copy listener from the same view.
   */
  private View viewCopy;

  public ShowWithdrawCodePopup_ViewBinding(ShowWithdrawCodePopup target, View source) {
    this.target = target;

    View view;
    target.mTvWithdrawCode = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_code, "field 'mTvWithdrawCode'", TextView.class);
    // The message names both the field and the method, so a missing tv_copy id reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onClicks'");
    // castView throws if the tv_copy view is not a TextView.
    target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
    // popup_anima is bound here and is also looked up by initAnimaView in the popup.
    target.mpopupAnima = Utils.findRequiredViewAsType(source, R.id.popup_anima, "field 'mpopupAnima'", LinearLayout.class);
    target.tvWithDrawMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_tv_money, "field 'tvWithDrawMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowWithdrawCodePopup target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWithdrawCode = null;
    target.mTvCopy = null;
    target.mRlParent = null;
    target.mpopupAnima = null;
    target.tvWithDrawMoney = null;

    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
