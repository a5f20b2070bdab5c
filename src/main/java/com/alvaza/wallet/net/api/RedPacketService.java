package com.alvaza.wallet.net.api;

import com.alvaza.wallet.model.bean.Bonus;
import com.alvaza.wallet.model.bean.RedPacketBean;
import com.alvaza.wallet.model.bean.SearchAnswerBean;
import com.alvaza.wallet.model.bean.TopicBean;
import com.alvaza.wallet.model.bean.TreeTopicBean;
import com.alvaza.wallet.net.base.BaseObjectResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * redTreeWars posts to "api/answer/robRedPacketTree", the tree form of redWars' path, as the other
 * tree calls do. Wrapped Long and Double data may be null when absent, and answer sends key as an
 * int while treeAnswer sends it as a String.
 */
public interface RedPacketService {


    //获取时间差
    @POST("api/answer/answerTimeDifference")
    Observable<BaseObjectResponse<Long>> answerTimeDifference();

    //红包广场
    @POST("api/answer/redPacketPlaza")
    Observable<BaseObjectResponse<RedPacketBean>> getRedPacketPlaza();

    //开红包
    @FormUrlEncoded
    @POST("api/answer/openRedPacket")
    Observable<BaseObjectResponse<Double>> openRedPacket(@Field("answerId") int answerId);

    //开红包（树面答题）
    @FormUrlEncoded
    @POST("api/answer/openRedPacketTree")
    Observable<BaseObjectResponse<Bonus>> openTreeRedPacket(@Field("answerId") int answerId);

    //抢答
    @FormUrlEncoded
    @POST("api/answer/robRedPacket")
    Observable<BaseObjectResponse<List<TopicBean>>> redWars(@Field("answerId") int answerId);

    //抢答（树面答题）
    @FormUrlEncoded
    @POST("api/answer/robRedPacketTree")
    Observable<BaseObjectResponse<TreeTopicBean>> redTreeWars(@Field("answerId") int answerId);


    //答题入口
    @FormUrlEncoded
    @POST("api/answer/findAnswer")
    Observable<BaseObjectResponse<SearchAnswerBean>> searchAnswer(@Field("answerId") int answerId);

    //答题
    @FormUrlEncoded
    @POST("api/answer/answerQuestion")
    Observable<BaseObjectResponse<Void>> answer(@Field("answerId") int answerId,
                                                @Field("key") int key,
                                                @Field("id") int id);

    //答题（树面答题）
    @FormUrlEncoded
    @POST("api/answer/answerQuestionTree")
    Observable<BaseObjectResponse<TreeTopicBean>> treeAnswer(@Field("answerId") int answerId,
                                                             @Field("id") int id,
                                                             @Field("key") String key,
                                                             @Field("optionsId") int optionsId);

    /**
     * 新手引导
     */
    @FormUrlEncoded
    @POST("api/user/noviceGuide")
    Observable<BaseObjectResponse<Void>> noviceGuide(@Field("guideType") int guideType);


}
