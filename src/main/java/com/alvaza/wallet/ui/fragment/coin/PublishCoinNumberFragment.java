/*
 * Shows the fragment_publish_coin_number layout inside BaseFragment's shared root; initViews()
 * does no setup, so the screen has no behaviour beyond its layout.
 */
package com.alvaza.wallet.ui.fragment.coin;

import android.os.Bundle;
import android.view.View;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.fragment.base.BaseFragment;

public class PublishCoinNumberFragment extends BaseFragment {
    public static PublishCoinNumberFragment newInstance() {
        return new PublishCoinNumberFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_publish_coin_number;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
    }
}
