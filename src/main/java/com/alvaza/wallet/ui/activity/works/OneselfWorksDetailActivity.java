/*
 * Shows the detail of the user's own work by hosting a WorksDetailFragment in a frame layout.
 * start() packs storyId and worksName into the intent, and onHandleIntent reads them back.
 * onInitData builds the fragment from storyId, so it depends on the extras having been read first.
 * It then wires the top bar's share icon to the fragment's share(). Activity results are passed on
 * to the fragment, and worksName serves as the title.
 */
package com.alvaza.wallet.ui.activity.works;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.fragment.works.WorksDetailFragment;
import com.alvaza.wallet.view.widget.TopCommonBar;

/**
 * 自己的作品详情
 */
public class OneselfWorksDetailActivity extends BaseTopBarActivity {

    private WorksDetailFragment worksFragment;
    private String worksName,storyId;

    /**
     * storyId selects what the detail fragment loads. worksName becomes the screen title through
     * getTopBarTitle().
     */
    public static void start(Context context, String storyId, String worksName) {
        Intent starter = new Intent(context, OneselfWorksDetailActivity.class);
        starter.putExtra("storyId", storyId);
        starter.putExtra("worksName", worksName);
        context.startActivity(starter);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        storyId = intent.getStringExtra("storyId");
        worksName = intent.getStringExtra("worksName");
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        // On a fresh start the fragment is created and added. After recreation the fragment
        // manager has already restored it, so it is looked up by its container id instead of
        // adding a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            worksFragment = WorksDetailFragment.newInstance(storyId);
            transaction.add(R.id.frame_layout, worksFragment);
            transaction.commit();
        } else {
            worksFragment = (WorksDetailFragment) getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        }

        setPinkTheme();
        topBar.setIvRightRes(R.drawable.icon_share_white_btn);
        topBar.setRightIvClickListener(new TopCommonBar.OnRightIconClickListener() {
            @Override
            public void onRightIconClick() {
                // Sharing is done by the fragment. This activity only supplies the button.
                worksFragment.share();
            }
        });
    }

    @Override
    protected String getTopBarTitle() {
        return worksName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the fragment without filtering by request code.
        worksFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_layout;
    }
}
