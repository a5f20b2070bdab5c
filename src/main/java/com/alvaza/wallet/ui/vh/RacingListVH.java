/*
 * View holder for item_racing_list rows: bindData casts the row object to RacingTopBean and
 * forwards it to bindRacingTop, while the constructor passes the layout id to BaseViewHolder.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.RacingTopBean;

public class RacingListVH extends BaseViewHolder {
    @Override
    public void bindData(Object s) {
        bindRacingTop((RacingTopBean) s);

    }

    public void bindRacingTop(RacingTopBean bean) {

    }

    public RacingListVH(ViewGroup parent, View convertView) {
        super(parent, R.layout.item_racing_list, convertView);
        // ButterKnife binding happens only when convertView is null.
        if (convertView == null) {
            ButterKnife.bind(this, itemView);
        }
    }
}
