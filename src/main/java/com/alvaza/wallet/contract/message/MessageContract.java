/*
 * Declares the message screen's MVP pair. The presenter loads a page of messages, claims a
 * message's award by mid, or clears messages, and the view shows each outcome.
 */
package com.alvaza.wallet.contract.message;

import com.alvaza.common.mvp.BaseView;
import com.alvaza.wallet.model.MessageBean;

public interface MessageContract {
    interface View extends BaseView {
        void showMessage(MessageBean messageBean);
        void refreshMessageList();
        void showReceiveMessageAwardResult(String message);
        void loadError();
    }

    interface Presenter {

        void loadMessage(int page,int pageSize);

        void receiveMessageAward(String mid);

        void clearMessage();

    }
}
