/*
 * Declares the miner game endpoints. queryMineStock posts with no parameters. gainStone sends
 * every id in a single form field, exactly as the caller built the string, and returns a list of
 * CoinBean.
 */
package com.alvaza.wallet.net.api;

import com.alvaza.wallet.model.bean.CoinBean;
import com.alvaza.wallet.model.bean.RockBean;
import com.alvaza.wallet.net.base.BaseObjectResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GameService {

    /**
     * 查询玩家陨石
     */
    @POST("api/game/miner/getUserMineStock")
    Observable<BaseObjectResponse<RockBean>> queryMineStock();

    /**
     * 收取陨石
     *
     * @param ids 陨石id
     */
    @FormUrlEncoded
    @POST("api/game/miner/gainMineStone")
    Observable<BaseObjectResponse<List<CoinBean>>> gainStone(@Field("ids") String ids);

}
