/*
 * A tab cell with a text label, an optional more-indicator image, an indicator view and a
 * background container. Two style methods switch the indicator image, the text color and the
 * background between two fixed sets of resources. Other setters change the label text and the
 * visibility of the two indicators.
 */
package com.alvaza.wallet.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.wallet.R;

public class TradeTab extends RelativeLayout {

    @BindView(R.id.tv_trade_tab)
    TextView mTvTradeTab;
    @BindView(R.id.iv_more_indicator)
    ImageView mIvMoreIndicator;
    @BindView(R.id.trade_tab_container)
    View container;
    @BindView(R.id.tv_trade_tab_indicator)
    View viewIndicator;


    public TradeTab(Context context) {
        this(context, null);
    }

    public TradeTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this and binding the returned view fills all four fields before any
        // setter can run.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_trade_detail_tab, this));

    }

    public void showMoreIndicator() {
        // Only shows the indicator; nothing in this class hides it again.
        mIvMoreIndicator.setVisibility(VISIBLE);
    }

    /**
     * Has the same effect as setTabText; both replace the label text.
     */
    public void setTabContent(String text) {
        mTvTradeTab.setText(text);
    }

    public void setTabText(String text){
        mTvTradeTab.setText(text);
    }


    public void applyLightStyle(){
        // Sets the same three properties as applyDarkStyle, so calling either one fully replaces
        // the other's look.
        mIvMoreIndicator.setImageResource(R.drawable.more_indicator_white);
        mTvTradeTab.setTextColor(getResources().getColor(R.color.white));
        container.setBackgroundResource(R.color.black_80_23242A);
    }

    public void applyDarkStyle(){
        mIvMoreIndicator.setImageResource(R.drawable.more_indicator);
        // getColor resolves the resource to a color int before it is applied to the text.
        mTvTradeTab.setTextColor(getResources().getColor(R.color.black_23242A));
        container.setBackgroundResource(R.color.white);
    }

    public void setIndicatorVisible(boolean visible){
        // GONE removes the indicator from the layout rather than just hiding it.
        viewIndicator.setVisibility(visible ? VISIBLE : GONE);
    }
}
