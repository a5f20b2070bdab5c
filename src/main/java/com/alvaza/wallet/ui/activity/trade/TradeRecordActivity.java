/*
 * start opens the screen, and onInitData puts a single EntrustHistoryFragment into the generic
 * fragment-holder layout, with the title set by getTopBarTitle.
 */
package com.alvaza.wallet.ui.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.fragment.trade.EntrustHistoryFragment;

/**
 * 历史委托: hosts EntrustHistoryFragment in R.id.frame_layout. Opened from the 历史 text of the
 * EntrustManagerActivity top bar.
 */
public class TradeRecordActivity extends BaseTopBarActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, TradeRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // After the system recreates the activity, the fragment manager restores the earlier
        // fragment into frame_layout. Adding a fragment only when the container is empty prevents
        // a second, stacked copy.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frame_layout, EntrustHistoryFragment.newInstance());
            transaction.commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_layout;
    }

    @Override
    protected String getTopBarTitle() {
        return "历史委托";
    }
}
