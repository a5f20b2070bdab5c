/*
 * Builds the trade market screen: a banner, a grid of featured coins, a sortable coin list and the
 * user's total balance, refreshed by two five-second loops. A background executor asks the
 * presenter for market data, which returns through showCommonTrade to rebuild both lists. A
 * main-thread Handler loop fetches assets and activity data, which feed the total and the banner's
 * visibility. The latest-price and increase sort buttons share one state, and picking one resets
 * the other to none. onDestroy stops both loops and removes the EventBus registration.
 */
package com.alvaza.wallet.ui.fragment.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.alvaza.common.mvp.BasePresenter;
import com.alvaza.common.view.widget.banner.Banner;
import com.alvaza.common.view.widget.banner.BannerTransformer;
import com.alvaza.common.view.widget.banner.listener.BannerListener;
import com.alvaza.common.view.widget.banner.loader.BannerImageLoader;
import com.alvaza.common.view.widget.guidance.GuidanceHost;
import com.alvaza.common.view.widget.guidance.layout.GuidanceLayoutStyle;
import com.alvaza.common.view.widget.guidance.tip.GuidanceTipStyle;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.HotTradeAdapter;
import com.alvaza.wallet.adapter.MarketCoinAdapter;
import com.alvaza.wallet.contract.trade.market.TradeMarketContract;
import com.alvaza.wallet.contract.trade.market.TradeMarketPresenter;
import com.alvaza.wallet.model.AssetCoin;
import com.alvaza.wallet.model.ExchangeResult;
import com.alvaza.wallet.model.MarketCoin;
import com.alvaza.wallet.model.bean.TradeActBean;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.trade.TradeActActivity;
import com.alvaza.wallet.ui.activity.trade.TradeDetailActivity;
import com.alvaza.wallet.ui.fragment.base.MvpFragment;
import com.alvaza.wallet.ui.fragment.home.TradeFragment;
import com.alvaza.wallet.ui.popup.TradeConversionPopup;
import com.alvaza.wallet.ui.vh.CommonTradeViewHolder;
import com.alvaza.wallet.util.DecimalUtils;
import com.alvaza.wallet.view.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeMarketFragment extends MvpFragment implements BannerListener, TradeMarketContract.View, TradeFragment.VisibilityListener {
    @BindView(R.id.trade_market_gv)
    NoScrollGridView marketGv;
    @BindView(R.id.trade_market_recycleview)
    RecyclerView marketRecycleview;
    @BindView(R.id.trade_market_iv_sort_latest)
    ImageView ivSortLatest;
    @BindView(R.id.trade_market_iv_sort_increase)
    ImageView ivSortIncrease;
    @BindView(R.id.trade_market_tv_total_usdc)
    TextView tvTotalUsdc;
    @BindView(R.id.banner)
    Banner mBanner;
    private HotTradeAdapter hotAdapter;
    Unbinder unbinder;
    //排序相关
    private List<MarketCoin.CoinInfo> coinInfos, displayCoins;
    private MarketCoinAdapter coinAdapter;
    /**
     * Indexed by a sort mode, so a mode must stay between 0 and 2.
     */
    private int[] sortIcons = new int[]{R.drawable.ic_sort, R.drawable.ic_sort_up, R.drawable.ic_sort_down};
    private final int sortNone = 0, sortUp = 1, sortDown = 2;
    /**
     * At most one of the two modes is non-zero at any time: the screen starts with price
     * descending, and each sort click resets the other mode.
     */
    private int latestSortMode = sortDown;
    private int increaseSortMode = sortNone;
    //定时请求
    ScheduledExecutorService executor;
    private ScheduledFuture<?> refreshFuture;
    //兑换
    private AssetCoin assetCoin;
    private TradeConversionPopup conversionPopup;
    /**
     * Bound to the looper of the thread that creates the fragment; refreshTask and the guidance
     * delay both run there.
     */
    private Handler handler = new Handler();

    private Runnable refreshTask;

    private GuidanceHost guideView;
    private boolean guidanceShown;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData() {
        super.initData();
        initBanner();
        initMarketLists();
        initConversionPopup();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Any earlier loop is stopped first, so calling initData again leaves one of each running
        // instead of stacking timers.
        if (refreshFuture != null) {
            refreshFuture.cancel(true);
        }
        if (executor != null) {
            executor.shutdown();
        }
        if (refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
        executor = Executors.newScheduledThreadPool(1);
        // Runs at once, then five seconds after each run ends, so slow requests never overlap.
        refreshFuture = executor.scheduleWithFixedDelay(() -> ((TradeMarketPresenter) getPresenter()).loadCommonTrade(), 0, 5, TimeUnit.SECONDS);//每5S执行

        refreshTask = new Runnable() {
            @Override
            public void run() {
                ((TradeMarketPresenter) getPresenter()).getMyProperty();
                ((TradeMarketPresenter) getPresenter()).getTradeAct();
                // Reposts itself, so it repeats every five seconds until removeCallbacks runs in
                // onDestroy or in a later initData.
                handler.postDelayed(this, 5000);
            }
        };
        handler.post(refreshTask);
    }

    private void initBanner() {
        ArrayList<Object> list = new ArrayList<>();
        // Only a local default image is given to the banner.
        list.add(R.drawable.banner_default);
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new BannerImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        });
        mBanner.setImages(list);
        mBanner.setBannerAnimation(BannerTransformer.DEFAULT);
        mBanner.setDelayTime(3000);
        mBanner.setAutoPlay(true);
        mBanner.setIndicatorGravity(6)
                .setOnBannerListener(TradeMarketFragment.this)
                .start();
    }

    @Override
    public void onBannerClick(int position) {
        // Opens the trade activity screen whichever slide was tapped.
        TradeActActivity.launch(getContext());
    }

    private void initConversionPopup() {
        conversionPopup = new TradeConversionPopup(getActivity());
        conversionPopup.setCurrency("PDC");
        conversionPopup.setExchangeListener((fromCoin, toCoin) -> {
            // The spinner is shown here, and exchangeResult passes the outcome to the popup.
            showLoading();
            ((TradeMarketPresenter) getPresenter()).exchange(fromCoin, toCoin);
        });
    }

    private void initMarketLists() {
        coinInfos = new ArrayList<>();
        displayCoins = new ArrayList<>(3);
        hotAdapter = new HotTradeAdapter(getContext(), displayCoins);
        marketGv.setAdapter(hotAdapter);


        marketGv.setOnItemClickListener((parent, view, position, id) -> {
            //防止过多点击
            marketGv.setEnabled(false);
            marketGv.postDelayed(()-> marketGv.setEnabled(true), 1500L);

            Intent intent = new Intent(getActivity(), TradeDetailActivity.class);
            // Sends the coin at the tapped grid slot, which follows the slot layout built in
            // showCommonTrade rather than the sorted list order.
            intent.putExtra("coin", displayCoins.get(position));
            getActivity().startActivity(intent);
        });

        marketRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        coinAdapter = new MarketCoinAdapter(getContext());
        marketRecycleview.setAdapter(coinAdapter);

        coinAdapter.setOnItemClickListener((view, postion, item) -> {
            // 防止过多点击
            marketRecycleview.setEnabled(false);
            // Same 1.5-second lockout as the grid; here the clicked item itself is sent, so it
            // always matches the sorted row.
            marketRecycleview.postDelayed(()-> marketRecycleview.setEnabled(true), 1500L);

            Intent intent = new Intent(getActivity(), TradeDetailActivity.class);
            intent.putExtra("coin", item);
            getActivity().startActivity(intent);
        });

    }


    public TradeMarketPresenter newPresenter() {
        return new TradeMarketPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //取得 TradeFragment 并监听其可见性变化
        Fragment fragment = (Fragment) getFragmentManager().getFragments().get(1);
        if(fragment!=null && fragment instanceof TradeFragment) {
            ((TradeFragment) fragment).setVisibilityListener(this);
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_trade_market;
    }

    @Override
    public void loadError() {

    }

    @Override
    public void showCommonTrade(MarketCoin marketCoin) {
        List<MarketCoin.CoinInfo> coins = marketCoin.getCoinInfos();
        // Rewrites every price to a four-decimal string in place, so the sticky event, both lists
        // and the comparator all see the formatted value.
        Iterator<MarketCoin.CoinInfo> iterator = coins.iterator();
        while (iterator.hasNext()){
            MarketCoin.CoinInfo coinInfo = iterator.next();
            String price = coinInfo.getDynamicPrice();
            String price4 = DecimalUtils.toFourDecimalString(price);
            coinInfo.setDynamicPrice(price4);
        }

        // Posted as sticky so subscribers that register later still get the latest market data.
        EventBus.getDefault().postSticky(marketCoin);
        coinInfos.clear();
        coinInfos.addAll(marketCoin.getCoinInfos());

        displayCoins.clear();
        // displayCoins gets every coin, then slots 0 to 2 are overwritten, not swapped, by the
        // coins with ids 3, 2 and 1; for example [A(id 1), B(id 2), C(id 3), D(id 4)] becomes [C,
        // B, A, D], and a list shorter than a target slot makes set throw.
        displayCoins.addAll(coinInfos);
        // 前3个币种tag
        for (MarketCoin.CoinInfo info : coinInfos) {
            if(info.getId().equalsIgnoreCase("3")) {
                displayCoins.set(0, info);
            } else if (info.getId().equalsIgnoreCase("2")) {
                displayCoins.set(1, info);
            } else if (info.getId().equalsIgnoreCase("1")) {
                displayCoins.set(2, info);
            }
        }
        hotAdapter.notifyDataSetChanged();

        // sort
        if(increaseSortMode == 0) {
            Collections.sort(coinInfos, new CoinComparator(latestSortMode, 0));
        } else {
            Collections.sort(coinInfos, new CoinComparator(increaseSortMode, 1));
        }
        coinAdapter.setData(coinInfos);

    }

    /**
     * Orders coins by name when the mode is none. Otherwise direction 0 compares dynamic price and
     * direction 1 compares increase, ascending for sortUp and descending for sortDown, with ties
     * falling back to name.
     */
    class CoinComparator implements Comparator {
        private int sortMode;
        private int sortDirection;

        private CoinComparator(int mode, int direction) {
            sortMode = mode;
            sortDirection = direction;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareCoins((MarketCoin.CoinInfo) o1, (MarketCoin.CoinInfo) o2);
        }

        public int compareCoins(MarketCoin.CoinInfo o1, MarketCoin.CoinInfo o2) {
            if (sortMode == sortNone) {
                return o1.getName().compareTo(o2.getName());
            } else {
                // Both prices are parsed even when sorting by increase, so a null or non-numeric
                // dynamic price throws in either mode.
                double price1 = Double.parseDouble(o1.getDynamicPrice());
                double price2 = Double.parseDouble(o2.getDynamicPrice());
                double d;
                if (sortDirection == 0) {
                    d = price1 - price2;
                } else {
                    double p1 = Double.valueOf(o1.getIncrease());
                    double p2 = Double.valueOf(o2.getIncrease());
                    d = p1 - p2;
                }
                // For example, prices 1.5 and 2.0 give d = -0.5: sortUp returns -1 and puts 1.5
                // first, while sortDown returns 1 and puts 2.0 first.
                if (d > 0) {
                    return sortMode == sortUp ? 1 : -1;
                } else if (d < 0) {
                    return sortMode == sortUp ? -1 : 1;
                }
                else {
                    return o1.getName().compareTo(o2.getName());
                }
            }
        }
    }

    @Override
    public void exchangeResult(ExchangeResult exchangeResult) {
        // assetCoin is not changed by this call, so the total below is recomputed from the last
        // stored holdings.
        conversionPopup.onExchangeResult(exchangeResult);
        //更新usdc
        updateTotalUsdc();
    }

    @Override
    public void showAsset(AssetCoin coin) {
        // A null result keeps the previous assetCoin, so the total keeps showing the last known
        // holdings.
        if (coin != null) {
            assetCoin = coin;
            //更新usdc
            updateTotalUsdc();
        }
    }

    @Override
    public void getTradeActSuccess(TradeActBean tradeActBean) {
        // The refresh loop keeps running after onDestroyView until onDestroy, and unbind sets
        // mBanner to null, so this callback can arrive with no view.
        if(mBanner==null) {
            return;
        }
        if(tradeActBean==null) {
            // The banner is hidden when no activity data comes back and shown otherwise.
            mBanner.setVisibility(View.GONE);
        } else {
            mBanner.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UserInfoBean userInfoBean) {
        //更新usdc
        updateTotalUsdc();
    }

    private void updateTotalUsdc() {
        String usdc, coinsUsdc, coinUsdc;
        usdc = UserInfoManager.getUsdc();
        // A missing balance counts as zero, so the sum below always has a number to add.
        if (TextUtils.isEmpty(usdc)) {
            usdc = "0.0";
        }

        coinsUsdc = "0.0";
        if (assetCoin != null) {
            // Each property adds its amount times its dynamic price to coinsUsdc, which starts
            // from 0.0.
            for (AssetCoin.Property property : assetCoin.getProperties()) {
                coinUsdc = DecimalUtils.multiply2(property.getAmount(), property.getDynamicPrice()).toString();
                coinsUsdc = DecimalUtils.add2(coinsUsdc, coinUsdc).toString();
            }
        }

        String total = DecimalUtils.add2(usdc, coinsUsdc).toString();
        // Checked after the sum because the view may already be unbound when a refresh or event
        // arrives.
        if (tvTotalUsdc == null) {
            return;
        }
        tvTotalUsdc.setText(DecimalUtils.toFourDecimalString(total));
    }


    @Override
    public void onVisibilityChanged(boolean visible) {
        // Guidance shows at most once per fragment instance, and only after market data has filled
        // the list, because it highlights the first row.
        if(visible && UserInfoManager.isShowTradeGuidance() && !guidanceShown) {
            if(coinInfos.size() > 0) {
                showTradeGuidance();
            }
        }
    }

    private void showTradeGuidance() {
        // The 50 ms delay lets the recycler lay out its rows. If row 0 still has no view holder,
        // nothing is shown and guidanceShown stays false, so a later visibility change retries.
        handler.postDelayed(() -> {
            CommonTradeViewHolder holder = (CommonTradeViewHolder) marketRecycleview.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                View view = holder.getItemView();
                guideView = new GuidanceHost(getActivity())
                        .addHighlight(view, R.layout.view_trade_guidance_page1, new GuidanceLayoutStyle(), new GuidanceTipStyle())
                        .setIntercept(true)
                        .enableNext().setOnRemoveCallback(() -> {//button 回调
                            Intent intent = new Intent(getActivity(), TradeDetailActivity.class);
                            // coinInfos.get(0) is the first row in the current sort order, the
                            // same row that was highlighted.
                            intent.putExtra("coin", coinInfos.get(0));
                            getActivity().startActivity(intent);
                        });
                guidanceShown = true;
                guideView.show();
            }
        }, 50);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws, so this must pair with exactly one bind in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.trade_market_layout_latest, R.id.trade_market_layout_increase, R.id.trade_market_tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trade_market_layout_latest:
                onLatestSortClicked();
                break;
            case R.id.trade_market_layout_increase:
                onIncreaseSortClicked();
                break;
            case R.id.trade_market_tv_exchange:
                conversionPopup.setCurrency("PDC");
                conversionPopup.show();
                break;
        }
    }

    private void onLatestSortClicked() {
        // Cycles none, up, down, none; from the starting mode down, one click gives name order and
        // the next gives ascending price.
        latestSortMode++;
        if(latestSortMode>2) {
            latestSortMode = 0;
        }

        ivSortLatest.setImageResource(sortIcons[latestSortMode]);
        Collections.sort(coinInfos, new CoinComparator(latestSortMode, 0));
        coinAdapter.setData(coinInfos);

        // Clearing the other mode keeps showCommonTrade's choice of comparator in line with the
        // button just pressed, since it sorts by increase whenever that mode is non-zero.
        if (increaseSortMode != 0) {
            increaseSortMode = 0;
            ivSortIncrease.setImageResource(sortIcons[increaseSortMode]);
        }
    }

    private void onIncreaseSortClicked() {
        increaseSortMode++;
        if(increaseSortMode>2) {
            increaseSortMode = 0;
        }

        ivSortIncrease.setImageResource(sortIcons[increaseSortMode]);
        Collections.sort(coinInfos, new CoinComparator(increaseSortMode, 1));
        coinAdapter.setData(coinInfos);

        // With latestSortMode cleared, later data refreshes keep sorting by increase until
        // increaseSortMode cycles back to zero, which gives name order.
        if (latestSortMode != 0) {
            latestSortMode = 0;
            ivSortLatest.setImageResource(sortIcons[latestSortMode]);
        }
    }

    @Override
    public void onDestroy() {
        // Both loops are stopped before super.onDestroy; cancel(true) also interrupts a run
        // already in progress.
        if (refreshFuture != null) {
            refreshFuture.cancel(true);
        }
        if(executor!=null) {
            executor.shutdown();
        }
        if(handler != null && refreshTask!=null) {
            handler.removeCallbacks(refreshTask);
        }
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
