/*
 * Trading screen for a single coin. It reads the coin from the intent extra "coin" and shows the
 * coin's price, its change and the user's balances. Through NewTradePresenter it loads the top buy
 * and sell orders and the user's own orders, and it places buy or sell orders from the amount and
 * price fields. The presenter reports back through the View methods setTopDeploy, showEntrustList,
 * exchangeResult, coinInsufficient, deploySuccess and cancelDeploySuccess. Between onInitData and
 * onDestroy, EventBus events for MarketCoin and UserInfoBean refresh the coin and the balances.
 * While the trade guidance flag is set, a chain of guidance overlays runs and back navigation is
 * blocked.
 */
package com.alvaza.wallet.ui.activity.trade;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.common.mvp.Destroyable;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.common.view.widget.ListenerMoveScrollView;
import com.alvaza.common.view.widget.guidance.GuidanceHost;
import com.alvaza.common.view.widget.guidance.layout.GuidanceLayoutStyle;
import com.alvaza.common.view.widget.guidance.tip.GuidanceTipStyle;
import com.alvaza.wallet.R;
import com.alvaza.wallet.text.DecimalInputWatcher;
import com.alvaza.wallet.adapter.TradeOrderAdapter;
import com.alvaza.wallet.adapter.TradeRecordAdapter;
import com.alvaza.wallet.util.CoinUtils;
import com.alvaza.wallet.util.DecimalUtils;
import com.alvaza.wallet.util.ScreenUtils;
import com.alvaza.wallet.contract.trade.deal.NewTradeContract;
import com.alvaza.wallet.contract.trade.deal.NewTradePresenter;
import com.alvaza.wallet.model.Deploy;
import com.alvaza.wallet.model.Entrust;
import com.alvaza.wallet.model.ExchangeResult;
import com.alvaza.wallet.model.MarketCoin;
import com.alvaza.wallet.model.TopDeployModel;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.base.BaseMvpActivity;
import com.alvaza.wallet.ui.popup.QuitAnswerPopup;
import com.alvaza.wallet.ui.popup.TradeConversionPopup;
import com.alvaza.wallet.view.widget.NoScrollListView;
import com.alvaza.wallet.view.widget.TopCommonBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * 新的交易界面
 */
public class NewTradeActivity extends BaseMvpActivity implements NewTradeContract.View {

    @BindView(R.id.new_trade_layout_coin_info)
    LinearLayout layoutCoinInfo;
    @BindView(R.id.new_trade_tv_increase)
    TextView tvIncrease;
    /**
     * Sell-side order list, given a new adapter on every setTopDeploy call.
     */
    @BindView(R.id.new_trade_lv_sell_out)
    NoScrollListView lvSellOut;
    @BindView(R.id.new_trade_lv_buy_in)
    NoScrollListView lvBuyIn;
    /**
     * Shown in place of the sell list when the server returns no sellers, or a null seller list.
     */
    @BindView(R.id.new_trade_layout_sell_out_nodata)
    View layoutSellNoData;
    @BindView(R.id.new_trade_layout_buy_in_nodata)
    View layoutBuyNoData;

    /**
     * 币种当前价格
     */
    @BindView(R.id.new_trade_tv_usdc)
    TextView tvUsdc;
    /**
     * 余额的金币
     */
    @BindView(R.id.new_trade_tv_coin_amount)
    TextView tvCoinAmount;
    /**
     * 个人usdc钱包的usdc值
     */
    @BindView(R.id.new_trade_tv_user_coin_amount)
    TextView tvUserUsdc;
    /**
     * 交易金币的数量
     */
    @BindView(R.id.new_trade_ed_deal_amount)
    EditText etDealAmount;
    /**
     * 单位交易金币的价格
     */
    @BindView(R.id.new_trade_ed_deal_price)
    EditText etDealPrice;
    /**
     * 总交易额度
     */
    @BindView(R.id.new_trade_tv_trade_total)
    TextView tvTradeTotal;
    /**
     * 交易提交
     */
    @BindView(R.id.new_trade_tv_commit)
    TextView tvCommit;
    /**
     * 汇率兑换
     */
    @BindView(R.id.new_trade_tv_exchange)
    TextView tvExchange;
    /**
     * 交易的币种
     */
    @BindView(R.id.new_trade_tv_coin_type)
    TextView tvCoinType;
    /**
     * 交易类型：买 / 卖
     */
    @BindView(R.id.new_trade_rg_trade_type)
    RadioGroup rgTradeType;
    /**
     * Its height is set after layout in updateCoinViews, as are the heights of rbSell and
     * layoutCoinInfo.
     */
    @BindView(R.id.new_trade_rb_buy)
    RadioButton rbBuy;
    @BindView(R.id.new_trade_rb_sell)
    RadioButton rbSell;
    /**
     * 所有委托
     */
    @BindView(R.id.new_trade_layout_all_deploys)
    LinearLayout layoutAllDeploys;
    /**
     * 交易订单
     */
    @BindView(R.id.new_trade_lv_trade_order)
    ListView tradeOrderLv;
    /**
     * Its scroll offset is copied into scrollY by the listener that updateCoinViews installs.
     */
    @BindView(R.id.new_trade_scroll_view)
    ListenerMoveScrollView mScrollView;
    @BindView(R.id.ll_scroll_content)
    LinearLayout mLlScrollContent;
    /**
     * Panel that the first guidance overlay highlights.
     */
    @BindView(R.id.ll_top_group)
    LinearLayout mLlTopGroup;
    /**
     * Panel that both the trader overlay and the buy overlay highlight.
     */
    @BindView(R.id.ll_trader_group)
    LinearLayout mLlTraderGroup;
    @BindView(R.id.ll_buy_list_group)
    LinearLayout mLlBuyListGroup;
    @BindView(R.id.rl_my_entrust)
    RelativeLayout mRlMyEntrust;
    @BindView(R.id.ll_my_entrust_list)
    LinearLayout mLlMyEntrustList;
    @BindView(R.id.top_bar)
    TopCommonBar mTopBar;
    @BindView(R.id.new_trade_layout_order_nodata)
    LinearLayout layoutOrderNoData;

    /**
     * 购买的币种信息
     */
    private MarketCoin.CoinInfo coinInfo;
    /**
     * 兑换usdc的对话框
     */
    private TradeConversionPopup conversionPopup;
    /**
     * 金币不足的弹窗
     */
    private QuitAnswerPopup quitAnswerPopup;
    /**
     * 当前用户拥有的币种数
     */
    private String coinAmount;
    //默认买
    private String tradeType = "0";
    /**
     * 用户信息版本号
     */
    private Integer version = -1;


    /**
     * Supplies the presenter that getPresenter() returns; every presenter call in this class casts
     * it back to NewTradePresenter.
     */
    @Override
    public Destroyable createPresenter() {
        return createNewTradePresenter();
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        getTopBarTitle();
        // The steps that follow read the coin's name and id straight away, so the launching intent
        // is expected to carry this extra.
        coinInfo = (MarketCoin.CoinInfo) getIntent().getSerializableExtra("coin");
        // 初始化基础信息
        updateCoinViews();
        // 拉取买卖盘及委托单
        initData();
        // 初始化兑换usdc的对话框
        initConversionPopup();
        // Listeners are attached after initConversionPopup because the exchange button opens
        // conversionPopup.
        setupListeners();

        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(NewTradeActivity.this)) {
            // The guard prevents a second registration; since refreshData is sticky, it can run
            // right away with the last posted MarketCoin.
            EventBus.getDefault().register(this);
        }
        // 显示新手引导
        if (UserInfoManager.isShowTradeGuidance()) {
            // Only the first overlay starts here; the trader and buy overlays start later, when
            // the conversion popup is dismissed.
            showTradeGuidance();
        }
    }


    /**
     * 拉取我的委托单
     */
    public void loadMyEntrusts() {
        ((NewTradePresenter) getPresenter()).loadEntrustList(1, 100, coinInfo.getId());
    }

    /*----新手引导 --------------------------------------------------*/

    //新手引导 交易弹窗
    private GuidanceHost guidancePopup;

    /**
     * 显示交易引导
     */
    private void showTradeGuidance() {
        // Waits for a global layout so that mLlTopGroup has a size before it is highlighted; the
        // listener removes itself, so it runs once.
        mLlTopGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLlTopGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Builds the overlay after an extra 300 ms on the main handler.
                getMainHandler().postDelayed(() -> {
                    // Intercepting overlay with a next step, which calls onGuidanceFinished when
                    // it is removed.
                    guidancePopup = new GuidanceHost(NewTradeActivity.this)
                            .addHighlight(mLlTopGroup, R.layout.view_trade_guidance_page4,
                                    new GuidanceLayoutStyle(), new GuidanceTipStyle())
                            .setIntercept(true)
                            .enableNext()
                            .setOnRemoveCallback(() -> onGuidanceFinished());
                    guidancePopup.show();
                }, 300);
            }
        });
    }

    /**
     * 显示交易者信息引导
     */
    private void showTraderGuidance() {
        // Second stage of the tour, started from the conversion popup's dismiss listener in
        // guidance mode; removing it starts showBuyGuidance.
        guidanceTraderPopup = new GuidanceHost(this)
                .addHighlight(mLlTraderGroup, R.layout.view_trade_guidance_page8, new GuidanceLayoutStyle(), new GuidanceTipStyle())
                .setIntercept(true)
                .enableNext()
                .setOnRemoveCallback(() -> showBuyGuidance());
        guidanceTraderPopup.show();

    }


    //交易者信息引导
    private GuidanceHost guidanceTraderPopup;
    //买入引导
    private GuidanceHost guidanceBuyPopup;

    /**
     * 显示买购买信息
     */
    private void showBuyGuidance() {
        // Overlay over the trader panel, shifted up by 55 dp and not intercepting touches; its
        // layout callback refreshes the overlay on each layout pass.
        guidanceBuyPopup = new GuidanceHost(this)
                .addHighlight(mLlTraderGroup, R.layout.view_trade_guidance_page9,
                        new GuidanceLayoutStyle(-AppUtils.dp2px(55.0F)), new GuidanceTipStyle())
                .setIntercept(false)
                .setOnLayoutCallback(guidanceHost -> {
                    guidanceBuyPopup.refreshLayout();
                });
        guidanceBuyPopup.show();

        // The highlighted button is looked up inside the overlay's own view after show().
        TextView tvClick = (TextView) guidanceBuyPopup.getGuidanceView().findViewById(R.id.tv_hightlight_click);
        // Removes the overlay and places an order with the price 2 and amount 1 that the dismiss
        // listener filled in, then clears both fields.
        tvClick.setOnClickListener(v -> {
            guidanceBuyPopup.remove();
            showLoading();
            String dealAmount = etDealAmount.getText().toString();
            String price = etDealPrice.getText().toString();
            ((NewTradePresenter) getPresenter()).deploy(dealAmount, coinInfo.getId(), price, tradeType, 0);

            etDealPrice.setText("");
            etDealAmount.setText("");
        });

    }


    /**
     * Builds a presenter with this activity as its View; createPresenter delegates to it.
     */
    public NewTradePresenter createNewTradePresenter() {
        return new NewTradePresenter(this);
    }


    /**
     * Sticky subscriber on the main thread. It finds the current coin in the new list by
     * case-insensitive name and swaps in the fresh entry, then redraws the header and reloads both
     * order lists. It stops at the first match; if there is no match, or coinInfo is still null,
     * nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshData(MarketCoin marketCoin) {
        if (coinInfo != null) {
            for (MarketCoin.CoinInfo info : marketCoin.getCoinInfos()) {
                if (info.getName().equalsIgnoreCase(coinInfo.getName())) {
                    coinInfo = info;
                    updateCoinViews();
                    initData();
                    break;
                }
            }
        }
    }

    /**
     * The USDC balance is redrawn only when the bean's version is newer than the last one seen;
     * the coin balance is read again from CoinUtils on every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(UserInfoBean bean) {
        //是否版本已经更新
        if (isVersionUpdated(bean)) {
            tvUserUsdc.setText(DecimalUtils.toFourDecimalString(bean.getUsdc()));
        }
        coinAmount = CoinUtils.getCoinAmount(coinInfo.getId());
        tvCoinAmount.setText(coinAmount);
    }

    // scroll y
    private int scrollY;

    /**
     * 更新币种信息
     */
    private void updateCoinViews() {
        // Keeps scrollY in step with the scroll view; each call to this method replaces the
        // listener.
        mScrollView.setOnScrollListener((scrollValue, oldScrollValue) -> {
            scrollY = scrollValue;
        });
        // The title is the upper-cased coin name, a slash, then the currency name string.
        topBar.setTitle(coinInfo.getName().toUpperCase() + "/" + AppUtils.getString(R.string.currency_name));

        tvCoinType.setText(coinInfo.getName().toUpperCase());
        coinAmount = CoinUtils.getCoinAmount(coinInfo.getId());
        tvCoinAmount.setText(coinAmount);
        tvUsdc.setText(coinInfo.getDynamicPrice());
        tvUserUsdc.setText(DecimalUtils.toFourDecimalString(UserInfoManager.getUsdc()));
        //币价涨幅
        String increase;
        //币价升涨
        if (Double.parseDouble(coinInfo.getIncrease()) > 0) {
            tvIncrease.setTextColor(ContextCompat.getColor(this,
                    R.color.increase_green));
            tvUsdc.setTextColor(ContextCompat.getColor(this,
                    R.color.increase_green));
            increase = "+" + coinInfo.getIncrease() + "%";
        } else if (Double.parseDouble(coinInfo.getIncrease()) < 0) {//币价降跌
            tvIncrease.setTextColor(ContextCompat.getColor(this,
                    R.color.decrease_red));
            tvUsdc.setTextColor(ContextCompat.getColor(this,
                    R.color.decrease_red));
            increase = coinInfo.getIncrease() + "%";
        } else {
            tvIncrease.setTextColor(ContextCompat.getColor(this,
                    R.color.increase_green));
            tvUsdc.setTextColor(ContextCompat.getColor(this,
                    R.color.increase_green));
            increase = coinInfo.getIncrease() + "%";
        }
        tvIncrease.setText(increase);
        // Posted so that it runs after the view is laid out. The height is 4/7 of the screen width
        // less 30 dp, halved, then scaled by 104/200. For example, on a 1080 px screen where 30 dp
        // is 90 px: 617.14 - 90 = 527.14, halved gives 263.57, times 0.52 gives 137 px.
        rbBuy.post(() -> {
            int itemW = (int) ((AppUtils.getScreenWidth() * 4f / 7f - ScreenUtils.dp2px(30)) / 2f * 104f / 200f);
            rbBuy.getLayoutParams().height = itemW;
            rbBuy.requestLayout();
            rbSell.getLayoutParams().height = itemW;
            rbSell.requestLayout();
            layoutCoinInfo.getLayoutParams().height = itemW;
            layoutCoinInfo.requestLayout();
        });
    }

    /**
     * 初始化兑换对话框
     */
    private void initConversionPopup() {
        // Each exchange request shows loading and goes to the presenter; the result comes back
        // through exchangeResult.
        conversionPopup = new TradeConversionPopup(this);
        conversionPopup.setCurrency(TradeConversionPopup.currencyName);
        conversionPopup.setExchangeListener((coinName, coinAmount) -> {
            showLoading();
            ((NewTradePresenter) getPresenter()).exchange(coinName, coinAmount);
        });
        // In guidance mode, dismissing the popup fills price 2 and amount 1, then starts the
        // trader overlay so the tour continues.
        conversionPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //显示交易的新手信息
                if (UserInfoManager.isShowTradeGuidance()) {
                    etDealPrice.setText(String.valueOf(2));
                    etDealAmount.setText(String.valueOf(1));
                    showTraderGuidance();
                }
            }
        });

        // One dialog for the insufficient-coin case, with its countdown hidden; coinInsufficient
        // sets its texts and listeners again on each call.
        quitAnswerPopup = new QuitAnswerPopup(this);

        quitAnswerPopup.hideCountDown();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //拉取买卖盘
        loadTopDeployData();
        //拉取自己的委托单
        loadMyEntrusts();
    }

    /**
     * Price of the first buyer in the first non-empty buy list; once set, it is kept for the life
     * of the activity.
     */
    private String firstBuyPrice;

    private void setupListeners() {
        // Both fields must be filled in. The order goes out with the current tradeType, and the
        // fields are cleared right after the call, without waiting for the result.
        tvCommit.setOnClickListener(v -> {
            String dealAmount = etDealAmount.getText().toString();
            String price = etDealPrice.getText().toString();
            if (TextUtils.isEmpty(dealAmount) || TextUtils.isEmpty(price)) {
                ToastUtils.showShort("请填写价格与数量");
                return;
            }
            showLoading();
            ((NewTradePresenter) getPresenter()).deploy(dealAmount, coinInfo.getId(), price, tradeType, 0);

            etDealPrice.setText("");
            etDealAmount.setText("");
        });

        layoutAllDeploys.setOnClickListener(v -> {
            EntrustManagerActivity.start(this);
        });
        // Resets the currency before every show.
        tvExchange.setOnClickListener(v -> {
            conversionPopup.setCurrency(TradeConversionPopup.currencyName);
            conversionPopup.showPopupWindow();
        });
        // Switching sides clears both fields and sets tradeType to "0" for buy or "1" for sell,
        // along with a green or red commit background.
        rgTradeType.setOnCheckedChangeListener((group, checkedId) -> {
            etDealAmount.setText("");
            etDealPrice.setText("");
            switch (checkedId) {
                case R.id.new_trade_rb_buy:
                    tradeType = "0";
                    tvCommit.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_half_round_green_btn));
                    break;
                case R.id.new_trade_rb_sell:
                    tradeType = "1";
                    tvCommit.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_half_round_red_btn));
                    break;
            }
        });
        etDealAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String amount = s.toString();
                // A lone "0" is cleared so the amount cannot start with zero; setText enters this
                // watcher again, and the total is recomputed from an empty field.
                if (amount.length() == 1 && amount.equals("0")) {
                    etDealAmount.setText("");
                }
                updateTradeTotal();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // DecimalInputWatcher applies its "price" handling first; the total is recomputed
        // afterwards.
        etDealPrice.addTextChangedListener(new DecimalInputWatcher(etDealPrice, "price") {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateTradeTotal();
            }
        });
    }

    /**
     * 更新交易总量
     */
    private void updateTradeTotal() {
        String amount = etDealAmount.getText().toString();
        // An empty field or a lone "." counts as "0", so multiply2 always gets numbers. For
        // example, amount "3" with price "." is computed as 3 × 0.
        amount = TextUtils.isEmpty(amount) || amount.equals(".") ? "0"
                : amount;
        String price = etDealPrice.getText().toString();
        price = TextUtils.isEmpty(price) || price.equals(".") ? "0" : price;
        // The product is rounded through toFourDecimalString and followed by a space and the
        // currency name.
        String total = DecimalUtils.toFourDecimalString(DecimalUtils.multiply2(amount, price).toString()) + " " + AppUtils.getString(R.string.currency_name);
        tvTradeTotal.setText(total);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through NewTradeActivity_ViewBinding.
        ButterKnife.bind(NewTradeActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup and unregisters, so that no further EventBus events reach the
        // destroyed activity.
        conversionPopup.dismiss();
        if (EventBus.getDefault().isRegistered(NewTradeActivity.this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_trade;
    }

    @Override
    protected String getTopBarTitle() {
        return "新交易";
    }

    /**
     * 获取交易委托单
     */
    private void loadTopDeployData() {
        ((NewTradePresenter) getPresenter()).loadTopDeploy(coinInfo.getId());
    }

    @Override
    public void setTopDeploy(TopDeployModel topDeployModel) {
        // A null or empty seller list still gets a fresh empty adapter, so old rows are cleared,
        // and its no-data view is shown; sellers use adapter flag 1001.
        if (topDeployModel.getSellers() == null || topDeployModel.getSellers().size() == 0) {
            lvSellOut.setAdapter(new TradeRecordAdapter(new ArrayList<>(), this, 1001));
            layoutSellNoData.setVisibility(View.VISIBLE);
        } else {
            layoutSellNoData.setVisibility(View.GONE);
            lvSellOut.setAdapter(new TradeRecordAdapter(topDeployModel.getSellers(), this, 1001));
        }
        if (topDeployModel.getBuyers() == null || topDeployModel.getBuyers().size() == 0) {
            // The buy side follows the same rules with flag 1002.
            lvBuyIn.setAdapter(new TradeRecordAdapter(new ArrayList<>(), this, 1002));
            layoutBuyNoData.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(firstBuyPrice)) {
                // The first buyer's price is stored only while no price has been stored yet.
                firstBuyPrice = ((Deploy) topDeployModel.getBuyers().get(0)).getPrice();
            }
            layoutBuyNoData.setVisibility(View.GONE);
            lvBuyIn.setAdapter(new TradeRecordAdapter(topDeployModel.getBuyers(), this, 1002));
        }
    }

    /**
     * usdc兑换成功
     *
     * @param exchangeResult 兑换结果
     */
    @Override
    public void exchangeResult(ExchangeResult exchangeResult) {
        // Passes the result to the popup and shows the new USDC balance to four decimals.
        conversionPopup.onExchangeResult(exchangeResult);
        tvUserUsdc.setText(DecimalUtils.toFourDecimalString(exchangeResult.getUsdc()));
    }

    /**
     * 币种资产不足
     */
    @Override
    public void coinInsufficient() {
        // The button labelled "兑换" is wired as cancel and opens the conversion popup; the one
        // labelled "取消" is wired as affirm and only closes the dialog.
        quitAnswerPopup.setTitle("金币不足")
                .setHint("是否立刻兑换金币？")
                .setCancelText("兑换")
                .setAffirmText("取消");
        quitAnswerPopup.setCancelListener(new QuitAnswerPopup.OnCancelListener() {
            @Override
            public void onCancel() {
                quitAnswerPopup.dismiss();
                conversionPopup.showPopupWindow();
            }
        });
        quitAnswerPopup.setAffirmListener(new QuitAnswerPopup.OnAffirmListener() {
            @Override
            public void onAffirm() {
                quitAnswerPopup.dismissWithOutAnima();
            }
        });
        quitAnswerPopup.showPopupWindow();
    }

    @Override
    public void showEntrustList(List<Entrust> entrusts) {
        // Builds a fresh adapter on every call. Its cancel callback shows loading and sends the
        // order uuid to cancelDeploy, and cancelDeploySuccess then reloads this list.
        TradeOrderAdapter ordersAdapter = new TradeOrderAdapter(this, entrusts);
        ordersAdapter.setListener(uuid -> {
            showLoading();
            ((NewTradePresenter) getPresenter()).cancelDeploy(uuid);
        });
        tradeOrderLv.setAdapter(ordersAdapter);
        // The adapter is set even for null or empty input, and the no-data view then takes the
        // list's place.
        if (entrusts == null || entrusts.size() == 0) {
            layoutOrderNoData.setVisibility(View.VISIBLE);
            tradeOrderLv.setVisibility(View.GONE);
        } else {
            layoutOrderNoData.setVisibility(View.GONE);
            tradeOrderLv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void cancelDeploySuccess() {
        // Pulls the user's orders again so that the cancelled one disappears.
        loadMyEntrusts();
    }

    @Override
    public void deploySuccess(UserInfoBean user) {
        ToastUtils.showShort("交易成功");
    }

    /**
     * 判断用户信息版本是否更新
     *
     * @return 版本更新时返回 true
     */
    private boolean isVersionUpdated(UserInfoBean userInfo) {
        // A null version never counts as an update. Starting from -1, a bean with version 0
        // returns true and stores 0; a second bean with version 0 returns false.
        if (userInfo.getVersion() != null && version < userInfo.getVersion()) {
            version = userInfo.getVersion();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //处于新手引导状态 屏蔽一切回退事件
        if (UserInfoManager.isShowTradeGuidance() && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处于新手引导状态时屏蔽返回
     */
    @Override
    protected void onBackClick() {
        // In guidance mode the top bar's back action does nothing either.
        if (!UserInfoManager.isShowTradeGuidance()) {
            super.onBackClick();
        }
    }

    /**
     * 新手引导完成回调
     */
    private void onGuidanceFinished() {
    }
}
