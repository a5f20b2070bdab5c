/*
 * Lists the user's current entrusts page by page, and a 历史 button in the top bar opens
 * TradeRecordActivity. Requests go through the EntrustPresenter built in createPresenter, which
 * answers through showEntrustList, refreshList or dataError. pageIndex and entrustList are shared
 * state between these methods. refreshList resets them to page 1 and an empty list. Each delivered
 * page is appended to the list and advances pageIndex. Load-more is turned off once a page comes
 * back shorter than pageSize.
 */
package com.alvaza.wallet.ui.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alvaza.common.mvp.Destroyable;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.EntrustAdapter;
import com.alvaza.wallet.contract.trade.entrust.EntrustContract;
import com.alvaza.wallet.contract.trade.entrust.EntrustPresenter;
import com.alvaza.wallet.model.Entrust;
import com.alvaza.wallet.ui.activity.base.BaseMvpActivity;
import com.alvaza.wallet.view.widget.TopCommonBar;
import com.alvaza.wallet.view.widget.refresh.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托管理界面
 **/
public class EntrustManagerActivity extends BaseMvpActivity implements EntrustContract.View {
    /**
     * This is the same instance the adapter wraps: showEntrustList appends to it and refreshList
     * clears it, and it is never reassigned.
     */
    List<Entrust> entrustList = new ArrayList<>();
    @BindView(R.id.entrust_manager_lv)
    RefreshListView tradeOrderLv;
    @BindView(R.id.top_bar)
    TopCommonBar topBar;
    private EntrustAdapter adapter;
    /**
     * Next page to request, starting at 1; every showEntrustList call advances it, including one
     * with a null result.
     */
    int pageIndex = 1;
    final int pageSize = 10;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    public EntrustManagerActivity() {
    }

    @Override
    public Destroyable createPresenter() {
        // requestEntrustList and the cancel action cast getPresenter() back to EntrustPresenter,
        // so this must keep returning one.
        return createEntrustPresenter();
    }

    public static void start(Context context) {
        Intent i = new Intent(context, EntrustManagerActivity.class);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entrust_manager;
    }

    @Override
    protected String getTopBarTitle() {
        return "当前委托";
    }

    @Override
    protected void onInitData(Bundle bundleData) {
        super.onInitData(bundleData);
        // The loading indicator is hidden again in showEntrustList when the first response
        // arrives.
        showLoading();
        topBar.setRightText("历史");
        topBar.setRightTvClickListener(() -> {
            TradeRecordActivity.start(EntrustManagerActivity.this);
        });
        initData();
        initRefreshListener();

    }

    private void initData() {
        requestEntrustList();
    }

    private void initRefreshListener() {
        tradeOrderLv.setOnRefreshLoadListener(new RefreshListView.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }

            @Override
            public void onLoadMore() {
                requestEntrustList();
            }
        });
    }

    /**
     * The cast needs getPresenter() to return an EntrustPresenter, or it throws
     * ClassCastException.
     */
    private void requestEntrustList() {
        ((EntrustPresenter) getPresenter()).getEntrustList(pageIndex, pageSize, null, "0");
    }

    public EntrustPresenter createEntrustPresenter() {
        return new EntrustPresenter(this);
    }

    @Override
    public void showEntrustList(List<Entrust> data) {
        // pageIndex advances before the data is checked. For example, after page 1 returns 10
        // items, pageIndex is 2 and the next load-more asks for page 2.
        pageIndex++;
        hideLoading();
        tradeOrderLv.finishRefresh();
        // A null result shows the empty view and stops load-more, and leaves entrustList and the
        // adapter as they were.
        if (data == null) {
            mLlEmpty.setVisibility(android.view.View.VISIBLE);
            tradeOrderLv.setLoadMoreEnabled(false);
            return;
        }
        // entrustList is checked before this page is added. The empty view therefore shows only
        // when nothing is loaded at all, and an empty later page keeps the earlier rows visible.
        if (data.size() == 0 && entrustList.isEmpty()) {
            mLlEmpty.setVisibility(android.view.View.VISIBLE);
        } else {
            mLlEmpty.setVisibility(android.view.View.GONE);
        }
        // A short page is taken as the last one: with pageSize 10, 7 items turn load-more off,
        // while exactly 10 keep it on.
        if (data.size() < pageSize) {
            tradeOrderLv.setLoadMoreEnabled(false);
        } else {
            tradeOrderLv.setLoadMoreEnabled(true);
        }
        entrustList.addAll(data);
        // The adapter is created on the first non-null page around entrustList itself, so later
        // pages only need notifyDataSetChanged. Its cancel action passes the entrust id to the
        // presenter's cancelDeploy.
        if (adapter == null) {
            adapter = new EntrustAdapter(EntrustManagerActivity.this, entrustList);
            adapter.setCancelListener(entrustId -> ((EntrustPresenter) getPresenter()).cancelDeploy(entrustId));
            tradeOrderLv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshList() {
        // Paging is reset before the request, so the response is treated as page 1 of a fresh
        // list.
        pageIndex = 1;
        entrustList.clear();
        tradeOrderLv.startRefreshing();
        tradeOrderLv.setLoadMoreEnabled(true);
        requestEntrustList();
    }

    @Override
    public void dataError() {
        // On error only the refresh indicator stops; pageIndex, the list and the load-more state
        // are unchanged.
        tradeOrderLv.finishRefresh();
    }

}
