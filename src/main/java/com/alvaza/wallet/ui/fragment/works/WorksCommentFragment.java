/*
 * Shows a paged list of comments for one story. newInstance stores the story id in the fragment
 * arguments, handleArguments reads it back, and loadPage then requests ten comments per page for
 * that id. Each successful page goes to onDataLoaded, and the total comment count is pushed to the
 * host activity. The fragment therefore has to be created through newInstance so that storyId is
 * set before the first load.
 */
package com.alvaza.wallet.ui.fragment.works;

import android.os.Bundle;
import android.view.View;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.adapter.WorksDetailCommentAdapter;
import com.alvaza.wallet.model.bean.WorksCommentBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.works.WorksReadCommentActivity;
import com.alvaza.wallet.ui.fragment.base.BaseListFragment;

public class WorksCommentFragment extends BaseListFragment<WorksCommentBean.PageBean.ItemsBean> {

    private String storyId;

    public static WorksCommentFragment newInstance(String storyId) {
        WorksCommentFragment fragment = new WorksCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storyId",storyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // The key must match the one written in newInstance; without that argument storyId stays
        // null and is passed as null to worksCommentList on every page.
        storyId = arguments.getString("storyId");
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
    }

    @Override
    protected BaseRecyclerAdapter<WorksCommentBean.PageBean.ItemsBean> createAdapter() {
        WorksDetailCommentAdapter adapter = new WorksDetailCommentAdapter(getContext(),true);
        return adapter;
    }

    @Override
    protected void loadPage(final int page) {
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .worksCommentList(page,10,storyId).compose(this.<BaseObjectResponse<WorksCommentBean>>bindToLifecycle()), new BaseObserver<BaseObjectResponse<WorksCommentBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<WorksCommentBean> response) {
                if (null != response.getData()) {
                    // A page count of 0 from the server is reported as 1, so an empty comment list
                    // still counts as a single page rather than zero. For example, a reply with
                    // pageCount 0 and no items is loaded as page 1 of 1.
                    onDataLoaded(response.getData().getPage().getItems(), page, response.getData().getPage().getPageCount()==0?1:response.getData().getPage().getPageCount());
                    // The cast assumes the host is a WorksReadCommentActivity; the null check
                    // covers getHostActivity returning null.
                    WorksReadCommentActivity activity = ((WorksReadCommentActivity)getHostActivity());
                    if(activity != null){
                        activity.setCommentCount(response.getData().getPage().getTotal());
                    }
                }
            }

            @Override
            public void onComplete(int statue, String message) {
                // Any onComplete callback, which carries a status and a message, is treated as a
                // failed load.
                onLoadError();
            }
        });
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
