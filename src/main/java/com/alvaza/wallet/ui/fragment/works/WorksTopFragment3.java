/*
 * Shows a paged top list of works from getWorksTopInfos, ten per page, sending the fixed argument
 * "1" with each request and passing 1 to WorksTopAdapter. Item taps are routed by comparing the
 * work's author id with the logged-in user id. Failed loads go to onLoadError, and isLazyLoad
 * returns true.
 */
package com.alvaza.wallet.ui.fragment.works;

import android.os.Bundle;
import android.view.View;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.adapter.WorksTopAdapter;
import com.alvaza.wallet.model.bean.WorksCommonBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.WorksService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.works.OneselfWorksDetailActivity;
import com.alvaza.wallet.ui.activity.works.OthersWorksDetailActivity;
import com.alvaza.wallet.ui.fragment.base.BaseListFragment;

public class WorksTopFragment3 extends BaseListFragment<WorksCommonBean.ItemsBean> {
    public static WorksTopFragment3 newInstance() {
        return new WorksTopFragment3();
    }
    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
    }

    @Override
    protected BaseRecyclerAdapter<WorksCommonBean.ItemsBean> createAdapter() {
        WorksTopAdapter adapter = new WorksTopAdapter(getContext(),1);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorksCommonBean.ItemsBean>() {
            @Override
            public void onItemClick(View view, int position, WorksCommonBean.ItemsBean commonBean) {
                int userId = UserInfoManager.getUserId();
                // Integer.valueOf turns the author id into an Integer, which is unboxed for the
                // int comparison. Equal ids open the owner detail screen with the work name; any
                // other id opens the visitor screen with the author id.
                if(userId == Integer.valueOf(commonBean.getAuthorId())){
                    OneselfWorksDetailActivity.start(getContext(),commonBean.getUuid(),commonBean.getName());
                }else{
                    OthersWorksDetailActivity.start(getContext(),commonBean.getUuid(),commonBean.getAuthorId());
                }
            }
        });

        return adapter;
    }

    @Override
    protected void loadPage(final int page) {
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(WorksService.class)
                .getWorksTopInfos(page,10,"1"), new BaseObserver<BaseObjectResponse<WorksCommonBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<WorksCommonBean> response) {
                if (null != response.getData()) {
                    // A server page count of 0 is passed on as 1, so a reply with no items is
                    // still treated as one total page.
                    onDataLoaded(response.getData().getItems(), page, response.getData().getPageCount()==0?1:response.getData().getPageCount());
                }
            }

            @Override
            public void onComplete(int statue, String message) {
                // Any onComplete callback, with its status and message, is treated as a failed
                // load.
                onLoadError();
            }
        });
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

}
