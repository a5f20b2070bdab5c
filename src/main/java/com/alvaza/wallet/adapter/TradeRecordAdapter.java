/*
 * Shows a numbered list of trade records with price and remaining quantity, reusing row views and
 * their holders through the view tag. The type given at construction fixes the price colour for
 * every row, and the list given at construction is the one read on each getView call.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.base.DataListAdapter;
import com.alvaza.wallet.model.Deploy;
import com.alvaza.wallet.util.DecimalUtils;

import java.util.List;

public class TradeRecordAdapter extends DataListAdapter<Deploy> {

  private Context context;
  private List<Deploy> deploys;
  /**
   * 1002 is also the default. It selects the green price colour in getView, and any other value
   * selects red.
   */
  private int type = 1002;

  public TradeRecordAdapter(List<Deploy> deploys, Context context, int type) {
    this.deploys = deploys;
    this.context = context;
    this.type = type;
  }

  @Override
  public List<Deploy> getData() {
    return deploys;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final Deploy deploy = deploys.get(position);
    final ViewHolder holder;
    if (convertView == null) {
      convertView = View.inflate(context, R.layout.item_trade_buy_sell, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // The colour is set on every call, including for reused rows, so a recycled row always shows
    // this adapter's colour.
    if (type == 1002) {
      holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.increase_green));
    } else {
      holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.decrease_red));
    }
    // Remaining quantity is amount minus deal amount, truncated to an int; for example, 5 minus
    // 1.2 gives 3.8, shown as 3.
    holder.tvCount.setText(String.valueOf(
        DecimalUtils.subtract2(deploy.getAmount(), deploy.getDealAmount()).intValue()));
    // Row numbers start at 1, so position 0 shows 1.
    holder.tvNum.setText(String.valueOf(position + 1));
    holder.tvPrice.setText(DecimalUtils.toFourDecimalString(deploy.getPrice()));
    return convertView;
  }

  static class ViewHolder {
    @BindView(R.id.item_trade_bs_tv_num) TextView tvNum;
    @BindView(R.id.item_trade_bs_tv_price) TextView tvPrice;
    @BindView(R.id.item_trade_bs_tv_count) TextView tvCount;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
