/*
 * View holder for item_wallet rows: bindData casts the row to WalletBean for bindWallet, and the
 * constructor binds mRlItem and testTv.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.common.view.widget.recycle.BaseViewHolder;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.WalletBean;
import com.alvaza.wallet.ui.activity.wallet.CandyDetailsActivity;

public class WalletVH extends BaseViewHolder {
    @BindView(R.id.rl_item)
    RelativeLayout mRlItem;
    @BindView(R.id.test_tv)
    TextView testTv;

    @Override
    public void bindData(Object s) {
        bindWallet((WalletBean) s);

    }

    public void bindWallet(WalletBean bean) {

    }

    public WalletVH(ViewGroup parent, View convertView) {
        super(parent, R.layout.item_wallet, convertView);
        if (convertView == null) {
            ButterKnife.bind(this, itemView);
            // The click listener is attached only inside the binding branch, where testTv has just
            // been assigned; a tap starts CandyDetailsActivity with the tapped view's context.
            testTv.setOnClickListener(v -> CandyDetailsActivity.start(v.getContext()));
        }
    }
}
