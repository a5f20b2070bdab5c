/*
 * Hosts one WorksBrowsingHistoryFragment in frame_layout under a pink top bar whose right text
 * clears that fragment. start launches it with no extras. onInitData sets the theme and right
 * text, then finds or adds the fragment and points the right-text click at its clearAll.
 * setRightVisible lets outside code show or hide that right text.
 */
package com.alvaza.wallet.ui.activity.works;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.fragment.works.WorksBrowsingHistoryFragment;
import com.alvaza.wallet.view.widget.TopCommonBar;

public class WorksBrowsingHistoryActivity extends BaseTopBarActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, WorksBrowsingHistoryActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_layout;
    }

    @Override
    protected String getTopBarTitle() {
        return "浏览记录";
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPinkTheme();
        topBar.setRightText("清空");
        // The fragment hosted here, restored or added below, is captured by the right-text
        // listener, so both act on one fragment.
        WorksBrowsingHistoryFragment existing = (WorksBrowsingHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        final WorksBrowsingHistoryFragment fragment = existing != null ? existing : WorksBrowsingHistoryFragment.newInstance();
        // Only a fresh activity adds the fragment; after recreation the manager has already
        // restored it into frame_layout, and adding again would put a second copy there.
        if (existing == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.frame_layout,fragment);
            fragmentTransaction.commit();
        }

        topBar.setRightTvClickListener(new TopCommonBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                fragment.clearAll();
            }
        });
    }

    /**
     * Changes only visibility; the click listener set in onInitData stays attached.
     */
    public void setRightVisible(boolean b) {
        topBar.setRightTextVisible(b);
    }
}
