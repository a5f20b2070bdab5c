/*
 * Lists the user's browsing history ten entries per page and lets the user clear it all. loadPage
 * hands each page to onDataLoaded and then shows the host activity's right-side control only while
 * the adapter holds data. clearAll opens a confirmation popup whose clear action calls
 * clearHistory. On success, clearHistory empties the adapter, shows the empty view and hides that
 * control.
 */
package com.alvaza.wallet.ui.fragment.works;

import android.os.Bundle;
import android.view.View;

import com.alvaza.common.util.ToastUtils;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.adapter.WorksBrowsingHistoryAdapter;
import com.alvaza.wallet.model.bean.WorksBrowsingHistoryBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.works.WorksBrowsingHistoryActivity;
import com.alvaza.wallet.ui.fragment.base.BaseListFragment;
import com.alvaza.wallet.ui.popup.QuitAnswerPopup;

/**
 * 作品详情浏览历史
 */
public class WorksBrowsingHistoryFragment extends BaseListFragment<WorksBrowsingHistoryBean.ItemsBean> {

    /**
     * Assigned in initViews and null-checked in each callback that uses it.
     */
    private WorksBrowsingHistoryActivity historyActivity;
    private WorksBrowsingHistoryAdapter historyAdapter;

    public static WorksBrowsingHistoryFragment newInstance(){
        return new WorksBrowsingHistoryFragment();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        historyActivity=(WorksBrowsingHistoryActivity) getHostActivity();
    }

    @Override
    protected BaseRecyclerAdapter<WorksBrowsingHistoryBean.ItemsBean> createAdapter() {
        historyAdapter=new WorksBrowsingHistoryAdapter(getContext());
        // Calls refresh() whenever the adapter reports through this listener that it is empty.
        historyAdapter.setEmptyListener(new BaseRecyclerAdapter.OnEmptyListener() {
            @Override
            public void onEmpty() {
                refresh();
            }
        });

        return historyAdapter;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void loadPage(final int page){
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                        .getService(WorksService.class)
                        .readHistory(page,10),
                new BaseObserver<BaseObjectResponse<WorksBrowsingHistoryBean>>() {

                    @Override
                    public void onSuccess(BaseObjectResponse<WorksBrowsingHistoryBean> response) {
                        if(response.getData()!=null){
                            // A page count of 0 is passed as 1, so an empty history still counts
                            // as one finished page.
                            onDataLoaded(response.getData().getItems(), page, response.getData().getPageCount() == 0 ? 1 : response.getData().getPageCount());
                        }

                        if (historyActivity != null) {
                            // Runs even when data is null, so the control follows whatever the
                            // adapter already holds; for example, a data size of 0 hides it.
                            historyActivity.setRightVisible(historyAdapter.getDataSize() == 0 ? false : true);
                        }
                    }

                    @Override
                    public void onComplete(int code, String msg) {
                        onLoadError();
                    }
                });
    }

    /**
     * 弹出清除浏览记录的确认框
     */
    public void clearAll() {
        QuitAnswerPopup popup = new QuitAnswerPopup(getContext());
        popup.hideCountDown();
        // The labels are set crosswise: the cancel button reads 清空 and its listener clears, while
        // the affirm button reads 取消 and its listener only dismisses.
        popup.highlightCancel();
        popup.setTitle("提示").setHint("确定清除浏览记录吗？").setCancelText("清空").setAffirmText("取消")
                .setAffirmListener(new QuitAnswerPopup.OnAffirmListener() {
                    @Override
                    public void onAffirm() {
                        popup.dismissWithOutAnima();
                    }
                })
                .setCancelListener(new QuitAnswerPopup.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Dismisses before clearing so the popup is gone while the loading
                        // indicator shows.
                        popup.dismissWithOutAnima();
                        clearHistory();
                    }
                });
        popup.showPopupWindow();
    }

    /**
     * 清除完成历史纪录的接口
     */
    private void clearHistory() {
        // Both callbacks call hideLoading, so the indicator is removed whichever one runs.
        showLoading();
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .clearHistory(),
                new BaseObserver<BaseObjectResponse<String>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<String> response) {
                        // Clears locally only after the server call succeeds, then shows the empty
                        // view and hides the host's control since nothing is left.
                        historyAdapter.clearData();
                        hideLoading();
                        showEmptyView();

                        if (historyActivity != null) {
                            historyActivity.setRightVisible(false);
                        }
                    }

                    @Override
                    public void onComplete(int code, String msg) {
                        hideLoading();
                        // Shows the message passed to this callback as a short toast.
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
