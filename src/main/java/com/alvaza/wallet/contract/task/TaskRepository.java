/*
 * Holds the daily-task requests as a process-wide singleton that forwards each result to an
 * observer supplied by the caller. Unlike the presenter, it binds nothing to a view lifecycle.
 */
package com.alvaza.wallet.contract.task;

import com.alvaza.common.mvp.BaseModel;
import com.alvaza.wallet.util.RxSchedulers;
import com.alvaza.wallet.model.TaskModel;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.CommonService;
import com.alvaza.wallet.net.base.BaseObjectResponse;

import java.util.List;

public class TaskRepository extends BaseModel implements TaskContract.Repository {

    private TaskRepository() {
    }


    public static TaskRepository getInstance() {
        return TaskRepository.Singleton.INSTANCE;
    }

    /**
     * Holder class: the JVM initializes it on the first getInstance call, which creates the single
     * instance once.
     */
    private static class Singleton {
        static final TaskRepository INSTANCE = new TaskRepository();
    }

    @Override
    public void loadTask(BaseObserver<BaseObjectResponse<List<TaskModel>>> observer) {
        RetrofitCollection.getInstance().getService(CommonService.class)
                .loadDailyTaskList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void bonusTask(int taskId, BaseObserver<BaseObjectResponse<String>> observer) {
        // Subscribes through RxRequestHelper rather than composing the scheduler transformer that
        // loadTask uses.
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(CommonService.class)
                .bonusDailyTask(taskId), observer);
    }
}
