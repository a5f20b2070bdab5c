/*
 * Screen with a pink top bar that hosts PDCDetailListFragment in R.id.frame_layout and is opened
 * through start.
 */
package com.alvaza.wallet.ui.activity.change;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.fragment.coin.PDCDetailListFragment;

public class ConversionDetailActivity extends BaseTopBarActivity {
    /**
     * Plain launch with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ConversionDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPinkTheme();
        // The fragment is added only on a fresh start. On recreation the fragment manager restores
        // it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frame_layout, PDCDetailListFragment.newInstance());
            transaction.commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_layout;
    }

    @Override
    protected String getTopBarTitle() {
        return "\u660e\u7ec6";
    }
}
