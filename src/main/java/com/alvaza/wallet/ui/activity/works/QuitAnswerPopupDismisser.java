/*
 * Adapts a QuitAnswerPopup to its own affirm listener type: create wraps the popup, and each
 * onAffirm call dismisses that same popup, so affirming only closes it.
 */
package com.alvaza.wallet.ui.activity.works;

import com.alvaza.wallet.ui.popup.QuitAnswerPopup;

final class QuitAnswerPopupDismisser implements QuitAnswerPopup.OnAffirmListener {
  private final QuitAnswerPopup popup;

  private QuitAnswerPopupDismisser(QuitAnswerPopup popup) {
    this.popup = popup;
  }

  @Override
  public void onAffirm() {
    popup.dismissPopup();
  }

  static QuitAnswerPopup.OnAffirmListener create(QuitAnswerPopup popup) {
    return new QuitAnswerPopupDismisser(popup);
  }
}
