/*
 * Binds the create-wallet screen's views to the activity's fields by id and sends taps on the
 * three selectors and the create button to onClicks. The constructor wires everything at once;
 * unbind clears the fields and detaches the listeners, and it may run only once per binding.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class CreateWalletActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private CreateWalletActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewSelectOne;

  private View viewSelectTwo;

  private View viewSelectThree;

  private View viewCreate;

  /**
   * Each required lookup throws if its id is missing from source, and the quoted text names the
   * field or method in that error.
   */
  public CreateWalletActivity_ViewBinding(final CreateWalletActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found first and then cast, because the same view needs both the field
    // assignment and a listener.
    view = Utils.findRequiredView(source, R.id.tv_select_one, "field 'mTvSelectOne' and method 'onClicks'");
    target.mTvSelectOne = Utils.castView(view, R.id.tv_select_one, "field 'mTvSelectOne'", TextView.class);
    viewSelectOne = view;
    // ButterKnife's debouncing listener ignores further taps until its reset is posted on the main
    // thread, so a quick double tap reaches onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // Input fields take no clicks, so a typed lookup that assigns the field is enough.
    target.mEditOneInput = Utils.findRequiredViewAsType(source, R.id.edit_one_input, "field 'mEditOneInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_two, "field 'mTvSelectTwo' and method 'onClicks'");
    target.mTvSelectTwo = Utils.castView(view, R.id.tv_select_two, "field 'mTvSelectTwo'", TextView.class);
    viewSelectTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mEditTwoInput = Utils.findRequiredViewAsType(source, R.id.edit_two_input, "field 'mEditTwoInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_three, "field 'mTvSelectThree' and method 'onClicks'");
    target.mTvSelectThree = Utils.castView(view, R.id.tv_select_three, "field 'mTvSelectThree'", TextView.class);
    viewSelectThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mEditThreeInput = Utils.findRequiredViewAsType(source, R.id.edit_three_input, "field 'mEditThreeInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'mTvCreate' and method 'onClicks'");
    target.mTvCreate = Utils.castView(view, R.id.tv_create, "field 'mTvCreate'", TextView.class);
    viewCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CreateWalletActivity target = this.target;
    // A second call fails here, because target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after the view hierarchy is
    // released.
    target.mTvSelectOne = null;
    target.mEditOneInput = null;
    target.mTvSelectTwo = null;
    target.mEditTwoInput = null;
    target.mTvSelectThree = null;
    target.mEditThreeInput = null;
    target.mTvCreate = null;
    target.mScrollView = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    viewSelectOne.setOnClickListener(null);
    viewSelectOne = null;
    viewSelectTwo.setOnClickListener(null);
    viewSelectTwo = null;
    viewSelectThree.setOnClickListener(null);
    viewSelectThree = null;
    viewCreate.setOnClickListener(null);
    viewCreate = null;
  }
}
