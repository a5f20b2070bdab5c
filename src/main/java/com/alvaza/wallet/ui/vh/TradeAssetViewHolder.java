/*
 * Shows one asset row: its name in upper case, its value and its amount, both to four decimals.
 * The views are bound in the constructor, and showProperty, reached through bindData, fills them
 * in.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.AssetCoin;
import com.alvaza.wallet.util.DecimalFormatter;
import com.alvaza.wallet.util.DecimalUtils;

public class TradeAssetViewHolder extends BaseViewHolder {
    @BindView(R.id.item_trade_asset_tv_type)
    TextView tvType;
    @BindView(R.id.item_trade_asset_tv_amount)
    TextView tvAmount;
    @BindView(R.id.item_trade_asset_tv_value)
    TextView tvValue;

    @Override
    public void bindData(Object data) {
        showProperty((AssetCoin.Property) data);
    }

    /**
     * The layout is always item_trade_asset. Views are bound only when no itemView is passed.
     */
    public TradeAssetViewHolder(ViewGroup pParent, final int itemLayout, View itemView) {
        super(pParent, R.layout.item_trade_asset, itemView);

        if (itemView == null){
            ButterKnife.bind(this, this.itemView);
        }
    }

    public void showProperty(AssetCoin.Property property) {
        // Upper-casing makes "btc" display as "BTC".
        tvType.setText(property.getName().toUpperCase());
        // multiply2 combines the dynamic price and the amount into the value, and
        // toFourDecimalString then formats it.
        String dynamicPrice = DecimalUtils.multiply2(property.getDynamicPrice(), property.getAmount()).toString();
        tvValue.setText(DecimalUtils.toFourDecimalString(dynamicPrice));
        // The amount must be numeric text, because Double.parseDouble throws NumberFormatException
        // otherwise.
        tvAmount.setText(DecimalFormatter.formatDecimal(Double.parseDouble(property.getAmount()), "0.0000"));
    }

}
