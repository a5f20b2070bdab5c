/*
 * Binds SelectorServiceDialog's mLvApiList to the ListView with id lv_api_list and nulls that
 * field in unbind. The lookup throws if the view is missing or of another type, and a second
 * unbind throws.
 */
package com.alvaza.wallet.ui.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class SelectorServiceDialog_ViewBinding implements Unbinder {
  private SelectorServiceDialog target;

  public SelectorServiceDialog_ViewBinding(SelectorServiceDialog target, View source) {
    this.target = target;

    target.mLvApiList = Utils.findRequiredViewAsType(source, R.id.lv_api_list, "field 'mLvApiList'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectorServiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvApiList = null;
  }
}
