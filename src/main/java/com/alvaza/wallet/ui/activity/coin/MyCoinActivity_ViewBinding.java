/*
 * Finds the required tv_publish_coin view in MyCoinActivity's layout and sends its clicks to
 * onClicks. unbind removes that listener and drops the references, and throws if it is called a
 * second time.
 */
package com.alvaza.wallet.ui.activity.coin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class MyCoinActivity_ViewBinding implements Unbinder {
  private MyCoinActivity target;

  private View viewPublishCoin;

  public MyCoinActivity_ViewBinding(final MyCoinActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_publish_coin.
    view = Utils.findRequiredView(source, R.id.tv_publish_coin, "method 'onClicks'");
    viewPublishCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewPublishCoin.setOnClickListener(null);
    viewPublishCoin = null;
  }
}
