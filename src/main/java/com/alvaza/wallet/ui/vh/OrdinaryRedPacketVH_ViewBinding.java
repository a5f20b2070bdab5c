/*
 * Binds OrdinaryRedPacketVH to its row layout. The constructor looks up each view by id, fills the
 * holder's package-private fields, and gives the join, open and search views debouncing listeners
 * that call onClicks. unbind clears those fields and listeners and throws if it is called a second
 * time.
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

/**
 * ButterKnife.bind locates this class from the holder's class name and calls its constructor.
 */
public class OrdinaryRedPacketVH_ViewBinding implements Unbinder {

  private OrdinaryRedPacketVH target;

  /**
   * These view references exist only so that unbind can detach the click listeners.
   */
  private View viewSearchAnswer;

  private View viewRedWars;

  private View viewOpenRedPacket;

  public OrdinaryRedPacketVH_ViewBinding(final OrdinaryRedPacketVH target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, so
    // the layout and the field types must match.
    target.mTvRedPacketNumber = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_number, "field 'mTvRedPacketNumber'", TextView.class);
    target.mTvRedPacketMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_money, "field 'mTvRedPacketMoney'", TextView.class);
    target.mTvExpendAnswerSheet = Utils.findRequiredViewAsType(source, R.id.tv_expend_answer_sheet, "field 'mTvExpendAnswerSheet'", TextView.class);
    // The join row serves as both a field and a click target, so the single lookup is cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_red_wars, "field 'mLlRedWars' and method 'onClicks'");
    target.mLlRedWars = Utils.castView(view, R.id.ll_red_wars, "field 'mLlRedWars'", LinearLayout.class);
    viewRedWars = view;
    // Debouncing drops any click that arrives before the previous click's posted re-enable runs,
    // so one fast double tap calls onClicks once.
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
    target.layoutSearchAnswer = Utils.findRequiredViewAsType(source, R.id.item_ordinary_red_pack_layout_search_answer, "field 'layoutSearchAnswer'", LinearLayout.class);
    target.mRlItemGroup = Utils.findRequiredViewAsType(source, R.id.rl_item_group, "field 'mRlItemGroup'", RelativeLayout.class);
    // The search text view is bound only for its click, with no field on the holder.
    view = Utils.findRequiredView(source, R.id.item_ordinary_red_pack_tv_search_answer, "method 'onClicks'");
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
    OrdinaryRedPacketVH target = this.target;
    // Clearing target before anything else makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRedPacketNumber = null;
    target.mTvRedPacketMoney = null;
    target.mTvExpendAnswerSheet = null;
    target.mLlRedWars = null;
    target.mTvOpenRedPacket = null;
    target.layoutSearchAnswer = null;
    target.mRlItemGroup = null;

    // Removing the listeners ends their references to the holder.
    viewRedWars.setOnClickListener(null);
    viewRedWars = null;
    viewOpenRedPacket.setOnClickListener(null);
    viewOpenRedPacket = null;
    viewSearchAnswer.setOnClickListener(null);
    viewSearchAnswer = null;
  }
}
