/*
 * Declares the exchange and redeem endpoints. The two double exchangeNum fields are sent as
 * Double.toString text, so 0.5 goes as '0.5' but 10000000 goes as '1.0E7'. getPDCDetail is a GET
 * whose paging goes into the URL query string.
 */
package com.alvaza.wallet.net.api;

import com.alvaza.wallet.model.bean.ConversionDetailBean;
import com.alvaza.wallet.model.bean.PDCDetailBean;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.model.bean.WithdrawCodeBean;
import com.alvaza.wallet.net.base.BaseObjectResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description:兑换
 */
public interface ChangeService {

    /**
     * 虚拟币转换
     *
     * @param exchangeNum 转换数量
     * @return BaseObjectResponse<UserInfoBean>
     */
    @FormUrlEncoded
    @POST("api/user/exchangePDC")
    Observable<BaseObjectResponse<UserInfoBean>> conversion(@Field("exchangeNum") double exchangeNum);

    /**
     * pageNum and pageSize travel in the POST body as form fields, for example
     * pageNum=1&pageSize=20.
     */
    @FormUrlEncoded
    @POST("api/user/redeemDetail")
    Observable<BaseObjectResponse<ConversionDetailBean>> getChangeDetail(@Field("pageNum") int pageNum,
                                                                         @Field("pageSize") int pageSize);

    //提币码
    @FormUrlEncoded
    @POST("api/user/generate/redeemCode")
    Observable<BaseObjectResponse<WithdrawCodeBean>> getWithDrawCode(@Field("exchangeNum") double exchangeNum);

    //获取PDC兑换信息
    @GET("api/user/propertyChangeDetail")
    Observable<BaseObjectResponse<PDCDetailBean>> getPDCDetail(@Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize);
}
