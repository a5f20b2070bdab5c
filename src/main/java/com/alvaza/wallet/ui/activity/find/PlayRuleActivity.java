/*
 * A static screen with the pink theme, the activity_play_rule layout and the top bar title "玩法说明"
 * (how to play); it has no logic of its own.
 */
package com.alvaza.wallet.ui.activity.find;

import android.os.Bundle;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;

public class PlayRuleActivity extends BaseTopBarActivity {

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPinkTheme();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_rule;
    }

    @Override
    protected String getTopBarTitle() {
        return "玩法说明";
    }
}
