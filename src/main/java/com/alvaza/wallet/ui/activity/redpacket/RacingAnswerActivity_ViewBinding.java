/*
 * Binds the views of an answer screen into the fields of a RacingAnswerActivity and routes clicks
 * on its submit and back views to the activity's clicks method. The constructor looks up each view
 * by id in the source view and fails if a view is missing or has the wrong type. It also keeps the
 * two clickable views so that unbind can detach their listeners later. unbind clears the target
 * first, so it can run only once per binding.
 */
package com.alvaza.wallet.ui.activity.redpacket;

import android.view.View;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.NoScrollViewPager;
import com.alvaza.wallet.R;

public class RacingAnswerActivity_ViewBinding implements Unbinder {
    private RacingAnswerActivity target;

    /**
     * Held only so that unbind can remove the listeners; the back view has no field on the
     * activity, only a click handler.
     */
    private View viewSubmit;
    private View viewBack;

    public RacingAnswerActivity_ViewBinding(final RacingAnswerActivity target, View source) {
        this.target = target;

        View view;
        target.mTvHowManyTopic = Utils.findRequiredViewAsType(source, R.id.tv_how_many_topic, "field 'mTvHowManyTopic'", TextView.class);
        target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mViewStatusBarBg = Utils.findRequiredView(source, R.id.View_status_bar_bg, "field 'mViewStatusBarBg'");
        // The submit view serves both as a field and as a click source, so it is looked up once
        // and then cast. The description names both uses so that a lookup failure reports each of
        // them.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'clicks'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        viewSubmit = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach clicks, so one tap
        // triggers only one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
        target.mRlSeekHelpViewGroup = Utils.findRequiredViewAsType(source, R.id.rl_seek_help_view_group, "field 'mRlSeekHelpViewGroup'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clicks'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RacingAnswerActivity target = this.target;
        // A second unbind finds target already null and throws here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHowManyTopic = null;
        target.mTvTopic = null;
        target.mViewPager = null;
        target.mViewStatusBarBg = null;
        target.mTvSubmit = null;
        target.mChronometer = null;
        target.mRlSeekHelpViewGroup = null;

        // Removing the listeners stops these views from keeping the anonymous listeners alive,
        // since those listeners capture the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
