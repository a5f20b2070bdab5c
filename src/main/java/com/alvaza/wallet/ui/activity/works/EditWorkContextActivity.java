/*
 * Top-bar screen for editing content that supplies only its layout and a fixed title, with no
 * setup beyond the base class.
 */
package com.alvaza.wallet.ui.activity.works;

import android.os.Bundle;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;

public class EditWorkContextActivity extends BaseTopBarActivity {

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_work_context;
    }

    @Override
    protected String getTopBarTitle() {
        return "编辑内容";
    }
}
