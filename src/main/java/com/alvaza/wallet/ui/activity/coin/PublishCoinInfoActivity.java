/*
 * Runs a two-step coin publishing flow in a pager, with the info fragment at index 0 and the
 * number fragment at index 1; setCurrentPage is the public way to switch between them. Going back
 * is routed through the top bar. onBackClick steps from page 1 to page 0, and on page 0 asks for
 * confirmation before finishing, while onKeyDown swallows the hardware back key. Activity results
 * are forwarded to the info fragment.
 */
package com.alvaza.wallet.ui.activity.coin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import butterknife.BindView;

import com.alvaza.common.view.widget.NoScrollViewPager;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.base.FragmentAdapter;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.fragment.coin.PublishCoinInfoFragment;
import com.alvaza.wallet.ui.fragment.coin.PublishCoinNumberFragment;
import com.alvaza.wallet.ui.popup.HintPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写发币信息页面
 */
public class PublishCoinInfoActivity extends BaseTopBarActivity {

    @BindView(R.id.view_pager) NoScrollViewPager mViewPager;

    /**
     * List order sets the page index, 0 for info and 1 for number, and onBackClick depends on that
     * order.
     */
    private List<Fragment> fragments;
    private PublishCoinInfoFragment infoFragment;
    private PublishCoinNumberFragment secondFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, PublishCoinInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        setLightStatusBar(false);
        setLightTheme();

        topBar.setLeftTvText("放弃");

        fragments = new ArrayList<>();
        // Kept in a field so onActivityResult can forward results to it.
        infoFragment = PublishCoinInfoFragment.newInstance();
        secondFragment = PublishCoinNumberFragment.newInstance();
        fragments.add(infoFragment);
        fragments.add(secondFragment);
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected void onBackClick() {
        // Page 1 only steps back to page 0; the discard prompt appears only from page 0.
        if (mViewPager.getCurrentItem() == 1) {
            setCurrentPage(0);
        } else {
            // A new popup is built on each back click, and finish runs only when the user
            // confirms.
            final HintPopup mHintPopup = new HintPopup(this);
            mHintPopup.setTitle("提示")
                .setHint("确认放弃发币吗？")
                .setGoText("确认")
                .setConfirmListener(new HintPopup.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                });
            mHintPopup.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result whatever the requestCode, and relies on onInitData having assigned
        // infoFragment already.
        infoFragment.onActivityResult(requestCode, resultCode, data);
    }

    public void setCurrentPage(int position) {
        mViewPager.setCurrentItem(position);
    }

    // 屏蔽返回键，只能通过顶栏放弃
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_coin_info;
    }

    @Override
    protected String getTopBarTitle() {
        return "发币信息";
    }
}
