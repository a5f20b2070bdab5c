/*
 * Connects MeFragment to its layout. The constructor fills its seven view fields and sends clicks
 * on eight rows to onClicks. References to those rows are kept so that unbind can detach their
 * listeners and null the fragment's fields; unbind may run only once.
 */
package com.alvaza.wallet.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private MeFragment target;

  private View topView;

  private View moneyView;

  private View wertmarkeView;

  private View worksView;

  private View inviteView;

  private View rewardView;

  private View messageView;

  private View aboutUsView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout, and the typed lookups also throw if
    // the view has another class; the quoted text names the field in that error.
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    // No cast is needed because mViewStatusBarBg is declared as a plain View.
    target.mViewStatusBarBg = Utils.findRequiredView(source, R.id.View_status_bar_bg, "field 'mViewStatusBarBg'");
    target.mIvMoreAwardRemindRedDot = Utils.findRequiredViewAsType(source, R.id.iv_more_award_remind_red_dot, "field 'mIvMoreAwardRemindRedDot'", ImageView.class);
    target.mIvMeMessageRemindRedDot = Utils.findRequiredViewAsType(source, R.id.iv_me_message_remind_red_dot, "field 'mIvMeMessageRemindRedDot'", ImageView.class);
    target.mIvAboutUsRemindRedDot = Utils.findRequiredViewAsType(source, R.id.iv_about_us_remind_red_dot, "field 'mIvAboutUsRemindRedDot'", ImageView.class);
    // Each of the eight rows gets its own debouncing listener that forwards to onClicks, which
    // tells the rows apart by id.
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onClicks'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_money, "method 'onClicks'");
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_wertmarke, "method 'onClicks'");
    wertmarkeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_works, "method 'onClicks'");
    worksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_invite, "method 'onClicks'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_reward, "method 'onClicks'");
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_message, "method 'onClicks'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClicks'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second call finds target null and fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These null fields are what MeFragment's null checks guard against.
    target.mIvHeadIcon = null;
    target.mTvNickname = null;
    target.mTvInviteCode = null;
    target.mViewStatusBarBg = null;
    target.mIvMoreAwardRemindRedDot = null;
    target.mIvMeMessageRemindRedDot = null;
    target.mIvAboutUsRemindRedDot = null;

    // Clearing the listeners keeps a click after unbind from reaching the fragment.
    topView.setOnClickListener(null);
    topView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    wertmarkeView.setOnClickListener(null);
    wertmarkeView = null;
    worksView.setOnClickListener(null);
    worksView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    rewardView.setOnClickListener(null);
    rewardView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
