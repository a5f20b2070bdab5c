/*
 * Shows a list of Deploy orders in a ListView, one row per entry, with the remaining quantity, a
 * one-based rank and the price. The viewType given to the constructor picks one layout for the
 * whole adapter: 1002 gives the buy layout and any other value the sell layout. getView inflates
 * that layout only when no recycled view is offered, caches the row's three text views in a
 * DeployViewHolder stored as the view tag, and refills them from the list on every call.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.base.DataListAdapter;
import com.alvaza.wallet.model.Deploy;
import com.alvaza.wallet.util.DecimalUtils;

import java.util.List;

public class DeployAdapter extends DataListAdapter<Deploy> {

    private int viewType = 1002;
    private List<Deploy> deploys;
    private Context context;

    public DeployAdapter(List<Deploy> deploys, Context context, int viewType) {
        this.deploys = deploys;
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public List<Deploy> getData() {
        return deploys;
    }

    @Override
    public int getViewTypeCount() {
        // Two types are declared so the ListView keeps buy and sell rows apart in its recycle
        // pool, although one instance only ever reports one of them.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored, so every row of one adapter gets the same type and a recycled
        // convertView always carries a holder built for the matching layout.
        return viewType == 1002 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Deploy deploy = deploys.get(position);
        DeployViewHolder holder;
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_trade_top_deploy_buy, null);
                holder = new DeployViewHolder();
                holder.countView = (TextView) convertView.findViewById(R.id.item_trade_top_deploy_buy_tv_count);
                holder.numView = (TextView) convertView.findViewById(R.id.item_trade_top_deploy_buy_tv_num);
                holder.priceView = (TextView) convertView.findViewById(R.id.item_trade_top_deploy_buy_tv_price);
                convertView.setTag(holder);
            } else {
                holder = (DeployViewHolder) convertView.getTag();
            }
        } else {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_trade_top_deploy_sell, null);
                holder = new DeployViewHolder();
                holder.countView = (TextView) convertView.findViewById(R.id.item_trade_top_deploy_sell_tv_count);
                holder.numView = (TextView) convertView.findViewById(R.id.item_trade_top_deploy_sell_tv_num);
                holder.priceView = (TextView) convertView.findViewById(R.id.item_trade_top_deploy_sell_tv_price);
                convertView.setTag(holder);
            } else {
                holder = (DeployViewHolder) convertView.getTag();
            }
        }
        // Remaining quantity is amount minus dealt amount, and intValue drops any fraction: amount
        // 10.5 with 3 dealt shows 7.
        holder.countView.setText(String.valueOf(DecimalUtils.subtract2(deploy.getAmount(), deploy.getDealAmount()).intValue()));
        // The rank is one-based, so the first entry shows 1.
        holder.numView.setText(String.valueOf(position + 1));
        holder.priceView.setText(DecimalUtils.toFourDecimalString(deploy.getPrice()));
        return convertView;
    }

    class DeployViewHolder {
        TextView countView;
        TextView numView;
        TextView priceView;
    }
}
