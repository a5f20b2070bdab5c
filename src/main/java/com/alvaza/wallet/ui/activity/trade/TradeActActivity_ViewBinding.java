/*
 * Connects TradeActActivity's fields to views in its layout and routes clicks on the receive
 * button to onClicks. The constructor looks up each view by id, checks its type, and stores it in
 * the matching field; the receive view is also kept here so unbind can detach its listener. unbind
 * nulls every field and the stored view, and a second call throws because the target has already
 * been cleared.
 */
package com.alvaza.wallet.ui.activity.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.countdownview.CountdownView;
import com.alvaza.wallet.R;
import com.alvaza.wallet.view.FitTextView;

public class TradeActActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private TradeActActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View viewReceive;

    public TradeActActivity_ViewBinding(final TradeActActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the view to exist and have the stated type; the quoted text names
        // the field in the error if it does not.
        target.tvJackpotTotal = Utils.findRequiredViewAsType(source, R.id.tv_jackpot_total, "field 'tvJackpotTotal'", FitTextView.class);
        target.tvActRule = Utils.findRequiredViewAsType(source, R.id.tv_act_rule, "field 'tvActRule'", TextView.class);
        target.tvPersistTime = Utils.findRequiredViewAsType(source, R.id.tv_persist_time, "field 'tvPersistTime'", TextView.class);
        target.tvNextLotteryTime = Utils.findRequiredViewAsType(source, R.id.tv_next_lottery_time, "field 'tvNextLotteryTime'", TextView.class);
        target.tvCurrentVolume = Utils.findRequiredViewAsType(source, R.id.tv_current_volume, "field 'tvCurrentVolume'", TextView.class);
        target.myVolume = Utils.findRequiredViewAsType(source, R.id.my_volume, "field 'myVolume'", TextView.class);
        target.occupyJackpotPercentage = Utils.findRequiredViewAsType(source, R.id.occupy_jackpot_percentage, "field 'occupyJackpotPercentage'", TextView.class);
        target.tvMyCanGetAward = Utils.findRequiredViewAsType(source, R.id.tv_my_can_get_award, "field 'tvMyCanGetAward'", FitTextView.class);
        // Looked up once and used both for the field and for the click listener, since the one
        // view serves both.
        view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onClicks'");
        target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
        viewReceive = view;
        // Butter Knife's debouncing listener drops rapid repeated clicks, so a quick double tap
        // does not send two award requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'countdownView'", CountdownView.class);
        target.llCountdownViewGroup = Utils.findRequiredViewAsType(source, R.id.ll_countdown_view_group, "field 'llCountdownViewGroup'", LinearLayout.class);
        target.mViewPlaceholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'mViewPlaceholder'");
    }

    @Override
    public void unbind() {
        TradeActActivity target = this.target;
        // Guards against a second unbind after the target has been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvJackpotTotal = null;
        target.tvActRule = null;
        target.tvPersistTime = null;
        target.tvNextLotteryTime = null;
        target.tvCurrentVolume = null;
        target.myVolume = null;
        target.occupyJackpotPercentage = null;
        target.tvMyCanGetAward = null;
        target.tvReceive = null;
        target.countdownView = null;
        target.llCountdownViewGroup = null;
        target.mViewPlaceholder = null;

        // Detaching the listener stops clicks from reaching the activity once the bindings are
        // gone.
        viewReceive.setOnClickListener(null);
        viewReceive = null;
    }
}
