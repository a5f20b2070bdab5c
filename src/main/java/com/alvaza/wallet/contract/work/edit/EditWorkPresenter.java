/*
 * Saves edited work content and loads the list of story tags through the works service, reporting
 * each result to the view. Both requests are asynchronous Rx streams that go through the app's
 * scheduler transformer and are bound to the view's lifecycle. On success the data goes to the
 * view, and the completion path hides loading and shows the server message.
 */
package com.alvaza.wallet.contract.work.edit;

import com.alvaza.common.mvp.BaseModel;
import com.alvaza.common.mvp.BasePresenter;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.model.StoryTag;
import com.alvaza.wallet.model.bean.WorksRedactBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.util.RxSchedulers;

import java.util.List;

public class EditWorkPresenter extends BasePresenter<BaseModel, EditWorkContract.View> implements EditWorkContract.Presenter {

    public EditWorkPresenter(EditWorkContract.View view) {
        super(view);
    }

    @Override
    public BaseModel registModel() {
        // No model is used, because requests go straight to the Retrofit works service.
        return null;
    }

    @Override
    public void loadCoverInfo(String id) {

    }

    @Override
    public void saveContent(String commodityId, String title, String content, String img, String tag) {
        // Arguments go to storyEdit in the order they arrive, so reordering the contract
        // parameters changes what is sent.
        RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .storyEdit(commodityId, title, content, img, tag)
                .compose(RxSchedulers.applySchedulers())
                .compose(getView().bindToLifecycle())
                .subscribe(new BaseObserver<BaseObjectResponse<WorksRedactBean.ItemsBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<WorksRedactBean.ItemsBean> response) {
                        // The saved item from the response is passed straight to the view without
                        // checks.
                        getView().saveInfoResult(response.getData());
                    }

                    @Override
                    public void onComplete(int code, String message) {
                        getView().hideLoading();
                        ToastUtils.showShort(message);
                    }
                });

    }

    @Override
    public void loadTags() {
        // Unlike in saveContent, the lifecycle binding is composed here before the scheduler
        // transformer.
        RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .loadStoryTags()
                .compose(getView().bindToLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseObjectResponse<List<StoryTag>>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<List<StoryTag>> response) {
                        // The tag list is handed over exactly as returned, so a null data field
                        // reaches the view as null.
                        getView().setLabels(response.getData());
                    }

                    @Override
                    public void onComplete(int code, String message) {
                        getView().hideLoading();
                        ToastUtils.showShort(message);
                    }
                });
    }
}
