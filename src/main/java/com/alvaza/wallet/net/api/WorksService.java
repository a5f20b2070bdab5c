/*
 * Declares the Retrofit endpoints for stories: home and ranking lists, banners, the user's own
 * works and the edits awaiting review, favorites, evaluations and their replies, reading history,
 * and search. Each method returns an RxJava Observable that emits the server payload wrapped in
 * BaseObjectResponse. With Retrofit's RxJava adapter, the HTTP call only runs when that Observable
 * is subscribed. Methods marked @FormUrlEncoded send their @Field arguments as a form body, and
 * the rest put their @Query arguments in the URL. So paged lists differ: some pass pageNum and
 * pageSize as query parameters and others post them as form fields. Some paths are reused with
 * different verbs, such as /api/story/favorites for add (POST), list (GET) and remove (DELETE),
 * and /api/story/storyEvaluation for POST, GET, PUT and DELETE.
 */
package com.alvaza.wallet.net.api;

import io.reactivex.Observable;

import com.alvaza.wallet.model.SearchTips;
import com.alvaza.wallet.model.StoryTag;
import com.alvaza.wallet.model.base.PageModel;
import com.alvaza.wallet.model.bean.CollectBean;
import com.alvaza.wallet.model.bean.WorksBannerBean;
import com.alvaza.wallet.model.bean.WorksBrowsingHistoryBean;
import com.alvaza.wallet.model.bean.WorksCenterBean;
import com.alvaza.wallet.model.bean.WorksCommentBean;
import com.alvaza.wallet.model.bean.WorksCommonBean;
import com.alvaza.wallet.model.bean.WorksContentUrlBean;
import com.alvaza.wallet.model.bean.WorksDetailBean;
import com.alvaza.wallet.model.bean.WorksRedactBean;
import com.alvaza.wallet.net.base.BaseObjectResponse;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL itself carries.
 */
public interface WorksService {

    /**
     * Returns the home-page story list. The Java parameter page is sent as the pageNum query
     * parameter, so page 2 with pageSize 20 requests /api/story/storyHome?pageNum=2&pageSize=20.
     */
    @GET("/api/story/storyHome")
    Observable<BaseObjectResponse<WorksCommonBean>> literaryInfos(@Query("pageNum") int page, @Query("pageSize") int pageSize);

    @GET("/api/story/storyRanks")
    Observable<BaseObjectResponse<WorksCommonBean>> getWorksTopInfos(@Query("pageNum") int page, @Query("pageSize") int pageSize, @Query("type") String type);

    /**
     * Takes no parameters and is not paged; the banner entries come back as a whole list inside
     * the response wrapper.
     */
    @GET("/api/story/bannerInfos")
    Observable<BaseObjectResponse<List<WorksBannerBean>>> getBannerInfos();

    /**
     * Emits only an Integer inside the wrapper; the server sets its values, and nothing in this
     * interface interprets them.
     */
    @GET("/api/story/bannerShowState")
    Observable<BaseObjectResponse<Integer>> getBannerShowState();

    //作品中心
    @GET("/api/story/myLiteraryProfile")
    Observable<BaseObjectResponse<WorksCenterBean>> myLiteraryProfile();

    //创作标签
    @GET("/api/story/storyTags")
    Observable<BaseObjectResponse<List<StoryTag>>> loadStoryTags();

    //发布作品
    @FormUrlEncoded
    @POST("/api/story/publishLiterary")
    Observable<BaseObjectResponse<String>> publishLiterary(@Field("literaryId") String literaryId);

    //已发布作品榜
    @GET("/api/story/stories")
    Observable<BaseObjectResponse<WorksCommonBean>> publishWorksList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //已发布作品榜  已过审
    @FormUrlEncoded
    @POST("/api/story/myLiteraryInfos")
    Observable<BaseObjectResponse<WorksCommonBean>> getPassedWorks(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("publishType") int publishType);

    //待审核作品列表
    @GET("/api/story/storyAudits")
    Observable<BaseObjectResponse<WorksCommonBean>> auditsWorksList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //收藏作品
    @FormUrlEncoded
    @POST("/api/story/favorites")
    Observable<BaseObjectResponse<CollectBean>> collectWorks(@Field("storyId") String storyId);

    //检查是否收藏
    @GET("/api/story/favoritesCheck")
    Observable<BaseObjectResponse<CollectBean>> checkIfCollect(@Query("storyId") String storyId);

    //取消收藏作品
    @DELETE("/api/story/favorites")
    Observable<BaseObjectResponse<CollectBean>> cancelCollect(@Query("favorite") int favoriteId, @Query("storyId") String storyId);

    //已收藏作品榜
    @GET("/api/story/favorites")
    Observable<BaseObjectResponse<WorksCommonBean>> collectWorksList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //作者其它作品
    @GET("/api/story/authorOtherStories")
    Observable<BaseObjectResponse<WorksCommonBean>> getAuthorOtherWorks(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                                 @Query("authorId") String authorId, @Query("storyId") String storyId);

    //修改作品
    @FormUrlEncoded
    @POST("/api/story/storyEdit")
    Observable<BaseObjectResponse<WorksRedactBean.ItemsBean>> storyEdit(@Field("cover") String cover, @Field("name") String name,
                                                                 @Field("introduction") String introduction, @Field("tag") String tag,
                                                                 @Field("uuid") String editId);

    //待审核内容列表
    @GET("/api/story/storyEdits")
    Observable<BaseObjectResponse<WorksRedactBean>> getWorksRedactList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //删除待审核作品
    @DELETE("/api/story/storyEdit")
    Observable<BaseObjectResponse<String>> deleteRedactWorks(@Query("editId") String editId);

    /**
     * Posts the id of an edit as the form field editId, and gets back a plain String payload like
     * the other write calls here that return no bean.
     */
    @FormUrlEncoded
    @POST("/api/story/applyExamine")
    Observable<BaseObjectResponse<String>> applyExamine(@Field("editId") String editId);

    /**
     * The Java parameter is named editId, but Retrofit sends it under the form field name
     * examineId, because the name on the wire comes from the annotation and not from the Java
     * name.
     */
    @FormUrlEncoded
    @POST("/api/story/cancelExamine")
    Observable<BaseObjectResponse<String>> revocationWorksAudit(@Field("examineId") String editId);

    //作品内容
    @GET("/api/story/storyContent")
    Observable<BaseObjectResponse<WorksContentUrlBean>> getStoryContent(@Query("storyId") String PkId);

    //作品详情
    @GET("/api/story/storyDetail")
    Observable<BaseObjectResponse<WorksDetailBean>> storyDetail(@Query("storyId") String PkId);

    //作品评价列表
    @GET("/api/story/storyEvaluations")
    Observable<BaseObjectResponse<WorksCommentBean>> worksCommentList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("storyId") String storyId);

    //作品评价
    @FormUrlEncoded
    @POST("/api/story/storyEvaluation")
    Observable<BaseObjectResponse<WorksCommentBean.PageBean.ItemsBean>> commentScore(@Field("storyId") String storyId, @Field("content") String content, @Field("score") int score);

    //我的评价
    @GET("/api/story/storyEvaluation")
    Observable<BaseObjectResponse<WorksCommentBean.PageBean.ItemsBean>> worksMeComment(@Query("storyId") String storyId);

    //修改评价
    @FormUrlEncoded
    @PUT("/api/story/storyEvaluation")
    Observable<BaseObjectResponse<WorksCommentBean.PageBean.ItemsBean>> updateComment(@Field("uuid") String evaluationId, @Field("content") String content, @Field("score") int score);

    //删除评价
    @DELETE("/api/story/storyEvaluation")
    Observable<BaseObjectResponse<String>> deleteComment(@Query("uuid") String evaluationId);

    //删除浏览历史
    @FormUrlEncoded
    @POST("/api/story/deleteHistoryId")
    Observable<BaseObjectResponse<String>> deleteHistoryId(@Field("literaryId") String literaryId);

    //清空浏览历史
    @POST("/api/story/clearHistory")
    Observable<BaseObjectResponse<String>> clearHistory();

    //记录阅读历史
    @FormUrlEncoded
    @POST("/api/story/recordHistory")
    Observable<BaseObjectResponse<String>> recordHistory(@Field("anchor") String anchor, @Field("storyId") String storyId);

    //阅读历史
    @FormUrlEncoded
    @POST("/api/story/readHistory")
    Observable<BaseObjectResponse<WorksBrowsingHistoryBean>> readHistory(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //搜索作品提示
    @FormUrlEncoded
    @POST("/api/story/searchStoryTip")
    Observable<BaseObjectResponse<List<SearchTips>>> searchStoryTips(@Field("content") String content);

    //搜索作品
    @FormUrlEncoded
    @POST("/api/story/searchStory")
    Observable<BaseObjectResponse<WorksCommonBean>> searchStories(@Field("content") String content, @Field("pageNum") Integer pageNum, @Field("pageSize") Integer pageSize);

    //作品评价回复列表
    @GET("/api/story/storyEvaluationReplies")
    Observable<BaseObjectResponse<PageModel<WorksCommentBean.RepliesBean>>> getCommentReply(@Query("evaluationId") String evaluationId,
                                                                                     @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("sortType") String sortType);

    //发布评价回复
    @FormUrlEncoded
    @POST("/api/story/storyEvaluationReply")
    Observable<BaseObjectResponse<WorksCommentBean.RepliesBean>> addCommentReply(@Field("evaluationId") String evaluationId,
                                                                          @Field("content") String content, @Field("targetId") String targetId);
}
