/*
 * Attaches the mission_viewpager view to MissionActivity.missionVp and detaches it on unbind; a
 * second unbind throws IllegalStateException because target is already null.
 */
package com.alvaza.wallet.ui.activity.find;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class MissionActivity_ViewBinding implements Unbinder {
  private MissionActivity target;

  public MissionActivity_ViewBinding(MissionActivity target, View source) {
    this.target = target;

    target.missionVp = Utils.findRequiredViewAsType(source, R.id.mission_viewpager, "field 'missionVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.missionVp = null;
  }
}
