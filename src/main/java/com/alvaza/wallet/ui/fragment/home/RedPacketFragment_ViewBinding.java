/*
 * Connects RedPacketFragment to its layout: the constructor finds each required view by id, casts
 * it into the fragment's field and attaches debounced click listeners that call onClicks for three
 * views. unbind reverses this by clearing the fields and listeners, and it may run only once per
 * binding.
 */
package com.alvaza.wallet.ui.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.countdownview.CountdownView;
import com.alvaza.wallet.R;

public class RedPacketFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private RedPacketFragment target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View viewQuestionMark;
    private View viewInviteFriend;
    private View viewPdcExplain;

    /**
     * findRequiredViewAsType throws when an id is missing from the layout or the view has a
     * different type, so a layout change fails at bind time.
     */
    public RedPacketFragment_ViewBinding(final RedPacketFragment target, View source) {
        this.target = target;

        target.mActHintFinishDownView = Utils.findRequiredViewAsType(source, R.id.act_hint_finish_countdown_view, "field 'mActHintFinishDownView'", CountdownView.class);
        target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.rl_top_title, "field 'mTopTitle'", RelativeLayout.class);
        target.mRlNoAct = Utils.findRequiredViewAsType(source, R.id.rl_no_act, "field 'mRlNoAct'", RelativeLayout.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.red_packet_iv_ad, "field 'ivAd'", ImageView.class);
        target.mNewCountDownView = Utils.findRequiredViewAsType(source, R.id.red_packet_countdownview, "field 'mNewCountDownView'", CountdownView.class);
        target.tvNewActTips = Utils.findRequiredViewAsType(source, R.id.red_pacekt_tv_newact_tips, "field 'tvNewActTips'", TextView.class);
        target.mTvAnswerSheetNumber = Utils.findRequiredViewAsType(source, R.id.tv_answer_sheet_number, "field 'mTvAnswerSheetNumber'", TextView.class);
        target.mRlHaveRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_have_red_packet, "field 'mRlHaveRedPacket'", RelativeLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // iv_pdc_explain is both a field and a click target, so it is found once, cast for the
        // field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.iv_pdc_explain, "field 'mIvPdcExplain' and method 'onClicks'");
        target.mIvPdcExplain = Utils.castView(view, R.id.iv_pdc_explain, "field 'mIvPdcExplain'", ImageView.class);
        viewPdcExplain = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so a double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
        // iv_question_mark and tv_invite_friend are bound only for clicks and are not kept as
        // fragment fields.
        view = Utils.findRequiredView(source, R.id.iv_question_mark, "method 'onClicks'");
        viewQuestionMark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite_friend, "method 'onClicks'");
        viewInviteFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RedPacketFragment target = this.target;
        // Calling unbind a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActHintFinishDownView = null;
        target.mTopTitle = null;
        target.mRlNoAct = null;
        target.ivAd = null;
        target.mNewCountDownView = null;
        target.tvNewActTips = null;
        target.mTvAnswerSheetNumber = null;
        target.mRlHaveRedPacket = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mIvPdcExplain = null;

        // The listeners are removed so the views no longer reach the fragment.
        viewPdcExplain.setOnClickListener(null);
        viewPdcExplain = null;
        viewQuestionMark.setOnClickListener(null);
        viewQuestionMark = null;
        viewInviteFriend.setOnClickListener(null);
        viewInviteFriend = null;


    }
}
