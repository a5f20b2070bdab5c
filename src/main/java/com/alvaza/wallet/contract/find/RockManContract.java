/*
 * Declares the three roles of the rock screen. The presenter takes user actions: listing the
 * user's own rocks, harvesting chosen rocks and loading the profile. The view receives rock lists,
 * harvested coins, errors and profile data. The repository issues the matching network calls with
 * observers supplied by the caller.
 */
package com.alvaza.wallet.contract.find;

import com.alvaza.common.mvp.BaseView;
import com.alvaza.wallet.model.bean.CoinBean;
import com.alvaza.wallet.model.bean.RockBean;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.base.BaseObjectResponse;

import java.util.List;

public interface RockManContract {
    interface Presenter {
        // 查询我自己的矿石
        void queryMineRocks();

        // 收获矿石
        void gainRocks(List<Rock> rocks);

        //获取用户信息
        void getUserInfo();
    }

    interface View extends BaseView {
        void updateRocks(List<Rock> rocks);

        void showResult(List<CoinBean> coins);

        void loadError();

        void refreshUserInfo(UserInfoBean data);
    }

    interface Repository {
        // 查询我自资产的矿石
        void loadRocks(BaseObserver<BaseObjectResponse<RockBean>> subscriber);

        /**
         * ids carries the chosen rocks' uuids in one string, which RockManPresenter builds
         * comma-joined; the response is the list of coins gained.
         */
        void gainRock(String ids, BaseObserver<BaseObjectResponse<List<CoinBean>>> subscriber);

        //获取用户信息
        void getUserInfo(BaseObserver<BaseObjectResponse<UserInfoBean>> baseObjectResponseBaseObserver);
    }
}
