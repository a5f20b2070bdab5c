/*
 * Connects JackpotRedPacketVH to its inflated layout. The constructor finds each view by id under
 * source, stores it in the holder's package-private fields, and attaches debouncing click
 * listeners that all forward to onClicks. unbind reverses this by nulling the holder's fields and
 * detaching the listeners, and it may run only once.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.countdownview.CountdownView;
import com.alvaza.wallet.R;

/**
 * ButterKnife.bind finds this class by the holder's class name and calls its constructor.
 */
public class JackpotRedPacketVH_ViewBinding implements Unbinder {

  private JackpotRedPacketVH target;

  /**
   * These three view references are kept only so that unbind can remove their click listeners.
   */
  private View viewSearchAnswer;

  private View viewRedWars;

  private View viewOpenRedPacket;

  public JackpotRedPacketVH_ViewBinding(final JackpotRedPacketVH target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent under source, so the layout must contain
    // every bound id.
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'mCountDownView'", CountdownView.class);
    target.mTvJackpotTotal = Utils.findRequiredViewAsType(source, R.id.tv_jackpot_total, "field 'mTvJackpotTotal'", TextView.class);
    target.mTvExpendAnswerSheet = Utils.findRequiredViewAsType(source, R.id.tv_expend_answer_sheet, "field 'mTvExpendAnswerSheet'", TextView.class);
    // The join row is both a field and a click target, so it is found once, then cast, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.ll_red_wars, "field 'mLlRedWars' and method 'onClicks'");
    target.mLlRedWars = Utils.castView(view, R.id.ll_red_wars, "field 'mLlRedWars'", LinearLayout.class);
    viewRedWars = view;
    // A DebouncingOnClickListener drops clicks that arrive before the re-enable posted by the
    // previous click has run, so rapid double taps reach onClicks once.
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
    target.mLayoutSearchAnswer = Utils.findRequiredViewAsType(source, R.id.item_jackpot_red_pack_layout_search_answer, "field 'mLayoutSearchAnswer'", LinearLayout.class);
    target.mRlItemGroup = Utils.findRequiredViewAsType(source, R.id.rl_item_group, "field 'mRlItemGroup'", RelativeLayout.class);
    // The search text view has no field; it is found only so that its click can be forwarded.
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
    JackpotRedPacketVH target = this.target;
    // Because target is cleared first, a second unbind throws instead of clearing everything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountDownView = null;
    target.mTvJackpotTotal = null;
    target.mTvExpendAnswerSheet = null;
    target.mLlRedWars = null;
    target.mTvOpenRedPacket = null;
    target.mLayoutSearchAnswer = null;
    target.mRlItemGroup = null;

    // Detaching the listeners removes their references to the holder.
    viewRedWars.setOnClickListener(null);
    viewRedWars = null;
    viewOpenRedPacket.setOnClickListener(null);
    viewOpenRedPacket = null;
    viewSearchAnswer.setOnClickListener(null);
    viewSearchAnswer = null;
  }
}
