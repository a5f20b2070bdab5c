/*
 * Binds InviteActivity's view fields and routes clicks on the share and copy views to onClicks
 * through DebouncingOnClickListener. It keeps references to those two views so unbind can remove
 * their listeners.
 */
package com.alvaza.wallet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View viewShare;

  private View viewCopy;

  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    View view;
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.invite_iv_title, "field 'ivTitle'", ImageView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    // The description names both the field and the method because tv_share feeds mTvShare and also
    // gets a click listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onClicks'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // tv_copy has no field in the activity, only the click handler, so it is referenced only
    // through viewCopy.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClicks'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of clearing twice.
    this.target = null;

    target.ivTitle = null;
    target.mTvInviteCode = null;
    target.mIvQrCode = null;
    target.mTvShare = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
