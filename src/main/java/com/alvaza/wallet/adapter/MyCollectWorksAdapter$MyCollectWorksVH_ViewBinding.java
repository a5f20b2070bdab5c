/*
 * Binds the eight view fields of a MyCollectWorksAdapter row holder to views of the given source
 * and clears them in unbind; these include the SwipeMenuLayout container, the delete button and
 * the clickable row area. ButterKnife.bind in MyCollectWorksVH reaches this class, the constructor
 * must run first, and unbind may run only once.
 */
package com.alvaza.wallet.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.swipemenulib.SwipeMenuLayout;
import com.alvaza.wallet.R;

public class MyCollectWorksAdapter$MyCollectWorksVH_ViewBinding implements Unbinder {
  private MyCollectWorksAdapter.MyCollectWorksVH target;

  public MyCollectWorksAdapter$MyCollectWorksVH_ViewBinding(MyCollectWorksAdapter.MyCollectWorksVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view is not of the expected class,
    // and it names the field in the message.
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.item_my_collect_works_container, "field 'layoutContainer'", SwipeMenuLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvWorksName = Utils.findRequiredViewAsType(source, R.id.tv_works_name, "field 'tvWorksName'", TextView.class);
    target.tvWorksTime = Utils.findRequiredViewAsType(source, R.id.tv_works_time, "field 'tvWorksTime'", TextView.class);
    target.tvScoreNumber = Utils.findRequiredViewAsType(source, R.id.tv_score_number, "field 'tvScoreNumber'", TextView.class);
    target.tvLookNumber = Utils.findRequiredViewAsType(source, R.id.tv_look_number, "field 'tvLookNumber'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectWorksAdapter.MyCollectWorksVH target = this.target;
    // The target is read and nulled before the fields are cleared, so a second unbind finds null
    // and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
    target.ivCover = null;
    target.tvWorksName = null;
    target.tvWorksTime = null;
    target.tvScoreNumber = null;
    target.tvLookNumber = null;
    target.btnDelete = null;
    target.rlItem = null;
  }
}
