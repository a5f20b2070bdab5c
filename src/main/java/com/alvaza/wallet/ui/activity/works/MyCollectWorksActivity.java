/*
 * Shows the user's collected works in the shared single-frame layout under a pink-themed top bar.
 * On re-creation it reuses the fragment the fragment manager already holds, so it never adds a
 * second one, and the top bar's right text can be shown or hidden from outside.
 */
package com.alvaza.wallet.ui.activity.works;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.fragment.works.CollectWorksFragment;
import com.alvaza.wallet.view.widget.TopCommonBar;

/**
 * Hosts CollectWorksFragment in frame_layout. The top-bar right text "一键清空" is handled by calling
 * clearAll on that fragment instance.
 */
public class MyCollectWorksActivity extends BaseTopBarActivity {


    /**
     * Needs no extras; the fragment is set up in onInitData.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,MyCollectWorksActivity.class));
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPinkTheme();
        topBar.setRightText("一键清空");
        // Checking for a restored fragment first keeps frame_layout from getting a duplicate after
        // re-creation.
        CollectWorksFragment existing = (CollectWorksFragment) getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        final CollectWorksFragment fragment = existing != null ? existing : CollectWorksFragment.newInstance();
        if (existing == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.frame_layout, fragment);
            fragmentTransaction.commit();
        }
        // The listener captures this fragment instance, so it always acts on the fragment hosted
        // here.
        topBar.setRightTvClickListener(new TopCommonBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                fragment.clearAll();
            }
        });
    }
    /**
     * Public so code outside this activity can show or hide the clear-all text.
     */
    public void setRightVisible(boolean visible) {
        topBar.setRightTextVisible(visible);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_layout;
    }

    @Override
    protected String getTopBarTitle() {
        return "我的收藏";
    }
}
