/*
 * A tab view that inflates view_new_trade_tab into itself and shows a title set by the caller in
 * its one TextView. Both shorter constructors chain into the three-argument one, so inflation and
 * binding happen once, whichever constructor the framework uses.
 */
package com.alvaza.wallet.view.widget.risetext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.wallet.R;

public class NewTradeTab extends RelativeLayout {
    public NewTradeTab(Context context) {
        this(context, null);
    }

    public NewTradeTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewTradeTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.view_new_trade_tab, this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Works only after construction has bound mTvNewTradeTab.
     */
    public void setTabText(String title) {
        mTvNewTradeTab.setText(title);
    }

    @BindView(R.id.tv_new_trade_tab)
    TextView mTvNewTradeTab;

}
