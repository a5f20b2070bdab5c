/*
 * Shows a quote screen for the coin passed in the Intent as "coin": price header, tabbed time-line
 * or K-line chart, moving-average toggles and the best five sell and buy orders. Selecting a tab
 * or a 更多 popup item calls showChart, which swaps the chart and posts KLineRefreshTask. The task
 * asks the presenter for 300 bars or one bar, and initKLineData or addKLineData update the cache
 * and chart and re-post the task every 5 seconds. Tab position, chartViews, periodKeys,
 * periodSeconds and klineDataCache share one index, and selectedPosition is the current one.
 */
package com.alvaza.wallet.ui.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.common.mvp.Destroyable;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.view.widget.ListenerMoveScrollView;
import com.alvaza.common.view.widget.popup.SpinnerPopup;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.DeployAdapter;
import com.alvaza.wallet.util.CoinUtils;
import com.alvaza.wallet.util.DecimalUtils;
import com.alvaza.wallet.util.KlineDataConverter;
import com.alvaza.wallet.util.ScreenUtils;
import com.alvaza.wallet.contract.trade.detail.TradeDetailContract;
import com.alvaza.wallet.contract.trade.detail.TradeDetailPresenter;
import com.alvaza.wallet.model.MarketCoin;
import com.alvaza.wallet.model.PDKModel;
import com.alvaza.wallet.model.Symbol;
import com.alvaza.wallet.model.TopDeployModel;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.base.BaseMvpActivity;
import com.alvaza.wallet.view.widget.TopCommonBar;
import com.alvaza.wallet.view.widget.TradeTab;
import com.guoziwei.klinelib.chart.KLineView;
import com.guoziwei.klinelib.chart.TimeLineView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：详细报价
 */
public class TradeDetailActivity extends BaseMvpActivity implements TradeDetailContract.View, KLineView.OnSelectedListener {
    @BindView(R.id.top_bar)
    TopCommonBar topBar;
    @BindView(R.id.trade_detail_layout_info)   //顶部价格信息
    RelativeLayout layoutInfo;
    @BindView(R.id.trade_detail_tv_coin_amount)  //当前币种持有数量
    TextView tvCoinAmount;
    @BindView(R.id.trade_detail_scroll_view)
    ListenerMoveScrollView mScrollView;
    @BindView(R.id.trade_detail_tv_usdc)   //USDc价格
    TextView tvUsdc;
    @BindView(R.id.trade_detail_tv_pdc)    //PDC价格
    TextView tvPdc;
    @BindView(R.id.trade_detail_tv_increase)   //涨幅
    TextView tvIncrease;
    @BindView(R.id.trade_detail_tv_24h)   //24小时成交数量
    TextView tv24H;

    @BindView(R.id.trade_detail_tab)  //TabLayout
    TabLayout detailTab;
    @BindView(R.id.trade_detail_layout_kline)   //分时图 k 线图 layout
    FrameLayout layoutKline;
    @BindView(R.id.trade_detail_layout_ma)   //ma 布局
    LinearLayout layoutMA;
    @BindView(R.id.trade_detail_tv_ma5)    //MA5
    TextView tvMA5;
    @BindView(R.id.trade_detail_tv_ma10)    //MA10
    TextView tvMA10;
    @BindView(R.id.trade_detail_tv_ma20)    //MA20
    TextView tvMA20;
    @BindView(R.id.trade_detail_tv_ma30)    //MA30
    TextView tvMA30;

    @BindView(R.id.trade_detail_layout_controller)   //均线开关布局
    LinearLayout layoutMAControl;
    @BindView(R.id.trade_detail_cb_ma5)    //MA5
    CheckBox cbMA5;
    @BindView(R.id.trade_detail_cb_ma10)    //MA10
    CheckBox cbMA10;
    @BindView(R.id.trade_detail_cb_ma20)    //MA20
    CheckBox cbMA20;
    @BindView(R.id.trade_detail_cb_ma30)    //MA30
    CheckBox cbMA30;
    @BindView(R.id.trade_detail_lv_sell_out)  //卖出盘5手记录
    ListView selloutLv;
    @BindView(R.id.trade_detail_lv_buy_in)   //买入盘5手记录
    ListView buyinLv;
    @BindView(R.id.view_tab_bottom)
    View mViewTabBottom;
    @BindView(R.id.trade_detail_tv_begin_trade)
    TextView mTvBeginTrade;
    @BindView(R.id.trade_detail_layout_trade_record)
    LinearLayout mLlRecord;
    /**
     * Shown instead of the buy list when showTop5DealOrders receives no buyers.
     */
    @BindView(R.id.trade_detail_tv_buy_in_nodata)
    View tvBuyNodata;
    /**
     * Shown instead of the sell list when showTop5DealOrders receives no sellers.
     */
    @BindView(R.id.trade_detail_tv_sell_out_nodata)
    View tvSellNodata;

    /**
     * tab的title
     */
    private String[] timeTabTitles = {"分时", "15分", "1时", "4时", "日线", "更多"};
    /**
     * Labels for the popup opened from the 更多 tab; item i maps to chart and period index 5 + i, so
     * 1分 is index 5 and 1月 is index 9.
     */
    private String[] moreTabTitles = {"1分", "5分", "30分", "周线", "1月"};
    /**
     * 币种信息
     */
    private MarketCoin.CoinInfo coinInfo;
    /**
     * 上一次选中的tab的position
     */
    private int lastTabPosition;
    /**
     * 时间周期选择弹出框
     */
    private SpinnerPopup periodPopup;

    /**
     * Period keys sent to the presenter; because they are compile-time constants, they also work
     * as case labels in initChartViews.
     */
    private final String minute1Key = "1min";
    private final String minute1Label = "1min";
    private final String minute15Key = "15min";
    private final String hour1Key = "1hour";
    private final String hour4Key = "4hour";
    private final String day1Key = "1day";
    private final String minute5Key = "5min";
    private final String minute30Key = "30min";
    private final String week1Key = "1week";
    private final String month1Key = "1mon";

    /**
     * Indices 0–4 match tabs 0–4 directly and indices 5–9 match the 更多 popup items; index 0 (time
     * line) and index 5 both request 1min data. This array must keep the same length and order as
     * chartViews and periodSeconds.
     */
    private String[] periodKeys = new String[]{
            minute1Key, minute15Key, hour1Key, hour4Key, day1Key, minute1Key,
            minute5Key, minute30Key, week1Key, month1Key
    }; //TabLayout与periodKeys下标是1对1的

    /**
     * Bar length per index in seconds, which addKLineData uses to choose between appending and
     * replacing; index 1 is 900 s, so a new 15-minute bar starts once its timestamp is at least
     * 900 s past the cached last bar. The month entry is a fixed 30 days, which isLaterMonth
     * supplements.
     */
    private long[] periodSeconds = new long[]{
            60, 60 * 15, 60 * 60, 60 * 60 * 4, 60 * 60 * 24, 60,
            60 * 5, 60 * 30, 60 * 60 * 24 * 7, 60 * 60 * 24 * 30
    }; //K线间隔时间（秒）
    /**
     * K线数据缓存
     */
    private SparseArray<PDKModel> klineDataCache = new SparseArray<>();
    /**
     * K线或分时图的View
     */
    private List<View> chartViews = new ArrayList<>();
    /**
     * 当前选中的position
     */
    private int selectedPosition = 1;
    /**
     * true表示需要重新加载全部数据
     */
    private boolean needsReload = false;
    /**
     * 主线程handler
     */
    private Handler handler = new Handler();
    /**
     * 刷新K线数据的Task
     */
    private KLineRefreshTask klineRefreshTask = new KLineRefreshTask();

    @Override
    public Destroyable createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; every view
        // field stays null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        showDefaultAnimation();
        showLoading();//显示加载

        // Reads the coin chosen on the previous screen, under the same key onViewClicked uses to
        // pass it on. When it is null, refreshData ignores pushes and refreshCoinInfo leaves the
        // header untouched.
        coinInfo = (MarketCoin.CoinInfo) getIntent().getSerializableExtra("coin");

        // All six tabs are added first so that getTabAt in the next loop finds each one.
        for (String text : timeTabTitles) {
            TabLayout.Tab newTab = detailTab.newTab();
            newTab.setText(text);
            detailTab.addTab(newTab);
        }
        for (int i = 0; i < timeTabTitles.length; i++) {
            TradeTab tabView = new TradeTab(this);
            tabView.setTabContent(timeTabTitles[i]);
            // Only the last tab, 更多, gets the drop-down indicator, because it opens the period
            // popup rather than a chart.
            if (i == timeTabTitles.length - 1) {
                tabView.showMoreIndicator();
            }
            TabLayout.Tab tabAt = detailTab.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(tabView);
            }
        }

        // After 100 ms, sizes the chart frame to three fifths of the screen height, 10 dp below
        // the tab strip, then builds the charts, popup and tab listener before selecting tab 1.
        // The order matters: the listener must exist for select() to reach showChart, and both
        // showChart and the listener read chartViews and periodPopup.
        layoutInfo.postDelayed(() -> {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            AppUtils.screenHeight * 3 / 5);
            layoutParams.topMargin = detailTab.getLayoutParams().height + ScreenUtils.dp2px(10);
            layoutKline.setLayoutParams(layoutParams);
            initChartViews();
            initPeriodPopup();
            initTabListener();
            refreshCoinInfo();
            detailTab.getTabAt(1).select();//默认选择第二个选项卡（15分）
            mScrollView.smoothScrollTo(0, 0);
        }, 100);
        bindMaCheckBoxes();

        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception; registering also delivers the latest sticky MarketCoin to refreshData
        // immediately.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 绑定多均线的复选框
     */
    private void bindMaCheckBoxes() {
        // Each box shows or hides one moving average on the chart currently displayed, and only
        // when it is a K-line; other charts take the box states in showChart when they are next
        // displayed.
        cbMA5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (chartViews.get(selectedPosition) instanceof KLineView) {
                ((KLineView) chartViews.get(selectedPosition)).setHideMA5(!isChecked);
            }
        });
        cbMA10.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (chartViews.get(selectedPosition) instanceof KLineView) {
                ((KLineView) chartViews.get(selectedPosition)).setHideMA10(!isChecked);
            }
        });
        cbMA20.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (chartViews.get(selectedPosition) instanceof KLineView) {
                ((KLineView) chartViews.get(selectedPosition)).setHideMA20(!isChecked);
            }
        });
        cbMA30.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (chartViews.get(selectedPosition) instanceof KLineView) {
                ((KLineView) chartViews.get(selectedPosition)).setHideMA30(!isChecked);
            }
        });
    }

    /**
     * 初始化自定义Popup
     */
    private void initPeriodPopup() {
        periodPopup = new SpinnerPopup(this);
        List<String> strings = Arrays.asList(moreTabTitles);
        periodPopup.setWidth((int) AppUtils.getScreenWidth());
        periodPopup.setItems(strings);
        // If lastTabPosition still names a regular tab (0–4) when the popup closes, that tab is
        // selected again so the screen leaves 更多 and returns to its chart; at 5, set by an item
        // pick, nothing is reselected.
        periodPopup.setOnDismissListener(() -> {
            if (lastTabPosition <= 4) {
                detailTab.getTabAt(lastTabPosition).select();
            }
        });
        // An item pick records 更多 (position 5) as the last tab, writes the item's label onto that
        // tab and shows chart 5 + position; item 3 (周线) gives index 8, the 1week chart.
        periodPopup.setListener(position -> {
            lastTabPosition = 5;
            TabLayout.Tab tabAt = detailTab.getTabAt(timeTabTitles.length - 1);
            TradeTab tabView = (TradeTab) tabAt.getCustomView();
            if (tabView != null)
                tabView.setTabText(moreTabTitles[position]);
            showChart(timeTabTitles.length - 1 + position);
        });
    }

    /**
     * 接收行情推送并刷新当前币种
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshData(MarketCoin marketCoin) {
        // Runs on the main thread, once on registration with the last sticky push and then for
        // each new push. Coins are matched by name ignoring case; the first match replaces
        // coinInfo and redraws the header, and a push without this coin changes nothing.
        if (coinInfo == null) return;
        for (MarketCoin.CoinInfo newCoinInfo : marketCoin.getCoinInfos()) {
            if (coinInfo.getName().equalsIgnoreCase(newCoinInfo.getName())) {
                coinInfo = newCoinInfo;
                refreshCoinInfo();
                return;
            }
        }
    }

    /**
     * 用户信息变化时,更新币种数量
     *
     * @param userInfoBean UserInfoBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(UserInfoBean userInfoBean) {
        // Re-reads the held amount for the coin's id whenever a UserInfoBean is posted; coinInfo
        // must already be set.
        tvCoinAmount.setText(CoinUtils.getCoinAmount(coinInfo.getId()));
    }

    /**
     * Called by createPresenter; the code elsewhere casts getPresenter() to TradeDetailPresenter,
     * so this must keep returning that type.
     */
    public TradeDetailPresenter newPresenter() {
        return new TradeDetailPresenter(this);
    }

    /**
     * Plays the platform's default fade as this screen opens.
     */
    private void showDefaultAnimation() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void initChartViews() {
        // Builds ten charts indexed like periodKeys: index 0 is the time line with hour:minute
        // labels, and indices 1–9 are K-line views that report the touched bar to onSelected.
        TimeLineView timeLineView = new TimeLineView(getContext());
        timeLineView.setDateFormat("HH:mm");
        chartViews.add(timeLineView);

        chartViews.add(new KLineView(this).setOnSelectedListener(this));
        chartViews.add(new KLineView(this).setOnSelectedListener(this));
        chartViews.add(new KLineView(this).setOnSelectedListener(this));
        chartViews.add(new KLineView(this).setOnSelectedListener(this));
        chartViews.add(new KLineView(this).setOnSelectedListener(this));
        chartViews.add(new KLineView(this).setOnSelectedListener(this));
        chartViews.add(new KLineView(this).setOnSelectedListener(this));
        chartViews.add(new KLineView(this).setOnSelectedListener(this));
        chartViews.add(new KLineView(this).setOnSelectedListener(this));

        // Sets each K-line's axis format from its period key: intraday periods show month-day plus
        // time, while day, week and month bars show month-day only.
        for (int i = 1; i < chartViews.size(); i++) {
            if (chartViews.get(i) instanceof KLineView) {
                switch (periodKeys[i]) {
                    case minute1Key:
                    case minute5Key:
                    case minute15Key:
                    case minute30Key:
                    case hour1Key:
                    case hour4Key:
                        ((KLineView) chartViews.get(i)).setDateFormat("MM-dd HH:mm");
                        break;
                    case day1Key:
                    case month1Key:
                    case week1Key:
                        ((KLineView) chartViews.get(i)).setDateFormat("MM-dd");
                        break;
                }
            }
        }
    }

    private void initTabListener() {
        detailTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // TabLayout reports the unselected tab before the selected one, so lastTabPosition
                // already holds the previous tab here and its indicator can be hidden.
                TradeTab tabViewLast = (TradeTab) detailTab.getTabAt(lastTabPosition).getCustomView();
                if (tabViewLast != null)
                    tabViewLast.setIndicatorVisible(false);

                selectedPosition = tab.getPosition();

                if (selectedPosition != timeTabTitles.length - 1) { //非"更多"选项卡:切换图表并重置"更多"选项卡
                    // Regular tab: turns its indicator on, switches the chart, and resets 更多 to
                    // the dark style and its own label in case a popup item had renamed it.
                    TradeTab tabViewSelected = (TradeTab) detailTab.getTabAt(selectedPosition).getCustomView();
                    tabViewSelected.setIndicatorVisible(true);
                    showChart(tab.getPosition());
                    TabLayout.Tab tabAt = detailTab.getTabAt(timeTabTitles.length - 1);
                    TradeTab tabView = (TradeTab) tabAt.getCustomView();
                    if (tabView != null) {
                        tabView.applyDarkStyle();
                        tabView.setTabText("更多");
                    }
                } else { //"更多"选项卡:隐藏指示器,手动显示对应的 popupWindow
                    TradeTab tabViewSelected = (TradeTab) detailTab.getTabAt(selectedPosition).getCustomView();
                    tabViewSelected.applyLightStyle();
                    // 更多 has no chart of its own, so the strip's indicator is flattened and the
                    // popup decides which chart (5–9) to show.
                    detailTab.setSelectedTabIndicatorHeight(0);
                    periodPopup.showAsDropDown(detailTab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Recorded for onTabSelected and for the popup's dismiss handler.
                lastTabPosition = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == timeTabTitles.length - 1) { //重复点击"更多"选项卡会弹出 popupWindow
                    periodPopup.showAsDropDown(detailTab);
                }
            }
        });
    }

    /**
     * 显示对应的图表
     *
     * @param position 选中的tab
     */
    private void showChart(int position) {
        // Forces a full 300-bar load on the next run even when this position is cached, so a chart
        // shown again starts from fresh data.
        needsReload = true;
        // Cancels the previous tab's pending poll before the new run is posted below, so only one
        // refresh loop runs at a time.
        handler.removeCallbacks(klineRefreshTask);
        selectedPosition = position;
        showLoading();
        // The first call adds the chart; later calls replace the frame's single child only when it
        // differs, so showing the same chart again keeps it attached.
        if (layoutKline.getChildCount() == 0) {
            layoutKline.addView(chartViews.get(position));
        }
        if (layoutKline.getChildAt(0) != chartViews.get(position)) {
            layoutKline.removeAllViews();
            layoutKline.addView(chartViews.get(position));
        }
        // Re-applies all four checkbox states, because the listeners in bindMaCheckBoxes only
        // touch whichever chart was current when a box changed.
        if (chartViews.get(position) instanceof KLineView) {
            KLineView kLineView = (KLineView) chartViews.get(position);
            kLineView.setHideMA5(!cbMA5.isChecked());
            kLineView.setHideMA10(!cbMA10.isChecked());
            kLineView.setHideMA20(!cbMA20.isChecked());
            kLineView.setHideMA30(!cbMA30.isChecked());
        }
        // Runs the task on the next main-loop pass instead of after a delay.
        handler.post(klineRefreshTask);
    }

    /**
     * 刷新币种信息
     */
    protected void refreshCoinInfo() {
        int increaseColor = ContextCompat.getColor(this, R.color.increase_green);
        int decreaseColor = ContextCompat.getColor(this, R.color.decrease_red);

        if (coinInfo != null) {
            tvCoinAmount.setText(CoinUtils.getCoinAmount(coinInfo.getId()));
            topBar.setTitle(coinInfo.getName().toUpperCase() + "/" + AppUtils.getString(R.string.currency_name));
            String increase = coinInfo.getIncrease() + "%";
            // A positive change gets a + sign and green, a negative one keeps its own minus sign
            // and turns red, and zero stays green with no sign; "1.25" shows "+1.25%" and "-0.4"
            // shows "-0.4%". getIncrease must hold a numeric string, or parseDouble throws.
            if (Double.parseDouble(coinInfo.getIncrease()) > 0) {
                increase = "+" + increase;
            } else if (Double.parseDouble(coinInfo.getIncrease()) < 0) {
                increaseColor = decreaseColor;
            }

            tvIncrease.setText(increase);
            tvIncrease.setTextColor(increaseColor);
            tvUsdc.setTextColor(increaseColor);

            // The PDC line is the dynamic price divided by 100 through DecimalUtils, prefixed with
            // ≈; a price of 250 gives about 2.5 PDC.
            String pdc = "≈" + DecimalUtils.divide2(coinInfo.getDynamicPrice(), "100.0").toString() + " " +
                    "PDC";
            tvPdc.setText(pdc);
            tvUsdc.setText(coinInfo.getDynamicPrice());
            tv24H.setText(String.valueOf(coinInfo.getDealCountIn24H()));
        }
        //刷新卖5买5
        ((TradeDetailPresenter) getPresenter()).loadTop5(coinInfo.getId());
    }

    @OnClick({R.id.trade_detail_tv_begin_trade})
    public void onViewClicked(View view) {
        //开始交易
        if (view.getId() == R.id.trade_detail_tv_begin_trade) {
            // Opens the trading screen with the current coinInfo under the same "coin" key that
            // this screen reads.
            Intent intent = new Intent(this, NewTradeActivity.class);
            intent.putExtra("coin", coinInfo);
            startActivity(intent);
        }
    }

    @Override
    public void initKLineData(String coinId, int number, PDKModel response, int period) {
        hideLoading();
        // A response for a tab that is no longer selected is dropped without re-posting the task;
        // the showChart that changed the selection has already started the loop for the new tab.
        if (period != selectedPosition) {
            return;
        }
        if (response != null && response.getSymbols() != null && response.getSymbols().size() != 0) {
            List<Symbol> data = response.getSymbols();
            // After the reversal, the last element is treated as the newest bar, the same end
            // where addKLineData appends and replaces.
            Collections.reverse(data);//反转数据顺序
            if (klineDataCache.get(period) != null && klineDataCache.get(period).getSymbols().size() != 0) {
                //最新一条与缓存中的最新一条相同时不刷新图表
                List<Symbol> cacheData = klineDataCache.get(period).getSymbols();
                Symbol cacheNewData = cacheData.get(cacheData.size() - 1);
                Symbol newData = data.get(data.size() - 1);
                // When the newest bar matches the cached newest bar under Symbol.checkSame,
                // neither the cache nor the chart changes and polling simply continues.
                if (Symbol.checkSame(cacheNewData, newData)) {
                    handler.postDelayed(klineRefreshTask, 5000);
                    return;
                }
            }
            // The whole response becomes the cache for this position; addKLineData later edits its
            // symbol list in place.
            klineDataCache.put(period, response);

            if (chartViews.get(period) instanceof TimeLineView) {
                ((TimeLineView) chartViews.get(period)).initData(KlineDataConverter.toKlineList(data));
            } else if (chartViews.get(period) instanceof KLineView) {
                KLineView kLineView = ((KLineView) chartViews.get(period));
                kLineView.initData(KlineDataConverter.toKlineList(data));
                kLineView.setLimitLine();
            }
            // Re-posting keeps the 5-second loop going; the run already cleared needsReload, so
            // the next run asks for a single bar.
            handler.postDelayed(klineRefreshTask, 5000);
        } else {
            // No bars came back, so the full series is requested again after 5 seconds.
            needsReload = true;
            handler.postDelayed(klineRefreshTask, 5000);
        }
    }

    /**
     * 追加或更新最新的一条K线数据
     *
     * @param coinId               币id
     * @param number               请求的数据条数
     * @param test                 返回的数据
     * @param responseCharPartInfo 请求对应的tab位置
     */
    @Override
    public void addKLineData(String coinId, int number, PDKModel test, int responseCharPartInfo) {
        // Dropped in the same way as in initKLineData when the tab changed while the request was
        // in flight.
        if (responseCharPartInfo != selectedPosition) {
            return;
        }
        // With no response or no cached series there is nothing to merge into, so the next run
        // reloads 300 bars.
        if (test == null || klineDataCache.get(responseCharPartInfo) == null) {
            needsReload = true;
            handler.postDelayed(klineRefreshTask, 5000);
            return;
        }
        if (test.getSymbols() != null && test.getSymbols().size() != 0) {
            // Only the first symbol of the one-bar response is used.
            Symbol newData = test.getSymbols().get(0);
            List<Symbol> cacheData = klineDataCache.get(responseCharPartInfo).getSymbols();
            // Timestamps are in milliseconds; both sides are cut to whole seconds before being
            // compared with periodSeconds.
            long newPeriod = newData.getPeriod() / 1000;
            int compareIndex;
            //与最后一条比较（图表的 refreshData 替换的也是最后一条），间隔达到周期则追加新K线，否则替换该条
            if (cacheData.size() > 1) {
                compareIndex = cacheData.size() - 1;
            } else if (cacheData.size() == 1) {
                compareIndex = cacheData.size() - 1;
            } else {
                handler.postDelayed(klineRefreshTask, 5000);
                return;
            }
            // Appends when the gap reaches the bar length, for example a 1hour bar 3600 s after
            // the last one; otherwise it replaces the last bar with the still-forming one. For
            // 1mon, a fixed 30 days can exceed a real month (February has 28 days), so a later
            // calendar month also counts as a new bar.
            if (newPeriod - cacheData.get(compareIndex).getPeriod() / 1000 >= periodSeconds[responseCharPartInfo]
                    || (month1Key.equals(periodKeys[responseCharPartInfo])
                    && isLaterMonth(newData.getPeriod(), cacheData.get(compareIndex).getPeriod()))) {
                if (chartViews.get(responseCharPartInfo) instanceof KLineView) {
                    ((KLineView) chartViews.get(responseCharPartInfo)).addData(KlineDataConverter.toKline(newData));
                } else if (chartViews.get(responseCharPartInfo) instanceof TimeLineView) {
                    ((TimeLineView) chartViews.get(responseCharPartInfo)).addData(KlineDataConverter.toKline(newData));
                }
                // The cache is kept in step with the chart so that the next comparison uses the
                // bar just drawn.
                cacheData.add(newData);
            } else {
                if (chartViews.get(responseCharPartInfo) instanceof KLineView) {
                    ((KLineView) chartViews.get(responseCharPartInfo)).refreshData(KlineDataConverter.toKline(newData));
                } else if (chartViews.get(responseCharPartInfo) instanceof TimeLineView) {
                    ((TimeLineView) chartViews.get(responseCharPartInfo)).refreshData(KlineDataConverter.toKline(newData));
                }
                // Replaces the cached last bar in the same way, so a bar still forming over
                // several polls is always compared against its latest state.
                cacheData.set(compareIndex, newData);
            }
            handler.postDelayed(klineRefreshTask, 5000);
        } else {
            handler.postDelayed(klineRefreshTask, 5000);
        }

    }

    /**
     * Compares months as year*12 + month so that a year boundary orders correctly: year Y month 11
     * gives 12Y+11, and year Y+1 month 0 gives 12Y+12, which is later. Calendar.getInstance uses
     * the default time zone.
     */
    private boolean isLaterMonth(long newMillis, long lastMillis) {
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(lastMillis);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(newMillis);
        return next.get(Calendar.YEAR) * 12 + next.get(Calendar.MONTH)
                > last.get(Calendar.YEAR) * 12 + last.get(Calendar.MONTH);
    }

    @Override
    public void showTop5DealOrders(TopDeployModel top5DealOrders) {
        // Each side shows its no-data view when its list is null or empty; otherwise a new
        // DeployAdapter fills the list, with a different code for sellers and for buyers.
        if (top5DealOrders.getSellers() == null || top5DealOrders.getSellers().size() == 0) {
            tvSellNodata.setVisibility(View.VISIBLE);
            selloutLv.setVisibility(View.GONE);
        } else {
            tvSellNodata.setVisibility(View.GONE);
            selloutLv.setAdapter(new DeployAdapter(top5DealOrders.getSellers(), this, 1001));
            selloutLv.setVisibility(View.VISIBLE);
        }
        if (top5DealOrders.getBuyers() == null || top5DealOrders.getBuyers().size() == 0) {
            tvBuyNodata.setVisibility(View.VISIBLE);
            buyinLv.setVisibility(View.GONE);
        } else {
            tvBuyNodata.setVisibility(View.GONE);
            buyinLv.setAdapter(new DeployAdapter(top5DealOrders.getBuyers(), this, 1002));
            buyinLv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadError() {
        // Sets the flag and schedules the next run, which then requests the full series.
        needsReload = true;
        // Removing first leaves exactly one pending run, so an error while a run is queued does
        // not start a second loop.
        handler.removeCallbacks(klineRefreshTask);
        handler.postDelayed(klineRefreshTask, 5000);
    }

    @Override
    protected String getTopBarTitle() {
        return "详细报价";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    public void onSelected(com.guoziwei.klinelib.model.HisData entity) {
        // Any NaN moving average hides the whole MA row; INVISIBLE keeps the row's space so the
        // chart below does not shift. Values show with two decimals in the default locale.
        if (Double.isNaN(entity.getMa5()) || Double.isNaN(entity.getMa10()) || Double.isNaN(entity.getMa20()) || Double.isNaN(entity.getMa30())) {
            layoutMA.setVisibility(View.INVISIBLE);
        } else {
            layoutMA.setVisibility(View.VISIBLE);
            tvMA5.setText(String.format(Locale.getDefault(), "MA5:%.2f", entity.getMa5()));
            tvMA10.setText(String.format(Locale.getDefault(), "MA10:%.2f", entity.getMa10()));
            tvMA20.setText(String.format(Locale.getDefault(), "MA20:%.2f", entity.getMa20()));
            tvMA30.setText(String.format(Locale.getDefault(), "MA30:%.2f", entity.getMa30()));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The null checks cover views that are not yet bound. After 100 ms the chart frame is
        // resized to three fifths of the screen height under the tab strip, and the scroll view
        // returns to the top.
        if (layoutInfo != null && layoutKline != null) {
            layoutInfo.postDelayed(() -> {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutKline.getLayoutParams();
                layoutParams.height = (int) AppUtils.getScreenHeight() * 3 / 5;
                layoutParams.topMargin = detailTab.getLayoutParams().height + ScreenUtils.dp2px(10);
                layoutKline.requestLayout();
                mScrollView.fullScroll(View.FOCUS_UP);
            }, 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queued run before the chart list and cache are cleared, so no pending run
        // reads the emptied collections.
        handler.removeCallbacks(klineRefreshTask);
        chartViews.clear();
        klineDataCache.clear();
        klineRefreshTask = null;
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onBackClick() {
        // Back is ignored while UserInfoManager.isShowTradeGuidance() returns true; otherwise the
        // base class handles it.
        if (!UserInfoManager.isShowTradeGuidance())
            super.onBackClick();
    }

    /**
     * One instance is reused for every post, which is what lets handler.removeCallbacks cancel a
     * pending run.
     */
    private class KLineRefreshTask implements Runnable {
        @Override
        public void run() {
            // After showChart, an empty response or a load error, requests 300 bars for the
            // selected position and then clears the flag.
            if (needsReload) {
                ((TradeDetailPresenter) getPresenter()).loadKLine(coinInfo.getId(), 300, periodKeys[selectedPosition], selectedPosition);
                needsReload = false;
            } else {
                // With a non-empty cache only the newest bar is requested; otherwise the full 300
                // bars.
                if (klineDataCache.get(selectedPosition) != null && klineDataCache.get(selectedPosition).getSymbols().size() != 0) {
                    ((TradeDetailPresenter) getPresenter()).loadKLine(coinInfo.getId(), 1, periodKeys[selectedPosition], selectedPosition);
                } else {
                    ((TradeDetailPresenter) getPresenter()).loadKLine(coinInfo.getId(), 300, periodKeys[selectedPosition], selectedPosition);
                }
            }
        }
    }
}
