/*
 * Shows a ranked list of works ten per page and returns true from isLazyLoad. The value 2 is given
 * to the adapter and, as text, to the ranking request. A click opens the own-works detail when the
 * signed-in user wrote the item, and the other-works detail otherwise.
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

/**
 * 作品排行列表
 */
public class WorksTopFragment2 extends BaseListFragment<WorksCommonBean.ItemsBean> {

    public static WorksTopFragment2 newInstance(){
        return new WorksTopFragment2();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

    }

    @Override
    protected BaseRecyclerAdapter<WorksCommonBean.ItemsBean> createAdapter() {
        // The 2 here and the "2" in loadPage are passed separately, so a change to one does not
        // reach the other.
        WorksTopAdapter topAdapter = new WorksTopAdapter(getContext(), 2);
        topAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorksCommonBean.ItemsBean>() {
            @Override
            public void onItemClick(View view, int position, WorksCommonBean.ItemsBean data) {
                // Parses the author id from text, throwing NumberFormatException if it is not
                // numeric. For example, user id 42 with author id "42" opens the own-works detail
                // with uuid and name; any other id opens the other-works detail with uuid and
                // author id.
                if (UserInfoManager.getUserId() == Integer.valueOf(data.getAuthorId())) {
                    OneselfWorksDetailActivity.start(getContext(), data.getUuid(), data.getName());
                } else {
                    OthersWorksDetailActivity.start(getContext(), data.getUuid(), data.getAuthorId());
                }
            }
        });

        return topAdapter;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void loadPage(final int page){
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                        .getService(WorksService.class)
                        .getWorksTopInfos(page,10,"2"),
                new BaseObserver<BaseObjectResponse<WorksCommonBean>>() {

                    @Override
                    public void onSuccess(BaseObjectResponse<WorksCommonBean> response) {
                        if(response.getData()!=null){
                            // A page count of 0 is passed as 1, so an empty ranking still counts
                            // as one finished page.
                            onDataLoaded(response.getData().getItems(), page, response.getData().getPageCount() == 0 ? 1 : response.getData().getPageCount());
                        }
                    }

                    @Override
                    public void onComplete(int code, String msg) {
                        onLoadError();
                    }
                });
    }
}
