/*
 * View holder for item_my_coin_list rows: bindData casts each row object to MyCoinBean and passes
 * it to bindMyCoin, and the constructor gives BaseViewHolder the layout id.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.MyCoinBean;

public class MyCoinListVH extends BaseViewHolder {
    @Override
    public void bindData(Object s) {
        bindMyCoin((MyCoinBean) s);

    }

    public void bindMyCoin(MyCoinBean bean) {

    }

    public MyCoinListVH(ViewGroup parent, View convertView) {
        super(parent, R.layout.item_my_coin_list, convertView);
        // Views are bound with ButterKnife only when convertView is null.
        if (convertView == null) {
            ButterKnife.bind(this, itemView);
        }
    }
}
