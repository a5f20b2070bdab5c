/*
 * Binds the seven view fields of a MyWorksAdapter row holder to views found in the source view and
 * nulls them again in unbind; these include the like-and-look counter group and the revocation
 * text. ButterKnife.bind in MyWorksVH reaches this class.
 */
package com.alvaza.wallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class MyWorksAdapter$MyWorksVH_ViewBinding implements Unbinder {
  private MyWorksAdapter.MyWorksVH target;

  public MyWorksAdapter$MyWorksVH_ViewBinding(MyWorksAdapter.MyWorksVH target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or has another view type, and it quotes the
    // field name.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvWorksName = Utils.findRequiredViewAsType(source, R.id.tv_works_name, "field 'tvWorksName'", TextView.class);
    target.tvWorksTime = Utils.findRequiredViewAsType(source, R.id.tv_works_time, "field 'tvWorksTime'", TextView.class);
    target.tvScoreNumber = Utils.findRequiredViewAsType(source, R.id.tv_score_number, "field 'tvScoreNumber'", TextView.class);
    target.tvLookNumber = Utils.findRequiredViewAsType(source, R.id.tv_look_number, "field 'tvLookNumber'", TextView.class);
    target.llLikeAndLook = Utils.findRequiredViewAsType(source, R.id.ll_like_and_look, "field 'llLikeAndLook'", LinearLayout.class);
    target.tvRevocation = Utils.findRequiredViewAsType(source, R.id.tv_revocation, "field 'tvRevocation'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWorksAdapter.MyWorksVH target = this.target;
    // A second unbind finds the target already null and throws, because the target is cleared
    // before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvWorksName = null;
    target.tvWorksTime = null;
    target.tvScoreNumber = null;
    target.tvLookNumber = null;
    target.llLikeAndLook = null;
    target.tvRevocation = null;
  }
}
