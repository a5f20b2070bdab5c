/*
 * Shows one of two paged lists of the user's works, chosen by the isPublish argument: publicly
 * published works or works under review. loadPage routes each page to the matching endpoint, ten
 * items per page, and hands the items to the base list through onDataLoaded. Tapping an item opens
 * its detail screen only in the published list. When the adapter reports it is empty, the empty
 * view is shown.
 */
package com.alvaza.wallet.ui.fragment.works;

import android.os.Bundle;
import android.view.View;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.adapter.MyWorksAdapter;
import com.alvaza.wallet.model.bean.WorksCommonBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.works.OneselfWorksDetailActivity;
import com.alvaza.wallet.ui.fragment.base.BaseListFragment;

/**
 * 我的作品
 * <p/>
 * 公开发表
 * <p/>
 * 我的审核
 */
public class WorksListFragment extends BaseListFragment<WorksCommonBean.ItemsBean> {

    /**
     * Selects the list type: true for published works and false for the review list; it is read
     * from the arguments in handleArguments.
     */
    private boolean isPublish;

    public static WorksListFragment newInstance(boolean isPublish) {
        WorksListFragment fragment = new WorksListFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isPublish", isPublish);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        isPublish = bundle.getBoolean("isPublish");
    }

    @Override
    public void initViews(View view, Bundle savedState) {
        super.initViews(view, savedState);
    }

    @Override
    protected BaseRecyclerAdapter<WorksCommonBean.ItemsBean> createAdapter() {
        // The adapter is given the same flag as the fragment.
        MyWorksAdapter adapter = new MyWorksAdapter(getContext(), isPublish);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorksCommonBean.ItemsBean>() {
            @Override
            public void onItemClick(View itemView, int position, WorksCommonBean.ItemsBean data) {
                // Items in the review list do nothing when tapped; a published item opens its
                // detail by uuid and name.
                if (isPublish) {
                    OneselfWorksDetailActivity.start(getContext(), data.getUuid(), data.getName());
                }
            }
        });
        adapter.setEmptyListener(new BaseRecyclerAdapter.OnEmptyListener() {
            @Override
            public void onEmpty() {
                // An empty adapter shows the fragment's empty view instead of reloading.
                showEmptyView();
            }
        });
        return adapter;
    }

    @Override
    protected void loadPage(final int page) {
        // Each page goes to the one endpoint chosen by isPublish, and the page number passes
        // through unchanged.
        if (isPublish) {
            loadPublishedWorks(page);
        } else {
            loadAuditWorks(page);
        }
    }

    /**
     * 公开发表作品列表
     */
    private void loadPublishedWorks(final int page) {
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .publishWorksList(page, 10), new BaseObserver<BaseObjectResponse<WorksCommonBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<WorksCommonBean> response) {
                if (response.getData() != null) {
                    // A null data body is skipped, and a page count of 0 from the server is passed
                    // on as 1, so an empty list still reports one page.
                    onDataLoaded(response.getData().getItems(), page, response.getData().getPageCount() ==
                            0 ? 1
                            : response.getData().getPageCount());
                }
            }

            @Override
            public void onComplete(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * 作品审核列表
     */
    private void loadAuditWorks(final int page) {
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .auditsWorksList(page, 10), new BaseObserver<BaseObjectResponse<WorksCommonBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<WorksCommonBean> response) {
                if (response.getData() != null) {
                    // Handled the same way as the published list: no data means nothing is passed
                    // on, and a page count of 0 becomes 1.
                    onDataLoaded(response.getData().getItems(), page, response.getData().getPageCount() == 0 ? 1 :
                            response
                                    .getData().getPageCount());
                }
            }

            @Override
            public void onComplete(int errorCode, String errorMsg) {
            }
        });
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
