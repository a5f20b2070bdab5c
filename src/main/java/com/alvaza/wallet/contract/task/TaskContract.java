/*
 * Declares the MVP contract for daily tasks: the presenter loads the task list and claims a task's
 * bonus, and the view receives the list or a balance string.
 */
package com.alvaza.wallet.contract.task;

import com.alvaza.common.mvp.BaseView;
import com.alvaza.wallet.model.TaskModel;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.base.BaseObjectResponse;

import java.util.List;

public interface TaskContract {
    interface View extends BaseView {
        void showTask(List<TaskModel> taskModelList);

        /**
         * TaskPresenter calls this with response data from onSuccess or with a fixed literal from
         * onComplete.
         */
        void bonusResult(String balance);
    }

    interface Repository {
        /**
         * Repository methods take the observer from the caller instead of reporting to a view.
         */
        void loadTask(BaseObserver<BaseObjectResponse<List<TaskModel>>> observer);

        void bonusTask(int taskId, BaseObserver<BaseObjectResponse<String>> observer);
    }

    interface Presenter {
        void loadTask();

        void bonusTask(int taskId);
    }
}
