/*
 * Declares the daily task endpoints. loadDailyTaskList posts with no parameters and returns the
 * task list, and bonusDailyTask sends one taskId form field to claim that task's reward.
 */
package com.alvaza.wallet.net.api;

import com.alvaza.wallet.model.TaskModel;
import com.alvaza.wallet.net.base.BaseObjectResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonService {
    /**
     * 加载每日任务列表
     */
    @POST("api/task/daily/list")
    Observable<BaseObjectResponse<List<TaskModel>>> loadDailyTaskList();

    /**
     * 发放每日任务奖励
     */
    @FormUrlEncoded
    @POST("api/task/daily/bonus")
    Observable<BaseObjectResponse<String>> bonusDailyTask(@Field("taskId") int taskId);
}
