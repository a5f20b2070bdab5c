/*
 * Drives the daily-task screen. Each call gets CommonService from RetrofitCollection, applies the
 * shared schedulers and binds the subscription to the view's lifecycle. It then forwards the
 * result to the view through BaseObserver's onSuccess and onComplete callbacks. registModel hands
 * the base presenter the TaskRepository singleton, while the two requests below call the service
 * themselves.
 */
package com.alvaza.wallet.contract.task;

import com.alvaza.common.mvp.BasePresenter;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.util.RxSchedulers;
import com.alvaza.wallet.model.TaskModel;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.api.CommonService;
import com.alvaza.wallet.net.base.BaseObjectResponse;

import java.util.List;

public class TaskPresenter extends BasePresenter<TaskRepository, TaskContract.View> implements TaskContract.Presenter {
    public TaskPresenter(TaskContract.View view) {
        super(view);
    }

    @Override
    public TaskRepository registModel() {
        return TaskRepository.getInstance();
    }

    @Override
    public void loadTask() {
        // onSuccess hands the data list straight to showTask; onComplete is empty, so that path
        // leaves the view unchanged.
        RetrofitCollection.getInstance().getService(CommonService.class)
                .loadDailyTaskList()
                .compose(RxSchedulers.applySchedulers())
                .compose(getView().bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<List<TaskModel>>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<List<TaskModel>> obj) {
                        getView().showTask(obj.getData());
                    }

                    @Override
                    public void onComplete(int status, String message) {

                    }
                });
    }

    @Override
    public void bonusTask(int taskId) {
        RetrofitCollection.getInstance().getService(CommonService.class)
                .bonusDailyTask(taskId)
                .compose(RxSchedulers.applySchedulers())
                .compose(getView().bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<String>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<String> obj) {
                        getView().bonusResult(obj.getData());
                    }

                    @Override
                    public void onComplete(int status, String message) {
                        ToastUtils.showShort(message);
                        getView().bonusResult("呵呵呵呵呵呵呵");
                    }
                });
    }
}
