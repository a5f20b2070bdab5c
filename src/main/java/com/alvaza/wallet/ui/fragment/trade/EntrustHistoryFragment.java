/*
 * Shows the user's order history as a paged list. Each page request asks TradeService for ten
 * orders sorted by create_time descending, hands the items and page count to the base list's
 * onDataLoaded, and ends the refresh when the request completes.
 */
package com.alvaza.wallet.ui.fragment.trade;

import android.os.Bundle;
import android.view.View;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.base.EntrustAdapter2;
import com.alvaza.wallet.model.Entrust;
import com.alvaza.wallet.model.EntrustModel;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.TradeService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.fragment.base.BaseListFragment;

public class EntrustHistoryFragment extends BaseListFragment<Entrust> {

    private EntrustAdapter2 entrustAdapter;

    public static EntrustHistoryFragment newInstance() {
        return new EntrustHistoryFragment();
    }


    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // Built before super.initViews so the field is already set if the base class asks
        // createAdapter for it during that call.
        entrustAdapter = new EntrustAdapter2(getContext());
        super.initViews(view, savedInstanceState);

        entrustAdapter.setOnItemClickListener((view1, position, item) -> {
        });
    }

    @Override
    protected BaseRecyclerAdapter<Entrust> createAdapter() {
        // Returns the instance built in initViews, so calling this before initViews yields null.
        return entrustAdapter;
    }

    @Override
    protected void loadPage(int page) {//历史成交
        // Each call asks for one page of ten rows, and page is sent exactly as the caller gives
        // it.
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(TradeService.class)
                .getHistoryOrders(page, 10, "create_time", "DESC", "")
                .compose(bindLifecycle()), new BaseObserver<BaseObjectResponse<EntrustModel>>() {
            @Override
            public void onSuccess(BaseObjectResponse<EntrustModel> result) {
                // The requested page number is passed back unchanged together with the page count
                // reported by the server.
                onDataLoaded(result.getData().getItems(), page, result.getData().getPageCount());
            }

            @Override
            public void onComplete(int code,String msg) {
                // Only the refresh is ended here; onSuccess ends it through onDataLoaded.
                finishRefresh();
            }
        });
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_trade_recordl;
    }
}
