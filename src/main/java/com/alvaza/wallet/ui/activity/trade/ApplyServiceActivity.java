/*
 * Shows a pull-to-refresh list of ApplyServiceModel rows under the title 申请服务. onInitData creates
 * a PullToRefreshView, places it in the bound layoutContainer through addRefreshView, and then
 * calls initListData. initListData attaches an ApplyServiceAdapter, starts a refresh and hands the
 * view ten default-constructed models as page 1 with a page size of 10. The view reports page
 * requests back to loadPage through the OnPageLoadListener interface.
 */
package com.alvaza.wallet.ui.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.ApplyServiceAdapter;
import com.alvaza.wallet.model.ApplyServiceModel;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ApplyServiceActivity extends BaseTopBarActivity implements PullToRefreshView.OnPageLoadListener {

    /**
     * Starts this screen with an explicit Intent that carries no extras, so the screen needs no
     * input data.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, ApplyServiceActivity.class);
        context.startActivity(i);
    }

    @BindView(R.id.apply_service_layout_container)
    LinearLayout layoutContainer;

    @Override
    protected String getTopBarTitle() {
        return "申请服务";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_service;
    }

    private PullToRefreshView<ApplyServiceModel> refreshView;

    @Override
    protected void onInitData(Bundle bundleData) {
        super.onInitData(bundleData);

        // Kept in a field so initListData, which runs right after, can set its adapter and push
        // data into it.
        refreshView = new PullToRefreshView<>(this);
        // layoutContainer must already be bound here, or the refresh view has no parent to be
        // added to.
        addRefreshView(layoutContainer, refreshView);

        initListData();
    }

    private void initListData() {
        ApplyServiceAdapter mAdapter = new ApplyServiceAdapter(this);
        refreshView.setAdapter(mAdapter);
        // The refresh is started after the adapter is set, so the view has an adapter for the data
        // delivered below.
        refreshView.refresh();

        List<ApplyServiceModel> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new ApplyServiceModel());
        }

        // Page number 1 and page size 10 match the ten items built above.
        refreshView.onDataLoaded(list, 1, 10);
    }

    @Override
    public void loadPage(int page) {
    }
}
