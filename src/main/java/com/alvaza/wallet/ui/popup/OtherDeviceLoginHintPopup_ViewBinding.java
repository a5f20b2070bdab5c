package com.alvaza.wallet.ui.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class OtherDeviceLoginHintPopup_ViewBinding implements Unbinder {
  private OtherDeviceLoginHintPopup target;

  private View viewTvGo;

  public OtherDeviceLoginHintPopup_ViewBinding(final OtherDeviceLoginHintPopup target, View source) {
    this.target = target;

    View view;
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onClicks'");
    viewTvGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    OtherDeviceLoginHintPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;

    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
  }
}
