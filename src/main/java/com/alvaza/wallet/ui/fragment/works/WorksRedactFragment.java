/*
 * Shows a paged list of WorksRedactBean items from getWorksRedactList, ten per page. The adapter
 * reports back through two listeners: a data change switches the fragment to its content view, and
 * an adapter that becomes empty triggers a refresh. The adapter is kept in a field so its event
 * bus registration can be released when the view is destroyed.
 */
package com.alvaza.wallet.ui.fragment.works;

import android.os.Bundle;
import android.view.View;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.adapter.WorksRedactAdapter;
import com.alvaza.wallet.model.bean.WorksRedactBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.fragment.base.BaseListFragment;

public class WorksRedactFragment extends BaseListFragment<WorksRedactBean.ItemsBean> {
    private WorksRedactAdapter adapter;
    public static WorksRedactFragment newInstance() {
        return new WorksRedactFragment();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
    }

    @Override
    protected BaseRecyclerAdapter<WorksRedactBean.ItemsBean> createAdapter() {
        adapter = new WorksRedactAdapter(getContext());
        adapter.setListener(new WorksRedactAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                showContent();
            }
        });
        adapter.setEmptyListener(new BaseRecyclerAdapter.OnEmptyListener() {
            @Override
            public void onEmpty() {
                // When the adapter reports it has become empty, the whole list is reloaded through
                // refresh instead of showing an empty page.
                refresh();
            }
        });
        return adapter;
    }

    @Override
    protected void loadPage(final int page) {
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .getWorksRedactList(page,10), new BaseObserver<BaseObjectResponse<WorksRedactBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<WorksRedactBean> response) {
                if (null != response.getData()) {
                    // A page count of 0 is reported as 1, so an empty reply still counts as one
                    // page.
                    onDataLoaded(response.getData().getItems(), page, response.getData().getPageCount()==0?1:response.getData().getPageCount());
                }
            }

            @Override
            public void onComplete(int statue, String message) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the adapter from its event bus after the superclass has torn down the view,
        // so the destroyed view stops receiving those events.
        adapter.unregisterEventBus();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
