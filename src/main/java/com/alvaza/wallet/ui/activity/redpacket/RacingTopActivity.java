/*
 * Shows a leaderboard screen titled "排行榜" over a transparent top bar. It does this by placing a
 * RacingTopListFragment into the fl_fragment_group container of the activity_racing_top layout.
 */
package com.alvaza.wallet.ui.activity.redpacket;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.fragment.redpacket.RacingTopListFragment;

/**
 * 排行榜
 */
public class RacingTopActivity extends BaseTopBarActivity {

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        topBar.setBg(R.color.transparent);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second list.
        if (savedInstanceState == null) {
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.add(R.id.fl_fragment_group, RacingTopListFragment.newInstance());
            mFragmentTransaction.commit();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_racing_top;
    }

    @Override
    protected String getTopBarTitle() {
        return "排行榜";
    }
}
