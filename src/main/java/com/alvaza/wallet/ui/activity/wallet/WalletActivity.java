/*
 * Shows the wallet list and three actions. onInitData fills a list with five default WalletBean
 * objects and gives it to a WalletAdapter on a vertical RecyclerView. Taps on create, change
 * password and mnemonic each open another screen. The no-wallet and has-wallet layouts are bound
 * but never shown or hidden here.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.WalletAdapter;
import com.alvaza.wallet.model.bean.WalletBean;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseTopBarActivity {
    @BindView(R.id.rl_no_wallet)
    RelativeLayout mRlNoWallet;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_have_wallet)
    RelativeLayout mRlHaveWallet;

    /**
     * Created in onInitData and passed to the adapter, which receives this same list object.
     */
    private List<WalletBean> wallets;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        wallets = new ArrayList<>();
        // Adds five WalletBean objects built with the no-argument constructor, so the list shows
        // five rows.
        for (int i = 0; i < 5; i++) {
            wallets.add(new WalletBean());
        }

        // The layout manager is set before the adapter; LinearLayoutManager defaults to a vertical
        // list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new WalletAdapter(this, wallets));
    }

    @Override
    protected String getTopBarTitle() {
        return "糖果钱包";
    }

    /**
     * Each id opens its own screen; the three buttons have no fields, so only their clicks are
     * bound.
     */
    @OnClick({R.id.tv_create, R.id.tv_alter_password, R.id.tv_mnemonic})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_create:
                CreateWalletActivity.start(this);
                break;
            case R.id.tv_alter_password:
                AlterPasswordActivity.start(this);
                break;
            case R.id.tv_mnemonic:
                BackupMnemonicActivity.start(this);
                break;
        }
    }
}
