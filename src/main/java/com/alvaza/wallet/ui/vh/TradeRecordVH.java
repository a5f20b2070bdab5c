/*
 * Shows one exchange order record: a buy or sell icon, the coin name, the status, the time, the
 * price, the amounts, the deal total and the mean deal price. The constructor binds the views, and
 * showEntrust, reached through bindData, fills them from an Entrust. It also writes the coin name
 * back into that Entrust.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.common.util.AppUtils;
import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.Entrust;
import com.alvaza.wallet.util.DecimalFormatter;
import com.alvaza.wallet.util.DecimalUtils;

/**
 * 兑换交易记录
 *
 */
public class TradeRecordVH extends BaseViewHolder {
    @BindView(R.id.iv_sale_or_buy)
    ImageView mIvSaleOrBuy;
    @BindView(R.id.tv_currency_type)
    TextView mTvCurrencyType;
    @BindView(R.id.tv_deal_state)
    TextView mTvDealState;
    @BindView(R.id.tv_deal_time)
    TextView mTvDealTime;

    @BindView(R.id.tv_entrust_price)
    TextView mTvEntrustPrice;
    @BindView(R.id.tv_entrust_number)
    TextView mTvEntrustNumber;
    @BindView(R.id.tv_deal_sum)
    TextView mTvDealSum;
    @BindView(R.id.tv_deal_mean_price)
    TextView mTvDealMeanPrice;
    //成交量
    @BindView(R.id.tv_volume)
    TextView mTvVolume;

    @Override
    public void bindData(Object data) {
        showEntrust((Entrust) data);
    }



    /**
     * The layout is always item_tread_record. Views are bound only when no itemView is passed.
     */
    public TradeRecordVH(ViewGroup pParent, View itemView) {
        super(pParent, R.layout.item_tread_record, itemView);

        if (itemView == null){
            ButterKnife.bind(this, this.itemView);
        }
    }


    public void showEntrust(final Entrust entrust) {
        // Side 0 shows the buy icon; any other side shows the sell icon.
        if (entrust.getSide() == 0) {
            mIvSaleOrBuy.setImageResource(R.drawable.exchange_buy);
        } else {
            mIvSaleOrBuy.setImageResource(R.drawable.exchange_sell);
        }

        // Coin id "1" or "2" picks its own string. Any other id, including text that is not a
        // number, gets the third string. The name is stored on the entrust before it is shown.
        if (entrust.getCoinId().equalsIgnoreCase("1")) {
            entrust.setCoinName(AppUtils.getString(R.string.virtual_coin_1));
        } else if (entrust.getCoinId().equalsIgnoreCase("2")) {
            entrust.setCoinName(AppUtils.getString(R.string.virtual_coin_2));
        } else {
            entrust.setCoinName(AppUtils.getString(R.string.virtual_coin_3));
        }

        mTvCurrencyType.setText(entrust.getCoinName().toUpperCase());

        // Statuses 1 and 2 set their labels here; any other status clears the label.
        switch (entrust.getStatus()) {
            //已成交
            case 1:
                mTvDealState.setText("已成交");
                break;
            //已撤销
            case 2:
                mTvDealState.setText("已撤销");
                break;
            default:
                mTvDealState.setText("");
                break;
        }

        // The create time is formatted as month/day hour:minute.
        mTvDealTime.setText(com.guoziwei.klinelib.util.DateUtils.formatDate(entrust.getCreateTime(), "MM/dd HH:mm"));
        mTvEntrustPrice.setText(DecimalUtils.toFourDecimalString(entrust.getPrice()));
        // Only the text before the first dot is kept: "12.50" shows "12", "0.5" shows "0", and
        // ".5" shows an empty string.
        mTvEntrustNumber.setText(entrust.getAmount().split("\\.")[0]);
        String dealTotal = DecimalUtils.toFourDecimalString(entrust.getDealTotal());
        mTvDealSum.setText(dealTotal);
        mTvVolume.setText(entrust.getDealAmount().split("\\.")[0]);
        try {
            // The mean price is computed only when both the total and the amount are nonzero. For
            // example, a total of 100 and an amount of 40 give 2.5, formatted with the "0.0000"
            // pattern.
            if (Double.valueOf(entrust.getDealTotal()) != 0 && Double.valueOf(entrust.getDealAmount()) != 0) {
                double price = (Double.valueOf(entrust.getDealTotal()) / Double.valueOf(entrust.getDealAmount()));
                mTvDealMeanPrice.setText(DecimalFormatter.formatDecimal(price, "0.0000"));

            } else {
                mTvDealMeanPrice.setText("-");
            }
        } catch (NumberFormatException e) {
            mTvDealMeanPrice.setText("-");
            e.printStackTrace();
        }
    }
}
