/*
 * Builds the create-wallet form: three selector rows, each paired with an input, and a create
 * button that opens the backup screen. Tapping a selector refills one shared option list with two
 * fixed entries, hands it to a single SpinnerPopup, and shows that popup as a dropdown under the
 * tapped row. onClicks sets selectedIndex and the items, then calls showSelectorPopup, which reads
 * selectedIndex to choose the anchor view. The popup exists only after onInitData has run, and
 * every click path relies on that.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.view.widget.popup.SpinnerPopup;
import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建钱包
 */
public class CreateWalletActivity extends BaseTopBarActivity {
    @BindView(R.id.tv_select_one)
    TextView mTvSelectOne;
    @BindView(R.id.edit_one_input)
    EditText mEditOneInput;
    @BindView(R.id.tv_select_two)
    TextView mTvSelectTwo;
    @BindView(R.id.edit_two_input)
    EditText mEditTwoInput;
    @BindView(R.id.tv_select_three)
    TextView mTvSelectThree;
    @BindView(R.id.edit_three_input)
    EditText mEditThreeInput;
    @BindView(R.id.tv_create)
    TextView mTvCreate;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    /**
     * One popup instance is reused for all three selectors; only its items and anchor change
     * between taps.
     */
    private SpinnerPopup popupWindow;

    /**
     * Launches the screen with no extras, so this activity has nothing to read from its intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateWalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_wallet;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Created once here; onClicks and showSelectorPopup dereference it without a null check.
        popupWindow = new SpinnerPopup(this);
    }

    @Override
    protected String getTopBarTitle() {
        return "创建钱包";
    }

    /**
     * Shared by all three selectors: each tap clears it, adds two entries and passes it to
     * setItems again.
     */
    private List<String> options = new ArrayList<>();
    /**
     * Holds 1, 2 or 3 to choose the anchor in showSelectorPopup. It stays 0 until the first selector
     * tap, and 0 matches no anchor.
     */
    private int selectedIndex;

    @OnClick({R.id.tv_select_one, R.id.tv_select_two, R.id.tv_select_three, R.id.tv_create})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_select_one:
                // Set selectedIndex and the items before showSelectorPopup, since it reads both to
                // anchor and fill the popup.
                selectedIndex = 1;
                options.clear();
                options.add("大家好！");
                options.add("老司机开车啦");
                popupWindow.setItems(options);
                showSelectorPopup();
                break;
            case R.id.tv_select_two:
                // Clearing before or after setting selectedIndex makes no difference, because both
                // are done before showSelectorPopup reads them.
                options.clear();
                selectedIndex = 2;
                options.add("快上车");
                options.add("快下班了");
                popupWindow.setItems(options);
                showSelectorPopup();
                break;
            case R.id.tv_select_three:
                options.clear();
                selectedIndex = 3;
                options.add("下班回家做好吃的");
                options.add("啦啦啦啦···");
                popupWindow.setItems(options);
                showSelectorPopup();
                break;
            // Opens the backup screen without reading any of the three inputs or selections.
            case R.id.tv_create:
                BackupWalletActivity.start(this);
                break;
        }
    }

    /**
     * The switch picks the anchor from selectedIndex: 1 gives mTvSelectOne, 2 gives mTvSelectTwo
     * and 3 gives mTvSelectThree, while any other value sets the width but shows nothing.
     */
    private void showSelectorPopup() {
        // Every anchor gets the first row's width, so the popup lines up with rows two and three
        // only when they are as wide as row one.
        popupWindow.setWidth(mTvSelectOne.getWidth());
        switch (selectedIndex) {
            case 1:
                popupWindow.showAsDropDown(mTvSelectOne);
                break;
            case 2:
                popupWindow.showAsDropDown(mTvSelectTwo);
                break;
            case 3:
                popupWindow.showAsDropDown(mTvSelectThree);
                break;
        }

    }
}
