/*
 * Binds the message screen's FrameLayout container, which holds the pull-to-refresh list, on
 * creation and clears it on unbind.
 */
package com.alvaza.wallet.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class PersonalMessageActivity_ViewBinding implements Unbinder {
  private PersonalMessageActivity target;

  public PersonalMessageActivity_ViewBinding(PersonalMessageActivity target, View source) {
    this.target = target;

    // Throws if the container id is missing from the layout, or if that view is not a FrameLayout.
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.personal_msg_layout_container, "field 'layoutContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PersonalMessageActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
  }
}
