/*
 * Performs network access for the rock screen as a lazily created singleton whose private
 * constructor keeps others from making instances. Each method fetches a Retrofit service, builds
 * the request and hands it, with the caller's observer, to
 * RxRequestHelper.setSubscribeToAndroidMainThread.
 */
package com.alvaza.wallet.contract.find;

import com.alvaza.common.mvp.BaseModel;
import com.alvaza.wallet.model.bean.CoinBean;
import com.alvaza.wallet.model.bean.RockBean;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.AccountService;
import com.alvaza.wallet.net.api.GameService;
import com.alvaza.wallet.net.base.BaseObjectResponse;

import java.util.List;

public class RockManRepository extends BaseModel implements RockManContract.Repository {

    private RockManRepository() {
    }

    /**
     * Java initializes this holder only when getInstance first reads INSTANCE, so the repository
     * is built once, under the JVM's class-initialization lock, with no explicit locking.
     */
    private static class Singleton {
        static final RockManRepository INSTANCE = new RockManRepository();
    }

    public static RockManRepository getInstance() {
        return Singleton.INSTANCE;
    }

    @Override
    public void loadRocks(BaseObserver<BaseObjectResponse<RockBean>> subscriber) {
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(GameService.class)
                .queryMineStock(), subscriber);
    }

    @Override
    public void gainRock(String ids, BaseObserver<BaseObjectResponse<List<CoinBean>>> subscriber) {
        // ids passes through unchanged, so callers must already have joined the rock uuids, as
        // RockManPresenter.gainRocks does with commas.
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(GameService.class)
                .gainStone(ids), subscriber);
    }

    @Override
    public void getUserInfo(BaseObserver<BaseObjectResponse<UserInfoBean>> baseObjectResponseBaseObserver) {
        // The profile comes from AccountService, unlike the two rock calls, which use GameService.
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(AccountService.class).getUserInfo(), baseObjectResponseBaseObserver);
    }
}
