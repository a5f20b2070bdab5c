/*
 * The constructor looks up each view of the trade detail screen in source and stores it in the
 * activity's fields, stopping with an error at the first id that is missing or has the wrong type.
 * The begin-trade view also gets a debounced listener that forwards to onViewClicked. The
 * constructor needs source's layout already inflated. unbind then reverses all of this and may
 * succeed only once.
 */
package com.alvaza.wallet.ui.activity.trade;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.ListenerMoveScrollView;
import com.alvaza.wallet.R;
import com.alvaza.wallet.view.widget.TopCommonBar;

/**
 * Binds the TradeDetailActivity views by id and wires the begin-trade click. unbind nulls them all
 * again.
 */
public class TradeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it and checks it to reject a second call.
     */
    private TradeDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener, because the activity field holding the
     * same view is nulled before that step.
     */
    private View viewBeginTrade;

    /**
     * Each findRequiredViewAsType call throws when its id is absent from source or the view has a
     * different type. The quoted text names the field in that error.
     */
    public TradeDetailActivity_ViewBinding(final TradeDetailActivity target, View source) {
        this.target = target;

        // Reused for the one view that is both a field and a click target.
        View view;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopCommonBar.class);
        target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.trade_detail_layout_info, "field 'layoutInfo'", RelativeLayout.class);
        target.tvCoinAmount = Utils.findRequiredViewAsType(source, R.id.trade_detail_tv_coin_amount, "field 'tvCoinAmount'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.trade_detail_scroll_view, "field 'mScrollView'", ListenerMoveScrollView.class);
        target.tvUsdc = Utils.findRequiredViewAsType(source, R.id.trade_detail_tv_usdc, "field 'tvUsdc'", TextView.class);
        target.tvPdc = Utils.findRequiredViewAsType(source, R.id.trade_detail_tv_pdc, "field 'tvPdc'", TextView.class);
        target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.trade_detail_tv_increase, "field 'tvIncrease'", TextView.class);
        target.tv24H = Utils.findRequiredViewAsType(source, R.id.trade_detail_tv_24h, "field 'tv24H'", TextView.class);
        target.detailTab = Utils.findRequiredViewAsType(source, R.id.trade_detail_tab, "field 'detailTab'", TabLayout.class);
        target.layoutKline = Utils.findRequiredViewAsType(source, R.id.trade_detail_layout_kline, "field 'layoutKline'", FrameLayout.class);
        target.layoutMA = Utils.findRequiredViewAsType(source, R.id.trade_detail_layout_ma, "field 'layoutMA'", LinearLayout.class);
        target.tvMA5 = Utils.findRequiredViewAsType(source, R.id.trade_detail_tv_ma5, "field 'tvMA5'", TextView.class);
        target.tvMA10 = Utils.findRequiredViewAsType(source, R.id.trade_detail_tv_ma10, "field 'tvMA10'", TextView.class);
        target.tvMA20 = Utils.findRequiredViewAsType(source, R.id.trade_detail_tv_ma20, "field 'tvMA20'", TextView.class);
        target.tvMA30 = Utils.findRequiredViewAsType(source, R.id.trade_detail_tv_ma30, "field 'tvMA30'", TextView.class);
        target.layoutMAControl = Utils.findRequiredViewAsType(source, R.id.trade_detail_layout_controller, "field 'layoutMAControl'", LinearLayout.class);
        target.cbMA5 = Utils.findRequiredViewAsType(source, R.id.trade_detail_cb_ma5, "field 'cbMA5'", CheckBox.class);
        target.cbMA10 = Utils.findRequiredViewAsType(source, R.id.trade_detail_cb_ma10, "field 'cbMA10'", CheckBox.class);
        target.cbMA20 = Utils.findRequiredViewAsType(source, R.id.trade_detail_cb_ma20, "field 'cbMA20'", CheckBox.class);
        target.cbMA30 = Utils.findRequiredViewAsType(source, R.id.trade_detail_cb_ma30, "field 'cbMA30'", CheckBox.class);
        target.selloutLv = Utils.findRequiredViewAsType(source, R.id.trade_detail_lv_sell_out, "field 'selloutLv'", ListView.class);
        target.buyinLv = Utils.findRequiredViewAsType(source, R.id.trade_detail_lv_buy_in, "field 'buyinLv'", ListView.class);
        // No type is requested here, so mViewTabBottom is kept as a plain View without a cast
        // check; the same holds for the two no-data views below.
        target.mViewTabBottom = Utils.findRequiredView(source, R.id.view_tab_bottom, "field 'mViewTabBottom'");
        // A single lookup serves both the field and the click binding, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.trade_detail_tv_begin_trade, "field 'mTvBeginTrade' and method 'onViewClicked'");
        target.mTvBeginTrade = Utils.castView(view, R.id.trade_detail_tv_begin_trade, "field 'mTvBeginTrade'", TextView.class);
        viewBeginTrade = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and clicks are re-enabled on a later pass of the main thread, so a quick double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures target, so the activity stays reachable from this view
                // until unbind removes the listener.
                target.onViewClicked(v);
            }
        });
        target.mLlRecord = Utils.findRequiredViewAsType(source, R.id.trade_detail_layout_trade_record, "field 'mLlRecord'", LinearLayout.class);
        target.tvBuyNodata = Utils.findRequiredView(source, R.id.trade_detail_tv_buy_in_nodata, "field 'tvBuyNodata'");
        target.tvSellNodata = Utils.findRequiredView(source, R.id.trade_detail_tv_sell_out_nodata, "field 'tvSellNodata'");
    }

    @Override
    public void unbind() {
        TradeDetailActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding stops referring to the activity even
        // though the local copy is still used below.
        this.target = null;

        target.topBar = null;
        target.layoutInfo = null;
        target.tvCoinAmount = null;
        target.mScrollView = null;
        target.tvUsdc = null;
        target.tvPdc = null;
        target.tvIncrease = null;
        target.tv24H = null;
        target.detailTab = null;
        target.layoutKline = null;
        target.layoutMA = null;
        target.tvMA5 = null;
        target.tvMA10 = null;
        target.tvMA20 = null;
        target.tvMA30 = null;
        target.layoutMAControl = null;
        target.cbMA5 = null;
        target.cbMA10 = null;
        target.cbMA20 = null;
        target.cbMA30 = null;
        target.selloutLv = null;
        target.buyinLv = null;
        target.mViewTabBottom = null;
        target.mTvBeginTrade = null;
        target.mLlRecord = null;
        target.tvBuyNodata = null;
        target.tvSellNodata = null;

        // Detaching the listener drops the activity reference that the view held through it.
        viewBeginTrade.setOnClickListener(null);
        viewBeginTrade = null;
    }
}
