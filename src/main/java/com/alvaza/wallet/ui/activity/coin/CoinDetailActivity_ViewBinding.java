/*
 * Binds CoinDetailActivity's annotated fields to views in its inflated layout and routes clicks on
 * the two bottom buttons and the like group to onClicks. Each clickable view is both cast into the
 * activity's field and kept in a private field here. That lets unbind remove its listener after
 * the activity's fields are nulled. The binding holds target until unbind, which may run only
 * once.
 */
package com.alvaza.wallet.ui.activity.coin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;
import com.alvaza.wallet.view.CoinPublishDetail;

import de.hdodenhof.circleimageview.CircleImageView;

public class CoinDetailActivity_ViewBinding implements Unbinder {
  private CoinDetailActivity target;

  private View viewLikeGroup;

  private View viewBottomBtnLeft;

  private View viewBottomBtnRight;

  public CoinDetailActivity_ViewBinding(final CoinDetailActivity target, View source) {
    this.target = target;

    View view;
    // This view serves both a field and the click method, so it is looked up once and then cast;
    // the description names both for the error thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_bottom_btn_left, "field 'mTvBottomBtnLeft' and method 'onClicks'");
    // castView throws if the view is not a TextView, naming the field in the message.
    target.mTvBottomBtnLeft = Utils.castView(view, R.id.tv_bottom_btn_left, "field 'mTvBottomBtnLeft'", TextView.class);
    viewBottomBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_btn_right, "field 'mTvBottomBtnRight' and method 'onClicks'");
    target.mTvBottomBtnRight = Utils.castView(view, R.id.tv_bottom_btn_right, "field 'mTvBottomBtnRight'", TextView.class);
    viewBottomBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // Views that take no clicks are found and cast in one step; each call throws if the view is
    // missing or of the wrong type.
    target.mIvCoinIcon = Utils.findRequiredViewAsType(source, R.id.iv_coin_icon, "field 'mIvCoinIcon'", CircleImageView.class);
    target.mRlCoinBg = Utils.findRequiredViewAsType(source, R.id.rl_coin_bg, "field 'mRlCoinBg'", RelativeLayout.class);
    target.mTvPossessNumber = Utils.findRequiredViewAsType(source, R.id.tv_possess_number, "field 'mTvPossessNumber'", TextView.class);
    target.mTvEquivalentPDC = Utils.findRequiredViewAsType(source, R.id.tv_equivalent_PDC, "field 'mTvEquivalentPDC'", TextView.class);
    target.mIvLikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_like_icon, "field 'mIvLikeIcon'", ImageView.class);
    target.mTvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'mTvLikeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like_group, "field 'mLlLikeGroup' and method 'onClicks'");
    target.mLlLikeGroup = Utils.castView(view, R.id.ll_like_group, "field 'mLlLikeGroup'", LinearLayout.class);
    viewLikeGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // The view with this id must be a CoinPublishDetail or the call throws.
    target.mCoinPublishDetail = Utils.findRequiredViewAsType(source, R.id.Coin_Publish_Detail, "field 'mCoinPublishDetail'", CoinPublishDetail.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is set to
    // null.
    CoinDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching views of a layout that is no longer
    // bound.
    target.mTvBottomBtnLeft = null;
    target.mTvBottomBtnRight = null;
    target.mIvCoinIcon = null;
    target.mRlCoinBg = null;
    target.mTvPossessNumber = null;
    target.mTvEquivalentPDC = null;
    target.mIvLikeIcon = null;
    target.mTvLikeNumber = null;
    target.mLlLikeGroup = null;
    target.mCoinPublishDetail = null;

    // Removes the listeners, which capture target, before dropping the view references.
    viewBottomBtnLeft.setOnClickListener(null);
    viewBottomBtnLeft = null;
    viewBottomBtnRight.setOnClickListener(null);
    viewBottomBtnRight = null;
    viewLikeGroup.setOnClickListener(null);
    viewLikeGroup = null;
  }
}
