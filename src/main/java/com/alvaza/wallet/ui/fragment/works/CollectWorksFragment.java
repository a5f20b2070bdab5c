/*
 * Shows the user's collected works as a paged list and lets them clear all of them at once. Each
 * page is fetched ten items at a time and handed to the base list through onDataLoaded. After
 * every successful page, the host activity's right-side control is shown only while the adapter
 * holds data. Clearing goes through a confirmation popup and then a request; on success the
 * adapter is emptied and that control is hidden. The host activity must be a
 * MyCollectWorksActivity, because initViews casts it.
 */
package com.alvaza.wallet.ui.fragment.works;

import android.os.Bundle;
import android.view.View;

import com.alvaza.common.util.ToastUtils;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.adapter.MyCollectWorksAdapter;
import com.alvaza.wallet.model.bean.CollectBean;
import com.alvaza.wallet.model.bean.WorksCommonBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.works.MyCollectWorksActivity;
import com.alvaza.wallet.ui.fragment.base.BaseListFragment;
import com.alvaza.wallet.ui.popup.QuitAnswerPopup;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class CollectWorksFragment extends BaseListFragment<WorksCommonBean.ItemsBean> {

    /**
     * Kept so the success callbacks can read the data size and clear the list; it is assigned in
     * createAdapter.
     */
    private MyCollectWorksAdapter collectAdapter;
    /**
     * Host activity, cast once in initViews; each callback checks it for null before calling it.
     */
    private MyCollectWorksActivity collectActivity;

    public static CollectWorksFragment newInstance() {
        return new CollectWorksFragment();
    }

    @Override
    public void initViews(View view, Bundle savedState) {
        super.initViews(view, savedState);
        // Throws ClassCastException if the fragment is hosted by any other activity.
        collectActivity = (MyCollectWorksActivity) getHostActivity();
    }

    @Override
    protected BaseRecyclerAdapter<WorksCommonBean.ItemsBean> createAdapter() {
        collectAdapter = new MyCollectWorksAdapter(getContext());
        collectAdapter.setEmptyListener(new BaseRecyclerAdapter.OnEmptyListener() {
            @Override
            public void onEmpty() {
                // When the adapter reports that it has become empty, the list is reloaded through
                // the base class refresh.
                refresh();
            }
        });
        return collectAdapter;
    }

    @Override
    protected void loadPage(final int page) {
        showLoading();
        // The request is bound until the fragment's DESTROY event, so a response arriving after
        // that is not delivered to the observer.
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .collectWorksList(page, 10).compose(bindUntilEvent(FragmentEvent.DESTROY)), new BaseObserver<BaseObjectResponse<WorksCommonBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<WorksCommonBean> response) {
                hideLoading();
                if (response.getData() != null) {
                    // A null data body skips onDataLoaded entirely, and a page count of 0 from the
                    // server is passed on as 1.
                    onDataLoaded(response.getData().getItems(), page, response.getData().getPageCount() ==
                            0 ? 1 :
                            response.getData
                                    ().getPageCount());
                }

                if (collectActivity != null) {
                    // Hides the activity's right control when nothing is loaded; for example, a
                    // data size of 0 gives false and a size of 3 gives true.
                    collectActivity.setRightVisible(collectAdapter.getDataSize() == 0 ? false : true);
                }
            }

            @Override
            public void onComplete(int errorCode, String errorMsg) {
                hideLoading();
                // Any failure clears the loading state and reports the error to the base list.
                onLoadError();
            }
        });
    }

    public void clearAll() {
        final QuitAnswerPopup popup = new QuitAnswerPopup(getContext());
        popup.hideCountDown();
        // The buttons are relabelled so that the cancel side reads as clear: its listener runs
        // cancelCollect, while the affirm side only closes the popup.
        popup.highlightCancel();
        popup.setTitle("提示")
                .setHint("确定清空全部收藏吗？")
                .setCancelText("清空")
                .setAffirmText("取消")
                .setAffirmListener(new QuitAnswerPopup.OnAffirmListener() {
                    @Override
                    public void onAffirm() {
                        popup.dismiss();
                    }
                })
                .setCancelListener(new QuitAnswerPopup.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        popup.dismiss();
                        cancelCollect();
                    }
                });
        popup.show();
    }

    private void cancelCollect() {
        showLoading();
        // Sends the clear request with 0 and null as arguments, bound through bindToLifecycle to
        // the lifecycle event that matches the one it was subscribed in.
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                        .getService(WorksService.class)
                        .cancelCollect(0, null).compose(bindToLifecycle()),
                new BaseObserver<BaseObjectResponse<CollectBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<CollectBean> response) {
                        // On success the local list is emptied directly rather than fetched again,
                        // then the empty view is shown and the host's right control is hidden.
                        collectAdapter.clearData();
                        hideLoading();
                        showEmptyView();
                        if (collectActivity != null) {
                            collectActivity.setRightVisible(false);
                        }
                    }

                    @Override
                    public void onComplete(int errorCode, String errorMsg) {
                        hideLoading();
                        // On failure the list stays as it was, and the server's message is shown
                        // as a short toast.
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
