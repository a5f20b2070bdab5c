/*
 * Fills a list of market coin rows, one per CoinInfo, showing the upper-cased name, the latest
 * price, a colored percentage change and the price divided by 100 after a ≈ sign. Rows are
 * recycled through the view tag: a new row is inflated and gets a ViewHolder bound by ButterKnife,
 * while a reused row hands back its holder. getData and getView both read the list reference given
 * to the constructor.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.base.DataListAdapter;
import com.alvaza.wallet.model.MarketCoin;
import com.alvaza.wallet.util.DecimalUtils;
import com.alvaza.wallet.util.KlineDataConverter;
import com.alvaza.wallet.util.ScreenUtils;

import java.util.List;

/**
 * 热门成交Adapter
 */
public class HotTradeAdapter extends DataListAdapter<MarketCoin.CoinInfo> {

    private List<MarketCoin.CoinInfo> coins;
    private Context context;

    public HotTradeAdapter(Context context, List<MarketCoin.CoinInfo> coins) {
        this.context = context;
        this.coins = coins;
    }

    @Override
    public List<MarketCoin.CoinInfo> getData() {
        return coins;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_hot_trade, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MarketCoin.CoinInfo entity = coins.get(position);
        // Only the height uses this width. With screenWidth 1080 and dp2px(10) returning 30,
        // itemWidth is 1050 and each row is 350 pixels tall, while its width stays MATCH_PARENT.
        int itemWidth = AppUtils.screenWidth - ScreenUtils.dp2px(10);
        int itemHeight = itemWidth / 3;
        convertView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight));
        // dynamicPrice is divided by 100.0, so 250 gives 2.5, and the result is then formatted
        // with the pattern 0.0000.
        String price = KlineDataConverter.formatNumber(
                DecimalUtils.divide2(entity.getDynamicPrice(), "100.0").doubleValue(), "0.0000");
        holder.tvPDC.setText("≈" + price + " PDC");
        // increase is parsed as a double, so it must be a numeric string. Positive values get a
        // leading + and green, zero shows a fixed 0.00% in green, and negatives keep their own
        // minus sign in red, so -1.25 shows as -1.25%.
        if (Double.parseDouble(entity.getIncrease()) > 0.00) {
            holder.tvIncrease.setTextColor(ContextCompat.getColor(context, R.color.increase_green));
            holder.tvIncrease.setText("+" + entity.getIncrease() + "%");
        } else if (Double.parseDouble(entity.getIncrease()) == 0.00) {
            holder.tvIncrease.setTextColor(ContextCompat.getColor(context, R.color.increase_green));
            holder.tvIncrease.setText("0.00%");
        } else {
            holder.tvIncrease.setTextColor(ContextCompat.getColor(context, R.color.decrease_red));
            holder.tvIncrease.setText(entity.getIncrease() + "%");
        }
        holder.tvLatest.setText(String.valueOf(entity.getDynamicPrice()));
        String name = entity.getName().toUpperCase();
        String capital = name + "/金币";
        holder.tvType.setText(capital);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_hot_trade_tv_type)
        TextView tvType;
        @BindView(R.id.item_hot_trade_tv_latest)
        TextView tvLatest;
        @BindView(R.id.item_hot_trade_tv_increase)
        TextView tvIncrease;
        @BindView(R.id.item_hot_trade_tv_pdc)
        TextView tvPDC;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
