/*
 * Wires TreeRedPacketVH to its layout. The constructor finds each required view by id, assigns it
 * to the holder's fields, and attaches debouncing click listeners to the join and open views that
 * forward to onClicks. unbind reverses this, clearing both the fields and the listeners.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class TreeRedPacketVH_ViewBinding implements Unbinder {
    private TreeRedPacketVH target;

    /**
     * Kept so unbind can detach the listener after the holder's field is cleared.
     */
    private View llRedWarsView;

    private View openRedPacketView;

    public TreeRedPacketVH_ViewBinding(final TreeRedPacketVH target, View source) {
        this.target = target;

        target.mTvRedPacketMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_money, "field 'mTvRedPacketMoney'", TextView.class);
        target.mTvExpendAnswerSheet = Utils.findRequiredViewAsType(source, R.id.tv_expend_answer_sheet, "field 'mTvExpendAnswerSheet'", TextView.class);
        View view;
        // The description string names the field and method in the exception ButterKnife throws
        // when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.ll_red_wars, "field 'mLlRedWars' and method 'onClicks'");
        target.mLlRedWars = Utils.castView(view, R.id.ll_red_wars, "field 'mLlRedWars'", LinearLayout.class);
        llRedWarsView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_red_packet, "field 'mTvOpenRedPacket' and method 'onClicks'");
        target.mTvOpenRedPacket = Utils.castView(view, R.id.tv_open_red_packet, "field 'mTvOpenRedPacket'", TextView.class);
        openRedPacketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        // The item group gets no listener.
        target.mRlItemGroup = Utils.findRequiredViewAsType(source, R.id.rl_item_group, "field 'mRlItemGroup'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TreeRedPacketVH target = this.target;
        // A second unbind call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRedPacketMoney = null;
        target.mTvExpendAnswerSheet = null;
        target.mLlRedWars = null;
        target.mTvOpenRedPacket = null;
        target.mRlItemGroup = null;

        // Listeners are removed so the views no longer reference the holder.
        llRedWarsView.setOnClickListener(null);
        llRedWarsView = null;
        openRedPacketView.setOnClickListener(null);
        openRedPacketView = null;
    }
}
