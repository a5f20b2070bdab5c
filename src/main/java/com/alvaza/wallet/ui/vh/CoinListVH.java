/*
 * View holder for item_coin_list rows: bindData casts the row object to CoinListBean and forwards
 * it to bindCoinList, while the constructor hands the layout id to BaseViewHolder.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.CoinListBean;

public class CoinListVH extends BaseViewHolder {
    @Override
    public void bindData(Object s) {
        bindCoinList((CoinListBean) s);

    }

    public void bindCoinList(CoinListBean bean) {

    }

    public CoinListVH(ViewGroup parent, View convertView) {
        super(parent, R.layout.item_coin_list, convertView);
        // ButterKnife binding runs only when convertView is null.
        if (convertView == null) {
            ButterKnife.bind(this, itemView);
        }
    }
}
