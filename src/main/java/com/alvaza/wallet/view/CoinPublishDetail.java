/*
 * Inflates a layout with two radio buttons and two content panels into this RelativeLayout and
 * binds them to the fields below. It then keeps exactly one panel visible according to the checked
 * button. Checking the publish button shows the publish panel and hides the trade panel, and
 * checking the trade button does the reverse.
 */
package com.alvaza.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.alvaza.wallet.R;

public class CoinPublishDetail extends RelativeLayout {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_publish)
    RadioButton mRbPublish;
    @BindView(R.id.rb_trade)
    RadioButton mRbTrade;
    @BindView(R.id.ll_publish)
    LinearLayout mLlPublish;
    @BindView(R.id.ll_trade)
    LinearLayout mLlTrade;

    public CoinPublishDetail(Context context) {
        this(context, null);
    }

    public CoinPublishDetail(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoinPublishDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this view passed as root, the layout is attached here and the returned view is this
        // layout, so binding against it finds the ids used below.
        View view = inflate(context, R.layout.view_coin_publish_detail, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Both buttons fire on check and on uncheck. Only the check event changes visibility, so the
     * partner button's uncheck event does not toggle the panels a second time.
     */
    @OnCheckedChanged({R.id.rb_publish, R.id.rb_trade})
    public void onRadioCheck(RadioButton view, boolean checked) {
        switch (view.getId()) {
            case R.id.rb_publish:
                if (checked) {
                    mLlPublish.setVisibility(VISIBLE);
                    mLlTrade.setVisibility(GONE);
                }
                break;
            case R.id.rb_trade:
                if (checked) {
                    mLlPublish.setVisibility(GONE);
                    mLlTrade.setVisibility(VISIBLE);
                }
                break;
        }
    }
}
