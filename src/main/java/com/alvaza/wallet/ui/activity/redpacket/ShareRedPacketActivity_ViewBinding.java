/*
 * Fills five view fields of ShareRedPacketActivity from the source by id. It routes clicks on the
 * close, WeChat, moments and QQ views to onViewClicked through DebouncingOnClickListener, which
 * suppresses rapid repeat clicks. The four clickable views are kept in fields only so that unbind
 * can reach them. unbind nulls the activity fields, detaches all four listeners, and can run once,
 * because it clears target before anything else.
 */
package com.alvaza.wallet.ui.activity.redpacket;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class ShareRedPacketActivity_ViewBinding implements Unbinder {
    private ShareRedPacketActivity target;

    private View viewClose;
    private View viewShareWx;
    private View viewShareWxCircle;
    private View viewShareQq;

    public ShareRedPacketActivity_ViewBinding(final ShareRedPacketActivity target, View source) {
        this.target = target;

        View view;
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.share_red_packet_tv_reward, "field 'tvReward'", TextView.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.share_red_packet_layout_container, "field 'layoutContainer'", ConstraintLayout.class);
        target.mTvAwardType = Utils.findRequiredViewAsType(source, R.id.tv_award_type, "field 'mTvAwardType'", TextView.class);
        target.mLlAward = Utils.findRequiredViewAsType(source, R.id.ll_award, "field 'mLlAward'", LinearLayout.class);
        // Bound as a plain View, because the activity only changes its layout params.
        target.ViewStatusBarBg = Utils.findRequiredView(source, R.id.View_status_bar_bg, "field 'ViewStatusBarBg'");
        // The close view has no field on the activity; the description names the handler so that a
        // missing view reports which click it was needed for.
        view = Utils.findRequiredView(source, R.id.share_red_packet_iv_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_red_packet_layout_share_wx, "method 'onViewClicked'");
        viewShareWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The moments view starts the background share task in onViewClicked, so debouncing here
        // keeps a double tap from queuing it twice.
        view = Utils.findRequiredView(source, R.id.share_red_packet_layout_share_wx_circle, "method 'onViewClicked'");
        viewShareWxCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_red_packet_layout_share_qq, "method 'onViewClicked'");
        viewShareQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareRedPacketActivity target = this.target;
        // A second call finds target already null and throws, so the fields and listeners are
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReward = null;
        target.layoutContainer = null;
        target.mTvAwardType = null;
        target.mLlAward = null;
        target.ViewStatusBarBg = null;

        // Detaching the listeners releases the anonymous listeners, which each capture the
        // activity.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewShareWx.setOnClickListener(null);
        viewShareWx = null;
        viewShareWxCircle.setOnClickListener(null);
        viewShareWxCircle = null;
        viewShareQq.setOnClickListener(null);
        viewShareQq = null;
    }
}
