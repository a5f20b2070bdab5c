/*
 * Declares the trading endpoints: market and asset queries, k-line data, placing and cancelling
 * orders, order history and the trading-activity calls. syncMarketMain hits the same marketMain
 * endpoint through a Retrofit Call. That Call can run with execute() on the caller's own thread,
 * outside the RxRequestHelper threading. Every other method returns a cold Observable. Order
 * amounts and prices travel as String, so decimal formatting is left to the caller.
 */
package com.alvaza.wallet.net.api;

import com.alvaza.wallet.model.AssetCoin;
import com.alvaza.wallet.model.EntrustModel;
import com.alvaza.wallet.model.MarketCoin;
import com.alvaza.wallet.model.PDKModel;
import com.alvaza.wallet.model.TopDeployModel;
import com.alvaza.wallet.model.bean.TradeActBean;
import com.alvaza.wallet.model.bean.TradeActDealInfoBean;
import com.alvaza.wallet.model.bean.TradeActGetAwardStateBean;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.net.base.BaseObjectResponse;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * myProperty and the activity calls from getTradeAct to getPondTotal post empty bodies, so they
 * rely only on the token header. The paged order queries send pageNum and pageSize as form fields
 * and pass status through unchanged as text.
 */
public interface TradeService {

    /**
     * 查询交易币种
     */
    @GET("/api/exchange/marketMain")
    Observable<BaseObjectResponse<MarketCoin>> marketMain();

    /**
     * 查询交易币种
     */
    @GET("/api/exchange/marketMain")
    Call<BaseObjectResponse<MarketCoin>> syncMarketMain();

    /**
     * 查询前端资产
     */
    @POST("/api/exchange/myProperty")
    Observable<BaseObjectResponse<AssetCoin>> myProperty();

    @POST("/api/exchange/kline")
    Observable<BaseObjectResponse<PDKModel>> kLine(@Query("coinId") String coinId, @Query("limit") int limit, @Query("period") String period);

    /**
     * 委托下单
     */
    @FormUrlEncoded
    @POST("api/exchange/deploy")
    Observable<BaseObjectResponse<UserInfoBean>> deploy(@Field("amount") String amount, @Field("coinId") String coinId, @Field("price") String price, @Field("side") String side, @Field("deal") int deal);

    //初始信息
    @POST("/api/exchange/activity/getExchangeActivity")
    Observable<BaseObjectResponse<TradeActBean>> getTradeAct();

    //活动状态
    @POST("/api/exchange/activity/getExchangeActivityStatus")
    Observable<BaseObjectResponse<TradeActGetAwardStateBean>> getTradeActShowStatus();

    //领取大赛奖励
    @POST("/api/exchange/activity/receiveAward")
    Observable<BaseObjectResponse<String>> receiveAward();

    //获取参加的人员信息
    @POST("/api/exchange/activity/getPersonDealInfo")
    Observable<BaseObjectResponse<TradeActDealInfoBean>> getPersonDealInfo();

    //获取参与活动的奖池总数量
    @POST("/api/exchange/activity/getPondTotal")
    Observable<BaseObjectResponse<String>> getPondTotal();

    /**
     * 查询自己委托的
     */
    @FormUrlEncoded
    @POST("api/exchange/myOrders")
    Observable<BaseObjectResponse<EntrustModel>> getMyOrders(@Field("pageNum") int pageNum,
                                                             @Field("pageSize") int pageSize,
                                                             @Field("coinId") String coinId,
                                                             @Field("status") String status);

    /**
     * 查询自己的历史委托
     */
    @FormUrlEncoded
    @POST("api/exchange/myHistoryOrders")
    Observable<BaseObjectResponse<EntrustModel>> getHistoryOrders(@Field("pageNum") int pageNum,
                                                                  @Field("pageSize") int pageSize,
                                                                  @Field("sortName") String sortName,
                                                                  @Field("sortType") String sortType,
                                                                  @Field("status") String status);

    //挂单列表
    @FormUrlEncoded
    @POST("/api/exchange/topDeployingOrders")
    Observable<BaseObjectResponse<TopDeployModel>> topDeployingOrders(@Field("coinId") String coinId);

    //撤单
    @FormUrlEncoded
    @POST("/api/exchange/cancel")
    Observable<BaseObjectResponse<String>> cancelDeploy(@Field("orderId") String orderId);
}
