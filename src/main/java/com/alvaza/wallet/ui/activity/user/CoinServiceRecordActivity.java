/*
 * Shows a list of coin service records inside a pull-to-refresh view and drives two popups, sort
 * and filter, that share one dark shade. onInitData builds the list view, sets its adapter and
 * registers the activity as its page-load listener, then starts the first load. Every click goes
 * through onViewClicked, which opens or toggles a popup, closes both popups, or closes them and
 * reloads the list. The popups and the shade are only changed through showPopup and hidePopups, so
 * they stay in step with each other.
 */
package com.alvaza.wallet.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.CoinServiceRecordAdapter;
import com.alvaza.wallet.model.CoinServiceRecordModel;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务记录: a pull-to-refresh list of coin service records with a sort popup and a status filter
 * popup that drop over a dark shade. Picking an entry closes the popup and reloads the list.
 */
public class CoinServiceRecordActivity extends BaseTopBarActivity implements PullToRefreshView.OnPageLoadListener {

    @BindView(R.id.coin_service_record_layout_container)
    FrameLayout layoutContainer;
    @BindView(R.id.coin_service_record_view_dark)
    View viewDark;
    @BindView(R.id.coin_service_record_popup_order)
    LinearLayout popupOrder;
    @BindView(R.id.coin_service_record_popup_condition)
    LinearLayout popupCondition;

    private PullToRefreshView<CoinServiceRecordModel> refreshView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CoinServiceRecordActivity.class));
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // The list is created in code and placed into the container, rather than being declared in
        // the layout.
        refreshView = new PullToRefreshView<>(this);
        addRefreshView(layoutContainer, refreshView);
        refreshView.setAdapter(new CoinServiceRecordAdapter(this));
        // This activity's loadPage supplies the rows, so it is registered before the first reload.
        refreshView.setOnRefreshListener(this);
        refreshView.reload();
    }

    @Override
    public void loadPage(int page) {
        //Test Code.
        List<CoinServiceRecordModel> list = new ArrayList<>();
        // Ten default records are built for every page request, whatever the page number.
        for (int i = 0; i < 10; i++) {
            list.add(new CoinServiceRecordModel());
        }
        refreshView.onDataLoaded(list, 1, 1);
    }

    @OnClick({R.id.coin_service_record_view_dark, R.id.coin_service_record_layout_order,
            R.id.coin_service_record_layout_condition, R.id.coin_service_record_layout_refresh,
            R.id.coin_service_record_tv_start_time, R.id.coin_service_record_tv_end_amount,
            R.id.coin_service_record_tv_pull_amount, R.id.coin_service_record_tv_passed,
            R.id.coin_service_record_tv_effect, R.id.coin_service_record_tv_verify,
            R.id.coin_service_record_tv_end, R.id.coin_service_record_tv_unverify})
    public void onViewClicked(View view) {
        // Sort entries (start time, end amount, pull amount) and status entries (passed, effect,
        // verify, end, unverify) all fall through to the default branch.
        switch (view.getId()) {
            case R.id.coin_service_record_layout_order:
                showPopup(popupOrder);
                break;
            case R.id.coin_service_record_layout_condition:
                showPopup(popupCondition);
                break;
            // A tap on the shade closes whichever popup is open without reloading.
            case R.id.coin_service_record_view_dark:
                hidePopups();
                break;
            default:
                // Refresh, a sort entry or a status entry.
                hidePopups();
                refreshView.reload();
                break;
        }
    }

    /**
     * Opens the given popup over the shade, or closes it when it is already open.
     */
    private void showPopup(LinearLayout popup) {
        // Visibility must be read before hidePopups runs, because hidePopups sets it to GONE.
        // Example: with the sort popup open, a second tap on sort gives open = false, so
        // everything stays closed. With the sort popup open, a tap on the filter gives open = true
        // for the filter, so sort closes and the filter opens.
        boolean open = popup.getVisibility() != View.VISIBLE;
        hidePopups();
        if (open) {
            popup.setVisibility(View.VISIBLE);
            viewDark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both popups and the shade are hidden together, so the shade is never left showing without a
     * popup.
     */
    private void hidePopups() {
        popupOrder.setVisibility(View.GONE);
        popupCondition.setVisibility(View.GONE);
        viewDark.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_service_record;
    }

    @Override
    protected String getTopBarTitle() {
        return "服务记录";
    }
}
