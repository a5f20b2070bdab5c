/*
 * Shows a guided trade screen for the one coin passed in the Intent extra "coin": its name, held
 * amount, price and percentage change. It also fills sample buy and sell order lists and sample
 * entrusts. onInitData runs initCoinInfo, initPopup, loadSampleData and initListeners in that
 * order. The buy/sell radio group sets tradeSide and preloads a price and an amount, and any edit
 * to either field recomputes the total through updateTotal. While
 * UserInfoManager.isShowTradeGuidance() is true, both the back key and the top-bar back are
 * swallowed, so the user cannot leave the screen.
 */
package com.alvaza.wallet.ui.activity.trade;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.common.mvp.Destroyable;
import com.alvaza.common.view.widget.ListenerMoveScrollView;
import com.alvaza.wallet.R;
import com.alvaza.wallet.text.DecimalInputWatcher;
import com.alvaza.wallet.adapter.TradeOrderAdapter;
import com.alvaza.wallet.adapter.TradeRecordAdapter;
import com.alvaza.wallet.contract.trade.deal.NewTradePresenter;
import com.alvaza.wallet.model.Deploy;
import com.alvaza.wallet.model.Entrust;
import com.alvaza.wallet.model.MarketCoin;
import com.alvaza.wallet.model.TopDeployModel;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.base.BaseMvpActivity;
import com.alvaza.wallet.ui.popup.TradeConversionPopup;
import com.alvaza.wallet.util.CoinUtils;
import com.alvaza.wallet.util.DecimalUtils;
import com.alvaza.wallet.view.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class GuideNewTradeActivity extends BaseMvpActivity {

    /**
     * 交易方向
     */
    @BindView(R.id.guide_new_trade_rg_trade_type)
    RadioGroup rgTradeType;
    /**
     * 最新涨幅
     */
    @BindView(R.id.guide_new_trade_tv_increase)
    TextView tvIncrease;

    /**
     * 卖出列表-listview
     */
    @BindView(R.id.guide_new_trade_lv_sell_out)
    NoScrollListView lvSellOut;

    /**
     * 卖出列表-暂无数据
     */
    @BindView(R.id.guide_new_trade_tv_sell_out_nodata)
    TextView tvSellNoData;

    /**
     * 买入列表-listview
     */
    @BindView(R.id.guide_new_trade_lv_buy_in)
    NoScrollListView lvBuyIn;

    /**
     * 买入列表-暂无数据
     */
    @BindView(R.id.guide_new_trade_tv_buy_in_nodata)
    TextView tvBuyNoData;

    /**
     * USDC
     */
    @BindView(R.id.guide_new_trade_tv_usdc)
    TextView tvUsdc;

    /**
     * 币可用额度
     */
    @BindView(R.id.guide_new_trade_tv_coin_amount)
    TextView tvCoinAmount;

    /**
     * 用户可用额度
     */
    @BindView(R.id.guide_new_trade_tv_user_coin_amount)
    TextView tvUserUsdc;

    // 成交相关：
    /**
     * 成交数量
     */
    @BindView(R.id.guide_new_trade_ed_deal_amount)
    EditText etDealAmount;
    /**
     * 成交价
     */
    @BindView(R.id.guide_new_trade_ed_deal_price)
    EditText etDealPrice;
    /**
     * 总计
     */
    @BindView(R.id.guide_new_trade_tv_trade_total)
    TextView tvTradeTotal;
    /**
     * 提交
     */
    @BindView(R.id.guide_new_trade_tv_commit)
    TextView tvCommit;

    /**
     * 兑换
     */
    @BindView(R.id.guide_new_trade_tv_exchange)
    TextView tvExchange;

    /**
     * 币种标题
     */
    @BindView(R.id.guide_new_trade_tv_coin_type)
    TextView tvCoinType;

    /**
     * 全部委托
     */
    @BindView(R.id.guide_new_trade_layout_all_deploys)
    LinearLayout layoutAllDeploys;
    /**
     * 交易记录
     */
    @BindView(R.id.guide_new_trade_lv_trade_order)
    ListView tradeOrderLv;

    /**
     * The scroll listener attached in initCoinInfo records this view's vertical offset in scrollY.
     */
    @BindView(R.id.guide_new_trade_scroll_view)
    ListenerMoveScrollView mScrollView;
    @BindView(R.id.ll_scroll_content)
    LinearLayout mLlScrollContent;

    /**
     * Read from the "coin" extra in onInitData; initCoinInfo dereferences it right away.
     */
    private MarketCoin.CoinInfo coinInfo;
    private String coinAmount;

    /**
     * "0" for buy and "1" for sell, set by the radio group listener; the default matches buy.
     */
    private String tradeSide = "0";
    private TradeConversionPopup conversionPopup;

    private String limitValue = "100";
    /**
     * Set once from the first buyer's price in showDeploys; later calls leave it alone while it is
     * non-empty.
     */
    private String buyPrice;

    @Override
    public Destroyable createPresenter() {
        return newTradePresenter();
    }

    @Override
    protected void onInitData(Bundle bundleData) {
        super.onInitData(bundleData);
        // A missing extra leaves coinInfo null, and initCoinInfo then throws NullPointerException;
        // an extra of another type throws ClassCastException here.
        coinInfo = (MarketCoin.CoinInfo) getIntent().getSerializableExtra("coin");
        initCoinInfo();
        initPopup();
        loadSampleData();
        initListeners();
        if (UserInfoManager.isShowTradeGuidance()) {
            hideGuidance();
        }
    }

    /**
     * 初始化监听事件
     */
    public void initListeners() {
        rgTradeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Both sides preload price 2 and amount 1. Each setText fires the watchers added
                // below, so the total shows the product 2 × 1, and only the button background
                // differs by side.
                switch (i) {
                    case R.id.new_trade_rb_buy:
                        tradeSide = "0";
                        tvCommit.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_btn_deal_commit_buy));
                        etDealPrice.setText("2");
                        etDealAmount.setText("1");
                        break;
                    case R.id.new_trade_rb_sell:
                        tradeSide = "1";
                        etDealPrice.setText("2");
                        etDealAmount.setText("1");
                        tvCommit.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_btn_deal_commit_sell));
                        break;
                    default:
                        break;
                }
            }
        });
        // The DecimalInputWatcher checks run first through super, then updateTotal reads both
        // fields again, so an edit to either field updates the same total.
        etDealAmount.addTextChangedListener(new DecimalInputWatcher(etDealAmount, "count") {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateTotal();
            }
        });
        etDealPrice.addTextChangedListener(new DecimalInputWatcher(etDealPrice, "price") {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateTotal();
            }
        });


    }

    /**
     * Latest vertical scroll offset of mScrollView, written by the listener set in initCoinInfo.
     */
    private int scrollY;

    private void initCoinInfo() {
        mScrollView.setOnScrollListener(new ListenerMoveScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int x, int y) {
                scrollY = y;
            }
        });
        // The coin name is upper-cased for both the top bar and the coin title.
        topBar.setTitle(coinInfo.getName().toUpperCase());
        tvCoinType.setText(coinInfo.getName().toUpperCase());
        // The held amount is looked up by coin id, and the coin's dynamic price fills the USDC
        // label.
        coinAmount = CoinUtils.getCoinAmount(coinInfo.getId());
        tvCoinAmount.setText(coinAmount);
        tvUsdc.setText(coinInfo.getDynamicPrice());

        // getIncrease must parse as a double, or NumberFormatException is thrown. A positive value
        // gets a "+" and green, a negative one keeps its own minus and turns red, and zero stays
        // green with no sign. For example, "1.5" shows "+1.5%", "-2" shows "-2%" and "0" shows
        // "0%".
        if (Double.parseDouble(coinInfo.getIncrease()) > 0) {
            tvIncrease.setTextColor(ContextCompat.getColor(this, R.color.increase_green));
            tvIncrease.setText("+" + coinInfo.getIncrease() + "%");
        } else if (Double.parseDouble(coinInfo.getIncrease()) < 0) {
            tvIncrease.setTextColor(ContextCompat.getColor(this, R.color.decrease_red));
            tvIncrease.setText(coinInfo.getIncrease() + "%");
        } else {
            tvIncrease.setTextColor(ContextCompat.getColor(this, R.color.increase_green));
            tvIncrease.setText(coinInfo.getIncrease() + "%");
        }


    }

    private void initPopup() {
        // This is the only place conversionPopup is set, so onDestroy depends on onInitData having
        // run.
        conversionPopup = new TradeConversionPopup(this);
        conversionPopup.setCurrency(TradeConversionPopup.currencyName);
    }

    /**
     * Builds one buyer (price 2, amount 2, dealt 1) and one seller (price 10, amount 1, dealt 1),
     * plus one sell and one buy entrust, and renders them. Because buyPrice starts empty, it
     * becomes "2" from the buyer.
     */
    private void loadSampleData() {
        TopDeployModel model = new TopDeployModel();
        Deploy m1 = new Deploy();
        m1.setAmount("2");
        m1.setDealAmount("1");
        m1.setPrice("2");
        m1.setSide(0);
        List<Deploy> buyer = new ArrayList<>();
        buyer.add(m1);
        Deploy m2 = new Deploy();
        m2.setAmount("1");
        m2.setDealAmount("1");
        m2.setPrice("10");
        m2.setSide(1);
        List<Deploy> seller = new ArrayList<>();
        seller.add(m2);
        model.setBuyers(buyer);
        model.setSellers(seller);
        showDeploys(model);
        List<Entrust> list = new ArrayList<>();
        Entrust entrust = new Entrust();
        entrust.setAmount("1");
        entrust.setCreateTime(System.currentTimeMillis());
        entrust.setPrice("10");
        entrust.setSide(1);
        list.add(entrust);
        Entrust entrust1 = new Entrust();
        entrust1.setAmount("1");
        entrust1.setCreateTime(System.currentTimeMillis());
        entrust1.setPrice("2");
        entrust1.setSide(0);
        list.add(entrust1);
        showEntrusts(list);
    }

    private void updateTotal() {
        String amount = etDealAmount.getText().toString();
        // Empty text or a lone "." counts as 0, so multiply2 always gets a number for a half-typed
        // field.
        if (TextUtils.isEmpty(amount) || amount.equals(".")) {
            amount = "0";
        }
        String price = etDealPrice.getText().toString();
        if (TextUtils.isEmpty(price) || price.equals(".")) {
            price = "0";
        }
        // For example, amount "1.5" and price "2" give the product of 1.5 and 2 as formatted by
        // DecimalUtils.multiply2, followed by " USDC".
        String t = DecimalUtils.multiply2(amount, price).toString();
        t = t + " USDC";
        tvTradeTotal.setText(t);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // conversionPopup is set only in initPopup, so dismiss depends on onInitData having run
        // first.
        conversionPopup.dismiss();
    }

    public void showDeploys(TopDeployModel data) {
        //显示卖出列表
        if (data.getSellers() == null || data.getSellers().size() == 0) {
            lvSellOut.setAdapter(new TradeRecordAdapter(new ArrayList<Deploy>(), this, 1001));
            tvSellNoData.setVisibility(View.VISIBLE);
        } else {
            tvSellNoData.setVisibility(View.GONE);
            lvSellOut.setAdapter(new TradeRecordAdapter(data.getSellers(), this, 1001));
        }
        //显示买入方列表
        if (data.getBuyers() == null || data.getBuyers().size() == 0) {
            lvBuyIn.setAdapter(new TradeRecordAdapter(new ArrayList<Deploy>(), this, 1002));
            tvBuyNoData.setVisibility(View.VISIBLE);
        } else {

            // Only the first non-empty buyer list sets buyPrice, taken from its first entry.
            if (TextUtils.isEmpty(buyPrice)) {
                buyPrice = data.getBuyers().get(0).getPrice();
            }
            tvBuyNoData.setVisibility(View.GONE);
            lvBuyIn.setAdapter(new TradeRecordAdapter(data.getBuyers(), this, 1002));
        }
    }

    /**
     * 设置用户挂单信息
     */
    public void showEntrusts(List<Entrust> datas) {
        // Each call installs a new adapter, replacing whatever tradeOrderLv showed before.
        TradeOrderAdapter adapter = new TradeOrderAdapter(this, datas);
        adapter.setListener(new TradeOrderAdapter.CancelListener() {
            @Override
            public void onCancelOrder(String entrustId) {
            }
        });
        tradeOrderLv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_trade;
    }

    @Override
    protected String getTopBarTitle() {
        return "新交易";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While guidance is showing, the back key is consumed by returning true, so the activity
        // stays open. Other keys, and back when guidance is off, go to the base handling.
        if (UserInfoManager.isShowTradeGuidance() && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onBackClick() {
        // The top-bar back passes to the base handling only when guidance is off.
        if (!UserInfoManager.isShowTradeGuidance()) {
            super.onBackClick();
        }
    }

    private void hideGuidance() {
    }

    public NewTradePresenter newTradePresenter() {
        return null;
    }


}
