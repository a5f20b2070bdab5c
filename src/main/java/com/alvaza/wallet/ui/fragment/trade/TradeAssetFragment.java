/*
 * Shows the user's coin holdings as a sortable list with a running total value, and lets the user
 * open a coin's detail screen or submit a conversion. initData waits 100 ms, then builds the list,
 * asks the presenter for holdings, creates the conversion popup and registers for bus events. The
 * presenter answers through showAsset or loadError, and each of these schedules another
 * getMyProperty 5 s later. That keeps a polling loop running until onDestroy clears the handler.
 * The sticky MarketCoin event supplies the coin infos that a tapped row is matched against.
 */
package com.alvaza.wallet.ui.fragment.trade;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.mvp.BasePresenter;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.AssetCoinAdapter;
import com.alvaza.wallet.contract.trade.market.TradeMarketContract;
import com.alvaza.wallet.contract.trade.market.TradeMarketPresenter;
import com.alvaza.wallet.model.AssetCoin;
import com.alvaza.wallet.model.ExchangeResult;
import com.alvaza.wallet.model.MarketCoin;
import com.alvaza.wallet.model.bean.TradeActBean;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.trade.TradeDetailActivity;
import com.alvaza.wallet.ui.fragment.base.MvpFragment;
import com.alvaza.wallet.ui.popup.TradeConversionPopup;
import com.alvaza.wallet.util.DecimalUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeAssetFragment extends MvpFragment implements TradeMarketContract.View {
    @BindView(R.id.trade_asset_tv_current_usdc)
    TextView tvUsdc;
    @BindView(R.id.fragment_trade_asset_lv)
    RecyclerView lv;
    @BindView(R.id.trade_asset_iv_sort_amount)
    ImageView ivSortAmount;
    @BindView(R.id.trade_asset_iv_sort_value)
    ImageView ivSortValue;

    /**
     * Sort states: 0 = by name, 1 = ascending, 2 = descending, also used as the index into
     * sortIcons. The click handlers reset the other field's state, so at most one of the two is
     * non-zero.
     */
    private int valueSortState = 0;
    private int amountSortState = 0;

    private AssetCoinAdapter adapter;

    private TradeConversionPopup conversionPopup;
    private AssetCoin asset;
    Handler handler = new Handler();
    /**
     * Working copy of the holdings that is sorted in place and handed to the adapter. It is
     * created in initRecyclerView.
     */
    private List<AssetCoin.Property> properties;
    private int[] sortIcons = new int[]{R.drawable.ic_sort, R.drawable.ic_sort_up, R.drawable.ic_sort_down};
    MarketCoin marketCoin;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData() {
        super.initData();
        // Setup runs after a 100 ms delay. Registering here delivers any sticky MarketCoin already
        // posted, and the guard avoids EventBus's error on a second register.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initRecyclerView();
                loadMyProperty();
                initConversionPopup();
                if (!EventBus.getDefault().isRegistered(TradeAssetFragment.this)) {
                    EventBus.getDefault().register(TradeAssetFragment.this);
                }
            }
        }, 100);
    }

    private void initRecyclerView() {
        properties = new ArrayList<>();
        lv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AssetCoinAdapter(getContext());
        lv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AssetCoin.Property>() {
            @Override
            public void onItemClick(View view, int position, AssetCoin.Property itemData) {
                // The list is disabled for 1.5 s before the market-data check, so this happens
                // even when the tap leads nowhere.
                lv.setEnabled(false);
                lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lv.setEnabled(true);
                    }
                }, 1500);
                // Until a MarketCoin has arrived, taps do nothing.
                if(marketCoin == null) {
                    return;
                }
                // The first coin whose name matches the row, ignoring case, opens the detail
                // screen. With no match, nothing happens.
                for (MarketCoin.CoinInfo coinInfo : marketCoin.getCoinInfos()) {
                    if(coinInfo.getName().equalsIgnoreCase(itemData.getName())) {
                        Intent intent = new Intent(getActivity(), TradeDetailActivity.class);
                        intent.putExtra("coin", coinInfo);
                        getActivity().startActivity(intent);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Sticky, so the most recent MarketCoin is delivered on registration even if it was posted
     * earlier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void saveMarketCoin(MarketCoin coin) {
        marketCoin = coin;
    }

    /**
     * The USDC balance is read from UserInfoManager inside updateTotalUsdc, so any user-info post
     * refreshes the total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UserInfoBean infoBean) {
        updateTotalUsdc();
    }

    private void loadMyProperty() {
        ((TradeMarketPresenter) getPresenter()).getMyProperty();
    }

    /**
     * The currency is fixed to "PDC". A submit shows loading and asks the presenter to exchange,
     * and the answer comes back through exchangeResult.
     */
    private void initConversionPopup() {
        conversionPopup = new TradeConversionPopup(getActivity());
        conversionPopup.setCurrency("PDC");
        conversionPopup.setExchangeListener(new TradeConversionPopup.OnConversionSubmitListener() {
            @Override
            public void onSubmit(String amount, String currency) {
                showLoading();
                ((TradeMarketPresenter) getPresenter()).exchange(amount, currency);
            }
        });
    }

    @OnClick(R.id.trade_asset_tv_exchange)
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.trade_asset_tv_exchange:
                conversionPopup.show();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup only exists after the delayed setup has run, so it may still be null here.
        if (conversionPopup != null) {
            conversionPopup.hide();
        }
    }

    @Override
    public void getTradeActSuccess(TradeActBean data) {

    }

    public TradeMarketPresenter newPresenter() {
        return new TradeMarketPresenter(this);
    }

    /**
     * After a failed load, the request is retried in 5 s, which keeps the polling loop alive after
     * errors.
     */
    @Override
    public void loadError() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((TradeMarketPresenter) getPresenter()).getMyProperty();
            }
        }, 5 * 1000);
    }

    @Override
    public void exchangeResult(ExchangeResult result) {
        // The total is recomputed after an exchange because balances may have changed.
        conversionPopup.onExchangeResult(result);
        updateTotalUsdc();
    }

    @Override
    public void showCommonTrade(MarketCoin coinData) {

    }

    @Override
    public void showAsset(AssetCoin assetCoin) {
        // A null result skips the update but still schedules the next poll below.
        if (assetCoin != null) {
            properties.clear();
            properties.addAll(assetCoin.getProperties());
            asset = assetCoin;
            updateTotalUsdc();
            // The active sort is reapplied to fresh data. If valueSortState is 0, the list is
            // ordered by amount with amountSortState, otherwise by value. For example, value=2 and
            // amount=0 gives PropertyComparator(2, 1), descending by value. Both 0 gives name
            // order.
            Collections.sort(properties, new PropertyComparator(valueSortState == 0 ? amountSortState : valueSortState,
                    valueSortState == 0 ? 0 : 1));
            adapter.replaceAll(properties);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((TradeMarketPresenter) getPresenter()).getMyProperty();
            }
        }, 5 * 1000);
    }

    @OnClick({R.id.trade_asset_layout_amount, R.id.trade_asset_layout_value})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trade_asset_layout_amount:
                onAmountSortClick();
                break;
            case R.id.trade_asset_layout_value:
                onValueSortClick();
                break;
        }
    }

    private void onAmountSortClick() {
        // Each click cycles 0 → 1 → 2 → 0, changing the icon and re-sorting by amount.
        amountSortState++;
        if (amountSortState > 2) {
            amountSortState = 0;
        }
        ivSortAmount.setImageResource(sortIcons[amountSortState]);
        Collections.sort(properties, new PropertyComparator(amountSortState, 0));
        adapter.replaceAll(properties);
        if (valueSortState != 0) {
            valueSortState = 0;
            ivSortValue.setImageResource(sortIcons[valueSortState]);
        }
    }

    private void onValueSortClick() {
        // Same cycle as the amount sort, applied to value. The amount state is reset afterwards.
        valueSortState++;
        if (valueSortState > 2) {
            valueSortState = 0;
        }
        ivSortValue.setImageResource(sortIcons[valueSortState]);
        Collections.sort(properties, new PropertyComparator(valueSortState, 1));
        adapter.replaceAll(properties);
        if (amountSortState != 0) {
            amountSortState = 0;
            ivSortAmount.setImageResource(sortIcons[amountSortState]);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Total = USDC balance + Σ(amount × dynamicPrice), computed with DecimalUtils on strings. For
     * example, balance "10" plus holdings 2 × 1.5 and 3 × 0.5 gives 10 + 3 + 1.5 = 14.5. An empty
     * balance counts as "0.0".
     */
    private void updateTotalUsdc() {
        String usdc = UserInfoManager.getUsdc();
        if (TextUtils.isEmpty(usdc)) {
            usdc = "0.0";
        }
        String total = "0.0";
        if (asset != null) {
            // This iterates the asset's own list, not the sorted copy, since order does not affect
            // the sum.
            for (AssetCoin.Property property : asset.getProperties()) {
                String coinUsdc = DecimalUtils.multiply2(property.getAmount(), property.getDynamicPrice()).toString();
                total = DecimalUtils.add2(total, coinUsdc).toString();
            }
        }

        total = DecimalUtils.add2(usdc, total).toString();
        tvUsdc.setText(total + " " + AppUtils.getString(R.string.currency_name));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing every pending callback stops both the polling loop and any pending retry.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_trade_asset;
    }

    /**
     * Orders holdings by name when mode is 0. Otherwise it orders by amount (field 0) or by amount
     * × price (field 1), ascending for mode 1 and descending for mode 2. Ties fall back to name
     * order.
     */
    class PropertyComparator implements Comparator<AssetCoin.Property> {
        private int mode;
        private int field; // 0:amount 1: value

        private PropertyComparator(int mode, int field) {
            this.mode = mode;
            this.field = field;
        }

        @Override
        public int compare(AssetCoin.Property property1, AssetCoin.Property property2) {
            if (mode == 0) {  //按照字母升序顺序排列
                return property1.getName().compareTo(property2.getName());
            }
            // Amount and price must be numeric strings, because Double.parseDouble throws
            // NumberFormatException otherwise.
            double anum = Double.parseDouble(property1.getAmount());
            double bnum = Double.parseDouble(property2.getAmount());
            double av = anum * Double.parseDouble(property1.getDynamicPrice());
            double bv = bnum * Double.parseDouble(property2.getDynamicPrice());
            double x;
            if (field == 0) {
                x = anum - bnum;
            } else {
                x = av - bv;
            }
            // Only the sign of the difference is used, so small fractional differences still order
            // correctly.
            if (x > 0) {
                return mode == 1 ? 1 : -1; //如果是正排则从小到大排序，返回1
            } else if (x < 0) {
                return mode == 1 ? -1 : 1;//如果是正排则从小到大排序，返回-1
            } else {
                return property1.getName().compareTo(property2.getName());
            }
        }
    }
}
