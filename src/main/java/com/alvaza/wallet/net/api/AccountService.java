/*
 * Declares the account and user endpoints for RetrofitCollection.getService to implement. Each
 * call returns a cold Observable that sends nothing until it is subscribed. Every method except
 * getNotice wraps its payload in BaseObjectResponse. getNotice returns a bare List<NoticeModel>,
 * so it cannot be handled by BaseObserver, whose type must extend BaseObjectResponse.
 * FormUrlEncoded methods send their Field and FieldMap values as a form body. POSTs without
 * parameters send an empty body, and the user is identified by the token header that the shared
 * client adds.
 */
package com.alvaza.wallet.net.api;

import com.alvaza.wallet.model.ExchangeResult;
import com.alvaza.wallet.model.MessageBean;
import com.alvaza.wallet.model.NoticeModel;
import com.alvaza.wallet.model.bean.CoinBean;
import com.alvaza.wallet.model.bean.LoginBean;
import com.alvaza.wallet.model.bean.OSSTokenBean;
import com.alvaza.wallet.model.bean.RegisterBean;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.model.bean.VerifyBean;
import com.alvaza.wallet.net.base.BaseObjectResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface AccountService {

    String NOTICE_URL = "https://notice.wallet.example/server/announcement/notice.json";
    /**
     * 注册获取验证码
     *
     * @param mobile 手机号
     * @return BaseObjectResponse
     */
    @FormUrlEncoded
    @POST("api/account/register/sendSmsCode")
    Observable<BaseObjectResponse<Void>> getRegisterSmsCode(@Field("mobile") String mobile);

    /**
     * 极验注册获取验证码
     *
     * @param mobile 手机号
     * @return BaseObjectResponse
     */
    @FormUrlEncoded
    @POST("api/account/register/sendSmsCodeNew")
    Observable<BaseObjectResponse<Void>> jiYanGetRegisterSmsCode(@Field("challenge") String challenge
            , @Field("mobile") String mobile
            , @Field("seccode") String seccode
            , @Field("userKey") String userKey
            , @Field("validate") String validate);

    /**
     * 登录获取验证码
     *
     * @param mobile 手机号
     * @return BaseObjectResponse
     */
    @FormUrlEncoded
    @POST("api/account/login/sendSmsCode")
    Observable<BaseObjectResponse<Void>> getLoginSmsCode(@Field("mobile") String mobile);


    /**
     * 极验登录获取验证码
     *
     * @param mobile 手机号
     * @return BaseObjectResponse
     */
    @FormUrlEncoded
    @POST("/api/account/login/sendSmsCodeNew")
    Observable<BaseObjectResponse<Void>> jiYanGetLoginSmsCode(@Field("challenge") String challenge
            , @Field("mobile") String mobile
            , @Field("seccode") String seccode
            , @Field("userKey") String userKey
            , @Field("validate") String validate);

    /**
     * 二次验证
     */
    @FormUrlEncoded
    @POST("api/account/verify_login")
    Observable<BaseObjectResponse<VerifyBean>> twiceVerify(@Field("validate") String validate
            , @Field("challenge") String challenge
            , @Field("seccode") String seccode
            , @Field("userKey") String userKey);

    /**
     * 注册
     *
     * @param params 密码...
     * @return BaseObjectResponse
     */
    @FormUrlEncoded
    @POST("api/account/register/byMobile")
    Observable<BaseObjectResponse<RegisterBean>> register(@FieldMap Map<String, String> params);

    /**
     * 登录
     *
     * @param params 密码...
     * @return LoginBean
     */
    @FormUrlEncoded
    @POST("api/account/login/bySmsCode")
    Observable<BaseObjectResponse<LoginBean>> login(@FieldMap Map<String, String> params);

    /**
     * 激活用户
     */
    @POST("api/user/loginTask")
    Observable<BaseObjectResponse<String>> userActive();

    //退出
    @POST("api/account/login/out")
    Observable<BaseObjectResponse<Void>> loginOut();

    //用户资产
    @GET("api/user/coins")
    Observable<BaseObjectResponse<List<CoinBean>>> getUserCoins();

    /**
     * Sends an empty POST. The only per-user data on the request is the token header and any
     * cookies the shared client attaches.
     */
    @POST("api/user/userProfile")
    Observable<BaseObjectResponse<UserInfoBean>> getUserInfo();

    //实名认证
    @FormUrlEncoded
    @POST("api/user/verify/realName")
    Observable<BaseObjectResponse<String>> realName(@Field("identityNum") String identityNum,
                                                    @Field("realName") String realName);

    //PDC兑换USDC
    @FormUrlEncoded
    @POST("api/user/pdcExchangeUSDC")
    Observable<BaseObjectResponse<ExchangeResult>> pdcExchangeUsdc(@Field("exchangeNum") String exchangeNum,
                                                                   @Field("type") String type);

    /**
     * A GET, so nothing is sent in a body and no form annotation is needed. The leading slash
     * makes the path root-relative.
     */
    @GET("/api/resource/uploadToken")
    Observable<BaseObjectResponse<OSSTokenBean>> getUploadToken();

    //上传头像
    @Multipart
    @POST("/api/user/icon")
    Observable<BaseObjectResponse<String>> uploadIcon(@Part MultipartBody.Part file);

    //通知列表
    @GET
    Observable<List<NoticeModel>> getNotice(@Url String url);

    //消息列表
    @FormUrlEncoded
    @POST("/api/user/getUserMessageList")
    Observable<BaseObjectResponse<MessageBean>> getUserMessageList(@Field("pageNum") int pageNum,
                                                                   @Field("pageSize") int pageSize);

    //清空消息
    @POST("/api/user/clearMessage")
    Observable<BaseObjectResponse<String>> clearMessage();

    //领取消息奖励
    @FormUrlEncoded
    @POST("/api/user/receiveMessageAward")
    Observable<BaseObjectResponse<String>> receiveMessageAward(@Field("modelId") String modelId);

    //消息详情
    @FormUrlEncoded
    @POST("/api/user/seeUserDetailsMessage")
    Observable<BaseObjectResponse<String>> getMessageDetail(@Field("modelId") String modelId);

    //判断消息状态
    @GET("/api/user/getUserMessageStatus")
    Observable<BaseObjectResponse<String>> getUserMessageStatus();

}
