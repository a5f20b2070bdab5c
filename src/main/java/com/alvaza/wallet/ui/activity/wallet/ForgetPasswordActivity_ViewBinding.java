/*
 * Binds the eight views of the forget-password screen to the activity's fields by id, and unbind
 * nulls them again. With no click bindings, the binding keeps no views of its own.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the repeat check tests.
   */
  private ForgetPasswordActivity target;

  /**
   * Each typed lookup throws if the id is missing or the view has a different type, naming the
   * field in the message.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // The fields are assigned in layout order; none gets a listener, because the activity declares
    // no click methods.
    target.mTvIssueOne = Utils.findRequiredViewAsType(source, R.id.tv_issue_one, "field 'mTvIssueOne'", TextView.class);
    target.mEditOneInput = Utils.findRequiredViewAsType(source, R.id.edit_one_input, "field 'mEditOneInput'", EditText.class);
    target.mTvIssueTwo = Utils.findRequiredViewAsType(source, R.id.tv_issue_two, "field 'mTvIssueTwo'", TextView.class);
    target.mEditTwoInput = Utils.findRequiredViewAsType(source, R.id.edit_two_input, "field 'mEditTwoInput'", EditText.class);
    target.mTvIssueThree = Utils.findRequiredViewAsType(source, R.id.tv_issue_three, "field 'mTvIssueThree'", TextView.class);
    target.mEditThreeInput = Utils.findRequiredViewAsType(source, R.id.edit_three_input, "field 'mEditThreeInput'", EditText.class);
    target.mEditNewAccountNumber = Utils.findRequiredViewAsType(source, R.id.edit_new_account_number, "field 'mEditNewAccountNumber'", EditText.class);
    target.mEditAffirmNewAccountNumber = Utils.findRequiredViewAsType(source, R.id.edit_affirm_new_account_number, "field 'mEditAffirmNewAccountNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all eight fields releases the activity's references to the views; with no listeners
    // there is nothing else to undo.
    target.mTvIssueOne = null;
    target.mEditOneInput = null;
    target.mTvIssueTwo = null;
    target.mEditTwoInput = null;
    target.mTvIssueThree = null;
    target.mEditThreeInput = null;
    target.mEditNewAccountNumber = null;
    target.mEditAffirmNewAccountNumber = null;
  }
}
