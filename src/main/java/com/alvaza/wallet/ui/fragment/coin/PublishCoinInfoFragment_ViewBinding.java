/*
 * Connects PublishCoinInfoFragment to its views: the constructor looks up the coin icon, the
 * background layout, the name field, the hint text and the next button, failing if one is missing
 * or has the wrong type. Both the icon and the background route taps to onPhotoClick(), and the
 * next button to onClicks(). The three clickable views are kept so unbind() can remove their
 * listeners and clear the fragment's four view fields; a second unbind() throws
 * IllegalStateException.
 */
package com.alvaza.wallet.ui.fragment.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PublishCoinInfoFragment_ViewBinding implements Unbinder {
  private PublishCoinInfoFragment target;

  private View view2131296334;

  private View view2131296380;

  private View view2131296647;

  @UiThread
  public PublishCoinInfoFragment_ViewBinding(final PublishCoinInfoFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the cast field and the listener
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_coin_icon, "field 'mIvCoinIcon' and method 'onPhotoClick'");
    target.mIvCoinIcon = Utils.castView(view, R.id.iv_coin_icon, "field 'mIvCoinIcon'", CircleImageView.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coin_bg, "field 'mRlCoinBg' and method 'onPhotoClick'");
    target.mRlCoinBg = Utils.castView(view, R.id.rl_coin_bg, "field 'mRlCoinBg'", RelativeLayout.class);
    view2131296334 = view;
    // Same handler as the icon; onPhotoClick() gets the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClick(p0);
      }
    });
    target.mEditCoinName = Utils.findRequiredViewAsType(source, R.id.edit_coin_name, "field 'mEditCoinName'", EditText.class);
    target.mTvEditHint = Utils.findRequiredViewAsType(source, R.id.tv_edit_hint, "field 'mTvEditHint'", TextView.class);
    // Only a listener is attached here; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClicks'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCoinInfoFragment target = this.target;
    // target marks whether bindings are live; a repeat call fails here before any listener is
    // removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCoinIcon = null;
    target.mRlCoinBg = null;
    target.mEditCoinName = null;
    target.mTvEditHint = null;

    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
  }
}
