/*
 * Fills adapter-view rows for a list of Entrust orders and lets the host react to cancel taps.
 * getView reuses convertView, keeping its ViewHolder in the tag. It then writes the order's
 * amount, side icon, coin, date, dealt amount, price and status label. The cancel label forwards
 * the order id to the listener set by setCancelListener.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.base.DataListAdapter;
import com.alvaza.wallet.model.Entrust;
import com.alvaza.wallet.util.DecimalUtils;

import java.util.List;

public class EntrustAdapter extends DataListAdapter<Entrust> {
    private Context context;
    /**
     * Kept by reference, not copied: getData returns this same list, and getView reads it by
     * position.
     */
    private List<Entrust> entrusts;
    private OnCancelListener cancelListener;

    public EntrustAdapter(Context context, List<Entrust> entrusts) {
        this.context = context;
        this.entrusts = entrusts;
    }

    @Override
    public List<Entrust> getData() {
        return entrusts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its holder stored as the tag only when there is no view to
        // recycle; recycled rows get their holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_entrust, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Entrust entrust = entrusts.get(position);
        // Only the part before the first dot is shown, e.g. "12.500" becomes "12" and "7" stays
        // "7".
        holder.tvCount.setText(entrust.getAmount().split("\\.")[0]);
        // Side 0 shows the buy icon; every other value shows the sell icon.
        if (entrust.getSide() == 0) holder.tvType.setImageResource(R.drawable.exchange_buy);
        else holder.tvType.setImageResource(R.drawable.exchange_sell);
        holder.tvCurrency.setText(entrust.getCoinName());
        holder.tvDate.setText(com.guoziwei.klinelib.util.DateUtils.formatDate(entrust.getCreateTime(), "MM-dd HH:mm"));
        holder.tvDealAmount.setText(entrust.getDealAmount().split("\\.")[0]);
        holder.tvPrice.setText(DecimalUtils.toFourDecimalString(entrust.getPrice()));
        switch (entrust.getStatus()) {
            case 0:
                holder.tvCancel.setText("撤销");
                holder.tvCancel.setEnabled(true);
                break;
            case 1:
                holder.tvCancel.setText("已成交");
                holder.tvCancel.setEnabled(false);
                break;
            case 2:
                holder.tvCancel.setText("已撤销");
                holder.tvCancel.setEnabled(false);
                break;
            // Other status codes leave the label text and enabled state unchanged, which on a
            // recycled row are the previous order's.
            default:
                break;
        }
        // The listener is replaced on every bind so it captures this row's order. cancelListener
        // is read at tap time, so a listener set later still applies. A disabled label ignores
        // taps.
        holder.tvCancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel(entrust.getOrderId());
        });
        return convertView;
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface OnCancelListener {
        void onCancel(String orderId);
    }

    static class ViewHolder {
        @BindView(R.id.item_entrust_tv_type)
        ImageView tvType;
        @BindView(R.id.item_entrust_tv_currency)
        TextView tvCurrency;
        @BindView(R.id.item_entrust_tv_date)
        TextView tvDate;
        @BindView(R.id.item_entrust_tv_cancel)
        TextView tvCancel;
        @BindView(R.id.item_entrust_tv_price)
        TextView tvPrice;
        @BindView(R.id.item_entrust_tv_count)
        TextView tvCount;
        @BindView(R.id.item_entrust_tv_volume)
        TextView tvDealAmount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
