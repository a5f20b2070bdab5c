/*
 * Connects a UserInfoActivity to the views of its layout. The constructor looks up four text views
 * and a circular image view by id and stores them in the activity's fields. It also routes clicks
 * on the head icon, the logout text and the head icon row to the activity's onClicks, which tells
 * them apart by id. The three clickable views are kept in fields so unbind can later detach their
 * listeners. Unbind may run once; it clears the activity's five view fields and the three held
 * view references.
 */
package com.alvaza.wallet.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人信息
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View civHeadIconView;

  private View tvLogoutView;

  private View rlHeadIconView;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserNickname'", TextView.class);
    target.mTvUserAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_account_number, "field 'mTvUserAccountNumber'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'mTvUserIdentity'", TextView.class);
    // The head icon is both a bound field and a click source, so it is found once as a plain View
    // and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.civ_head_icon, "field 'mCivHeadIcon' and method 'onClicks'");
    target.mCivHeadIcon = Utils.castView(view, R.id.civ_head_icon, "field 'mCivHeadIcon'", CircleImageView.class);
    civHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClicks'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_icon, "method 'onClicks'");
    rlHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call fails here because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserNickname = null;
    target.mTvUserAccountNumber = null;
    target.mTvUserName = null;
    target.mTvUserIdentity = null;
    target.mCivHeadIcon = null;

    civHeadIconView.setOnClickListener(null);
    civHeadIconView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    rlHeadIconView.setOnClickListener(null);
    rlHeadIconView = null;
  }
}
