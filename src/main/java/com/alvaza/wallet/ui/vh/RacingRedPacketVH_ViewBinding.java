/*
 * Looks up each view of a RacingRedPacketVH in a root view, stores them in its fields, and sends
 * clicks on the join, open and search views to its onClicks. unbind reverses this.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.countdownview.CountdownView;
import com.alvaza.wallet.R;

public class RacingRedPacketVH_ViewBinding implements Unbinder {
  private RacingRedPacketVH target;

  private View viewRedWars;

  private View viewOpenRedPacket;

  private View viewSearchAnswer;

  /**
   * findRequiredView throws when an id is missing, and castView throws on a wrong type; the
   * description string goes into that error message.
   */
  public RacingRedPacketVH_ViewBinding(final RacingRedPacketVH target, View source) {
    this.target = target;

    View view;
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'mCountDownView'", CountdownView.class);
    target.mTvExpendAnswerSheet = Utils.findRequiredViewAsType(source, R.id.tv_expend_answer_sheet, "field 'mTvExpendAnswerSheet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_red_wars, "field 'mTvRedWars' and method 'onClicks'");
    target.mTvRedWars = Utils.castView(view, R.id.tv_red_wars, "field 'mTvRedWars'", TextView.class);
    viewRedWars = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive before the first
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_red_packet, "field 'mTvOpenRedPacket' and method 'onClicks'");
    target.mTvOpenRedPacket = Utils.castView(view, R.id.tv_open_red_packet, "field 'mTvOpenRedPacket'", TextView.class);
    viewOpenRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mTvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top_2, "field 'mTvTop2'", TextView.class);
    target.mTvTop1 = Utils.findRequiredViewAsType(source, R.id.tv_top_1, "field 'mTvTop1'", TextView.class);
    target.mTvTop3 = Utils.findRequiredViewAsType(source, R.id.tv_top_3, "field 'mTvTop3'", TextView.class);
    // The search view has no field in the holder. It is kept here only so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.item_jackpot_red_pack_tv_search_answer, "method 'onClicks'");
    viewSearchAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    RacingRedPacketVH target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountDownView = null;
    target.mTvExpendAnswerSheet = null;
    target.mTvRedWars = null;
    target.mTvOpenRedPacket = null;
    target.mTvTop2 = null;
    target.mTvTop1 = null;
    target.mTvTop3 = null;

    // Removing the listeners stops the views from holding the holder through their click
    // callbacks.
    viewRedWars.setOnClickListener(null);
    viewRedWars = null;
    viewOpenRedPacket.setOnClickListener(null);
    viewOpenRedPacket = null;
    viewSearchAnswer.setOnClickListener(null);
    viewSearchAnswer = null;
  }
}
