/*
 * Sends the message screen's three requests through the account service and routes each reply to
 * the view. Every request is bound to the view's lifecycle and passed through the shared
 * schedulers. A BaseObserver then handles it: onSuccess carries the response, and onComplete(code,
 * msg) is used here as the failure path. No model is involved, so registModel returns null.
 */
package com.alvaza.wallet.contract.message;

import com.alvaza.common.mvp.BaseModel;
import com.alvaza.common.mvp.BasePresenter;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.model.MessageBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.api.AccountService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.util.RxSchedulers;

public class MessagePresenter extends BasePresenter<BaseModel, MessageContract.View> implements MessageContract.Presenter {
	public MessagePresenter(MessageContract.View mView) {
        super( mView);
    }

	@Override
    public void loadMessage(int page, int pageSize) {
        // Both callbacks hide loading, so the indicator is dismissed whichever one fires; failure
        // also calls loadError and toasts the server message.
        RetrofitCollection.getInstance()
                .getService(AccountService.class)
                .getUserMessageList(page, pageSize)
                .compose(getView().<BaseObjectResponse<MessageBean>>bindToLifecycle())
                .compose(RxSchedulers.<BaseObjectResponse<MessageBean>>applySchedulers())
                .subscribe(new BaseObserver<BaseObjectResponse<MessageBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<MessageBean> messageBeanBaseObjectResponse) {
                        getView().hideLoading();
                        // The response's data object is handed over whole; page and pageSize go
                        // into the request unchanged, with no range check here.
                        getView().showMessage(messageBeanBaseObjectResponse.getData());
                    }

                    @Override
                    public void onComplete(int code, String msg) {
                        getView().hideLoading();
                        getView().loadError();
                        ToastUtils.showShort(msg);
                    }
                });
    }

	@Override
    public void receiveMessageAward(String mid) {
        // Unlike loadMessage, failure here only hides loading and toasts msg; loadError is not
        // called.
        RetrofitCollection.getInstance()
                .getService(AccountService.class)
                .receiveMessageAward(mid)
                .compose(getView().<BaseObjectResponse<String>>bindToLifecycle())
                .compose(RxSchedulers.<BaseObjectResponse<String>>applySchedulers())
                .subscribe(new BaseObserver<BaseObjectResponse<String>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<String> stringBaseObjectResponse) {
                        getView().hideLoading();
                        // The response's data string is what the view shows as the award result.
                        getView().showReceiveMessageAwardResult(stringBaseObjectResponse.getData());
                    }

                    @Override
                    public void onComplete(int code, String msg) {
                        getView().hideLoading();
                        ToastUtils.showShort(msg);

                    }
                });
    }

	@Override
    public void clearMessage() {
        RetrofitCollection.getInstance()
                .getService(AccountService.class)
                .clearMessage()
                .compose(getView().<BaseObjectResponse<String>>bindToLifecycle())
                .compose(RxSchedulers.<BaseObjectResponse<String>>applySchedulers())
                .subscribe(new BaseObserver<BaseObjectResponse<String>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<String> stringBaseObjectResponse) {
                        // Success only asks the view to refresh; the response body is not used.
                        getView().refreshMessageList();
                    }

                    // No action is taken on failure, so the view gets no callback and no toast.
                    @Override
                    public void onComplete(int code, String msg) {

                    }
                });
    }

    /**
     * No model is used; requests go straight to the service.
     */
    @Override
    public BaseModel registModel() {
        return null;
    }
}
