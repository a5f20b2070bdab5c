/*
 * Shows a static rules-explanation screen titled "玩法说明" from the activity_packet_explain layout in
 * the pink theme. start launches it from a given Context with no extras.
 */
package com.alvaza.wallet.ui.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;

public class RedPacketExplainActivity extends BaseTopBarActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, RedPacketExplainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPinkTheme();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_packet_explain;
    }

    @Override
    protected String getTopBarTitle() {
        return "玩法说明";
    }
}
