/*
 * Hosts the user's coin list. onInitData applies the light theme, sets a right label in the top
 * bar and, on first creation, adds MyCoinListFragment into fl_fragment_group. Clicks on the
 * publish button arrive at onClicks through the binding class and open PublishCoinInfoActivity.
 */
package com.alvaza.wallet.ui.activity.coin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.fragment.coin.MyCoinListFragment;
import com.alvaza.wallet.view.widget.TopCommonBar;

public class MyCoinActivity extends BaseTopBarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCoinActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        setLightStatusBar(false);
        setLightTheme();

        topBar.setRightText("发币记录");
        topBar.setRightTvClickListener(new TopCommonBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
            }
        });

        // When the activity is recreated with saved state, the fragment manager restores the list
        // fragment itself, so adding it only when there is no state avoids two stacked copies.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_fragment_group, MyCoinListFragment.newInstance());
            transaction.commit();
        }
    }

    @OnClick({R.id.tv_publish_coin})
    public void onClicks(View v) {
        // tv_publish_coin is the only id bound to this handler.
        switch (v.getId()) {
        case R.id.tv_publish_coin:
            PublishCoinInfoActivity.start(getContext());
            break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coin;
    }

    @Override
    protected String getTopBarTitle() {
        return "我的代币";
    }
}
