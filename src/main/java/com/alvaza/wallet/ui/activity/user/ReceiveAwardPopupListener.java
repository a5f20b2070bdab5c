/*
 * A click listener for a ReceiveAwardPopup, obtained through create, whose only action on the go
 * click is to dismiss the popup it was created for.
 */
package com.alvaza.wallet.ui.activity.user;

import com.alvaza.wallet.ui.popup.ReceiveAwardPopup;

final class ReceiveAwardPopupListener implements ReceiveAwardPopup.OnGoClickListener {
  private final ReceiveAwardPopup popup;

  private ReceiveAwardPopupListener(ReceiveAwardPopup popup) {
    this.popup = popup;
  }

  static ReceiveAwardPopup.OnGoClickListener create(ReceiveAwardPopup popup) {
    return new ReceiveAwardPopupListener(popup);
  }

  @Override
  public void onGoClick() {
    popup.dismiss();
  }
}
