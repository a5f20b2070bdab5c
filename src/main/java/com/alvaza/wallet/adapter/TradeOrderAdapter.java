/*
 * Lists open trade orders in a classic list view and offers a cancel action on each row. getView
 * inflates or reuses a row, keeping its ViewHolder in the view tag, then fills it from the Entrust
 * at that position. A cancel tap passes the order id to the listener set with setListener. The
 * list given to the constructor is the one read for every row, so changes made to it by the caller
 * are what later rows show.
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

import java.text.SimpleDateFormat;
import java.util.List;

public class TradeOrderAdapter extends DataListAdapter<Entrust> {

  /**
   * Read at click time, so it may be set after rows exist. While it is null, cancel taps are
   * ignored.
   */
  CancelListener listener;
  private Context context;
  private List<Entrust> entrusts;

  /**
   * One formatter serves every row, giving month-day hour:minute.
   */
  private SimpleDateFormat dateFormat;

  public TradeOrderAdapter(Context context, List<Entrust> entrusts) {
    this.context = context;
    this.entrusts = entrusts;
    this.dateFormat = new SimpleDateFormat("MM-dd HH:mm");
  }

  @Override
  public List<Entrust> getData() {
    return entrusts;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final ViewHolder holder;
    // The row view and holder are created only when no view is recycled. Otherwise the holder
    // stored in the tag is reused.
    if (convertView == null) {
      convertView = View.inflate(context, R.layout.item_trade_order, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    final Entrust entrust = getData().get(position);
    // Side 0 shows the buy image and any other value shows the sell image.
    if (entrust.getSide() == 0) {
      holder.ivType.setBackgroundResource(R.drawable.exchange_buy);
    } else {
      holder.ivType.setBackgroundResource(R.drawable.exchange_sell);
    }
    holder.tvDate.setText(dateFormat.format(entrust.getCreateTime()));
    // The displayed count is the unfilled part, amount minus deal amount, truncated to an int. For
    // example, 10.5 minus 3 gives 7.5, shown as 7.
    holder.tvCount.setText(String.valueOf(
        DecimalUtils.subtract2(entrust.getAmount(), entrust.getDealAmount()).intValue()));
    holder.tvPrice.setText(DecimalUtils.toFourDecimalString(entrust.getPrice()));
    holder.tvOperate.setText("撤销");
    // A new listener is attached on every call so a recycled row cancels the order it now
    // displays.
    holder.tvOperate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onCancelOrder(entrust.getOrderId());
        }
      }
    });
    return convertView;
  }

  public void setListener(CancelListener listener) {
    this.listener = listener;
  }

  static class ViewHolder {
    @BindView(R.id.item_trade_order_iv_type) ImageView ivType;
    @BindView(R.id.item_trade_order_tv_date) TextView tvDate;
    @BindView(R.id.item_trade_order_tv_price) TextView tvPrice;
    @BindView(R.id.item_trade_order_tv_count) TextView tvCount;
    @BindView(R.id.item_trade_order_tv_operate) TextView tvOperate;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  public interface CancelListener {
    void onCancelOrder(String oddNumber);
  }
}
