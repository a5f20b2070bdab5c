/*
 * Paged PDC detail list that fetches each page from ChangeService's getPDCDetail() with ten items
 * per page, loading eagerly when the view is created. The request is composed with
 * bindToLifecycle(), so it is disposed at the matching lifecycle event. Results go to
 * onDataLoaded(); onComplete() hides loading and calls showEmptyView().
 */
package com.alvaza.wallet.ui.fragment.coin;

import android.os.Bundle;
import android.view.View;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.adapter.PDCDetailAdapter;
import com.alvaza.wallet.model.bean.PDCDetailBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.ChangeService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.fragment.base.BaseListFragment;

public class PDCDetailListFragment extends BaseListFragment<PDCDetailBean.ItemsBean> {
    public static PDCDetailListFragment newInstance() {
        return new PDCDetailListFragment();
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

    }

    @Override
    protected BaseRecyclerAdapter<PDCDetailBean.ItemsBean> createAdapter() {
        return new PDCDetailAdapter(getHostActivity());
    }

    @Override
    protected void loadPage(int page) {
        // page is the one requestNextPage() computed; 10 is the page size sent with it.
        RxRequestHelper.setSubscribeToAndroidMainThread(
                RetrofitCollection.getInstance().getService(ChangeService.class)
                        .getPDCDetail(page, 10)
                        .compose(bindToLifecycle()), new BaseObserver<BaseObjectResponse<PDCDetailBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<PDCDetailBean> response) {
                        if (response != null) {
                            // A pageCount of 0 becomes 1 so totalPage never falls below one page;
                            // e.g. page 1 with pageCount 3 lets later scrolls request pages 2 and
                            // 3, then show no more.
                            onDataLoaded(response.getData().getItems(), page,
                                    response.getData().getPageCount() == 0 ? 1 : response.getData().getPageCount());
                        }
                    }

                    @Override
                    public void onComplete(int code, String errorMsg) {
                        hideLoading();
                        // showEmptyView() also ends refresh and clears requesting, and switches to
                        // the empty view only when the adapter holds no data, so a list with rows
                        // stays visible.
                        showEmptyView();
                    }
                });

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
