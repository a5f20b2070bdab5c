/*
 * Drives the rock screen by turning view requests into network calls and pushing the results back
 * to the view. Rock listing and harvesting build their requests straight from GameService,
 * applying RxSchedulers and binding to the view's lifecycle. The profile load goes through the
 * repository returned by registModel. Each observer's success path updates the view. The
 * code-and-message path shows an error, toasts the message or does nothing, depending on the call.
 */
package com.alvaza.wallet.contract.find;

import com.alvaza.common.mvp.BasePresenter;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.model.bean.CoinBean;
import com.alvaza.wallet.model.bean.RockBean;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.model.user.UserDataSource;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.api.GameService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.util.RxSchedulers;

import java.util.List;

public class RockManPresenter extends BasePresenter<RockManRepository, RockManContract.View> implements RockManContract.Presenter {
    public RockManPresenter(RockManContract.View view) {
        super(view);
    }

    @Override
    public RockManRepository registModel() {
        // Hands out the one repository instance from RockManRepository's holder class, so every
        // RockManPresenter shares the same model.
        return RockManRepository.getInstance();
    }

    @Override
    public void queryMineRocks() {
        RetrofitCollection.getInstance().getService(GameService.class)
                .queryMineStock()
                .compose(RxSchedulers.applySchedulers())
                .compose(getView().bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<RockBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<RockBean> response) {
                        // Passes the stone list from the response data to the view unchanged.
                        getView().updateRocks(response.getData().getStones());
                    }

                    @Override
                    public void onComplete(int code, String msg) {
                        // A listing that ends on this path shows the view's generic error state
                        // whatever the code and message, and no toast.
                        getView().loadError();
                    }
                });
    }

    @Override
    public void gainRocks(List<Rock> rocks) {
        // Joins the uuids with commas and no trailing separator: uuids a, b, c give "a,b,c", a
        // single rock gives "a", and an empty list leaves the string empty, which is still sent.
        String uuids = "";
        for (int i = 0; i < rocks.size(); i++) {
            if (i == rocks.size() - 1) {
                uuids += rocks.get(i).getUUid();
            } else {
                uuids += rocks.get(i).getUUid() + ",";
            }
        }
        RetrofitCollection.getInstance().getService(GameService.class)
                .gainStone(uuids)
                .compose(getView().bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseObjectResponse<List<CoinBean>>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<List<CoinBean>> response) {
                        getView().showResult(response.getData());
                    }

                    @Override
                    public void onComplete(int code, String msg) {
                        // Unlike queryMineRocks, a harvest ending here only toasts the server
                        // message and the view is not told.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // Stores the returned profile in UserDataSource before the view refreshes, so later reads
        // of it see the new data; the empty code-and-message callback drops failures without
        // notice.
        getModel().getUserInfo(new BaseObserver<BaseObjectResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<UserInfoBean> responses) {
                //更新当前记录
                UserDataSource.getInstance().updateUserInfoBean(responses.getData());
                getView().refreshUserInfo(responses.getData());
            }

            @Override
            public void onComplete(int code, String msg) {
            }
        });
    }
}
