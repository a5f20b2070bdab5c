/*
 * Shows the forget-password form: three issue labels, each with an input, plus two new-value
 * inputs. The views are bound to fields, but nothing here reads them or handles clicks.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseTopBarActivity {
    @BindView(R.id.tv_issue_one)
    TextView mTvIssueOne;
    @BindView(R.id.edit_one_input)
    EditText mEditOneInput;
    @BindView(R.id.tv_issue_two)
    TextView mTvIssueTwo;
    @BindView(R.id.edit_two_input)
    EditText mEditTwoInput;
    @BindView(R.id.tv_issue_three)
    TextView mTvIssueThree;
    @BindView(R.id.edit_three_input)
    EditText mEditThreeInput;
    @BindView(R.id.edit_new_account_number)
    EditText mEditNewAccountNumber;
    @BindView(R.id.edit_affirm_new_account_number)
    EditText mEditAffirmNewAccountNumber;

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    /**
     * Adds nothing to the base setup; the bound inputs are left empty.
     */
    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

    }

    @Override
    protected String getTopBarTitle() {
        return "忘记密码";
    }

}
