/*
 * Renders one market-list row: the uppercased coin name, the change percentage on a green or red
 * background, and the price to four decimals. Tapping the row opens TradeDetailActivity with the
 * coin attached. bindData casts to MarketCoin.CoinInfo, so the adapter must pass that type.
 */
package com.alvaza.wallet.ui.vh;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.MarketCoin;
import com.alvaza.wallet.ui.activity.trade.TradeDetailActivity;
import com.alvaza.wallet.util.DecimalUtils;

public class CommonTradeViewHolder extends BaseViewHolder {

    @BindView(R.id.item_trade_tv_type)
    TextView tvType;
    @BindView(R.id.item_trade_tv_latest)
    TextView tvLatest;
    @BindView(R.id.item_trade_tv_increase)
    TextView tvIncrease;
    public CommonTradeViewHolder(ViewGroup parent, int viewType, View view) {
        super(parent, R.layout.item_trade, view);
        // Fields are bound only when no existing view is supplied.
        if (view == null) {
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void bindData(Object data) {

        bindCoin((MarketCoin.CoinInfo) data);
    }

    public View getItemView() {
        return itemView;
    }

    public void bindCoin(MarketCoin.CoinInfo info) {
        tvType.setText(info.getName().toUpperCase());

        String increase = "";
        // getIncrease is parsed as a double. A positive value gets a "+" prefix and green, zero
        // prints "0.00%" on green, and a negative value keeps the minus sign from its own string
        // on red.
        if (Double.parseDouble(info.getIncrease()) > 0) {
            tvIncrease.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.increase_green));
            increase = "+" + DecimalUtils.toTwoDecimalString(info.getIncrease()) + "%";
        } else if (Double.parseDouble(info.getIncrease()) == 0) {
            tvIncrease.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.increase_green));
            increase = "0.00%";
        } else {
            tvIncrease.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.decrease_red));
            increase = DecimalUtils.toTwoDecimalString(info.getIncrease()) + "%";
        }
        tvIncrease.setText(increase);

        tvLatest.setText(DecimalUtils.toFourDecimalString(info.getDynamicPrice()));
        // Replaced on every bind and capturing this bind's info, so a reused row always opens the
        // coin it currently shows, passed under the key "coin".
        itemView.setOnClickListener(v -> {
            Intent intent = new Intent(itemView.getContext(), TradeDetailActivity.class);
            intent.putExtra("coin", info);
            itemView.getContext().startActivity(intent);
        });
    }
}
