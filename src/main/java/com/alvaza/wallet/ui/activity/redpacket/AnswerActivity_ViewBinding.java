/*
 * Connects AnswerActivity's view fields to the views inside a given root view and routes taps on
 * the back view to AnswerActivity.clicks. unbind reverses both and may run only once.
 */
package com.alvaza.wallet.ui.activity.redpacket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.CountDownView;
import com.alvaza.common.view.widget.NoScrollViewPager;
import com.alvaza.wallet.R;

public class AnswerActivity_ViewBinding implements Unbinder {
    private AnswerActivity target;

    /**
     * Kept so unbind can clear the click listener set on it.
     */
    private View backView;

    public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the view to exist and, where a type is given, to be of that type;
        // the quoted field name identifies the failing binding.
        target.CountDownView = Utils.findRequiredViewAsType(source, R.id.CountDownView, "field 'CountDownView'", CountDownView.class);
        target.mTvHowManyTopic = Utils.findRequiredViewAsType(source, R.id.tv_how_many_topic, "field 'mTvHowManyTopic'", TextView.class);
        target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mViewStatusBarBg = Utils.findRequiredView(source, R.id.View_status_bar_bg, "field 'mViewStatusBarBg'");
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clicks'");
        backView = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clicks(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AnswerActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.CountDownView = null;
        target.mTvHowManyTopic = null;
        target.mTvTopic = null;
        target.mViewPager = null;
        target.mViewStatusBarBg = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
