/*
 * Shows a detail screen with a right-hand label in the top bar and an interval row that opens a
 * picker of 24 hour values. onInitData builds the picker once. After that, clicks on the four rows
 * reach onClicks through the companion binding class, and only the interval row acts, by showing
 * the prepared popup.
 */
package com.alvaza.wallet.ui.activity.coin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.popup.PickerPopup;

import java.util.ArrayList;
import java.util.List;

public class ApplyServiceDetailActivity extends BaseTopBarActivity {

    private PickerPopup pickerPopup;

    /**
     * Launches with a bare intent, so the screen receives no extras.
     */
    public static void start(Context context) {

        context.startActivity(new Intent(context, ApplyServiceDetailActivity.class));
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        // Each loop pass adds one label, from "0小时" up to "23小时", which gives 24 entries in hour
        // order.
        List interval = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            interval.add(i + "小时");
        }

        // The picker is built here rather than on click, so it must exist before any click
        // arrives: onClicks calls show on it without a null check.
        pickerPopup = new PickerPopup(this);
        pickerPopup.setData(interval);

        topBar.setRightText("说明");
    }

    @OnClick({R.id.rl_brush_mine_random_chance, R.id.rl_brush_mine_rule, R.id.rl_brush_mine_time,
        R.id.rl_brush_mine_interval})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.rl_brush_mine_interval:
                pickerPopup.show();
                break;
            case R.id.rl_brush_mine_time:
                break;
            case R.id.rl_brush_mine_rule:
                break;
            case R.id.rl_brush_mine_random_chance:
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_apply_service_detail;
    }

    @Override
    protected String getTopBarTitle() {
        return "详情";
    }
}
