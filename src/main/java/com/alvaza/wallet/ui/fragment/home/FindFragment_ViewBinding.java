/*
 * Connects FindFragment to its layout. The constructor looks up six views by id, casts them into
 * the fragment's fields and routes clicks on three more views to onViewClicked. The click views
 * are kept so that unbind can remove their listeners; unbind also nulls the fragment's fields and
 * may run only once.
 */
package com.alvaza.wallet.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;
import com.alvaza.wallet.view.rockman.RockCarLayout;
import com.alvaza.wallet.view.rockman.RockManLayout;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a second unbind detects the null.
   */
  private FindFragment target;

  private View descView;

  private View missionView;

  private View inviteView;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.fragment_find_layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.ivTrail = Utils.findRequiredViewAsType(source, R.id.fragment_find_iv_trail, "field 'ivTrail'", ImageView.class);
    target.ivSquare = Utils.findRequiredViewAsType(source, R.id.fragment_find_iv_square, "field 'ivSquare'", ImageView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.fragment_find_iv_bottom, "field 'ivBottom'", ImageView.class);
    target.rockManLayout = Utils.findRequiredViewAsType(source, R.id.fragment_find_rockmanlayout, "field 'rockManLayout'", RockManLayout.class);
    target.rockCarLayout = Utils.findRequiredViewAsType(source, R.id.fragment_find_rockcarlayout, "field 'rockCarLayout'", RockCarLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_find_iv_desc, "method 'onViewClicked'");
    descView = view;
    // The debouncing listener drops repeat clicks that arrive too quickly after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_find_iv_mission, "method 'onViewClicked'");
    missionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_find_tv_invite, "method 'onViewClicked'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // Reading into a local first lets a second call fail with a clear message instead of a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on FindFragment sees null views, which its null checks expect.
    target.layoutBottom = null;
    target.ivTrail = null;
    target.ivSquare = null;
    target.ivBottom = null;
    target.rockManLayout = null;
    target.rockCarLayout = null;

    // Removing the listeners stops a late click from calling into the fragment after its views are
    // released.
    descView.setOnClickListener(null);
    descView = null;
    missionView.setOnClickListener(null);
    missionView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
