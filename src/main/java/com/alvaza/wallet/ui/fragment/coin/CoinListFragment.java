/*
 * Coin list screen on BaseListFragment with its own layout, a search field and a checkbox. It
 * loads eagerly in onViewCreated(), and each load refills a reused list with ten new CoinListBean
 * entries reported as page 1 of 1. Tapping a row opens CoinDetailActivity with 1; checking the box
 * shows HideSmallCoinHintPopup.
 */
package com.alvaza.wallet.ui.fragment.coin;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.CoinListAdapter;
import com.alvaza.wallet.model.bean.CoinListBean;
import com.alvaza.wallet.ui.activity.coin.CoinDetailActivity;
import com.alvaza.wallet.ui.fragment.base.BaseListFragment;
import com.alvaza.wallet.ui.popup.HideSmallCoinHintPopup;

import java.util.ArrayList;

public class CoinListFragment extends BaseListFragment<CoinListBean> {


    /**
     * The same object createAdapter() returns, kept with its own type so the item listener can be
     * set.
     */
    private CoinListAdapter coinAdapter;
    @BindView(R.id.edit_search_coin)
    EditText mEditSearchCoin;
    private HideSmallCoinHintPopup hintPopup;
    /**
     * Reused across loads: loadPage() clears and refills it before passing it to onDataLoaded().
     */
    private ArrayList<CoinListBean> coinList;

    public static CoinListFragment newInstance() {
        return new CoinListFragment();
    }

    @Override
    protected int getLayoutResId() {
        // Replaces the base list layout, so it must still hold the ids BaseListFragment looks up,
        // plus edit_search_coin, check_box, iv_clean_content and iv_help for the bindings.
        return R.layout.fragment_coin_list;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // Must run first: it calls createAdapter(), which sets coinAdapter used below.
        super.initViews(rootView, savedInstanceState);
        hintPopup = new HideSmallCoinHintPopup(getHostActivity());
        coinList = new ArrayList<>();
        coinAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CoinListBean>() {
            @Override
            public void onItemClick(View view, int position, CoinListBean item) {
                CoinDetailActivity.start(getContext(), 1);
            }
        });
    }


    @Override
    protected BaseRecyclerAdapter<CoinListBean> createAdapter() {
        coinAdapter = new CoinListAdapter(getHostActivity());
        return coinAdapter;
    }

    @Override
    protected void loadPage(int page) {
        //Test Code.
        coinList.clear();
        for (int i = 0; i < 10; i++) {
            CoinListBean bean = new CoinListBean();
            coinList.add(bean);
        }
        // Page 1 of 1 means a later bottom scroll computes nextPage 2, which exceeds 1, so it only
        // shows no more.
        onDataLoaded(coinList, 1, 1);
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @OnClick({R.id.iv_clean_content, R.id.iv_help})
    void onClicks(View view) {
        // Only iv_clean_content has a case; a tap on iv_help reaches here and does nothing.
        switch (view.getId()) {
            case R.id.iv_clean_content:
                mEditSearchCoin.setText("");
                break;
        }
    }

    @OnCheckedChanged(R.id.check_box)
    public void CheckChange(boolean checked) {
        // Unchecking does nothing; the popup shows only when the box becomes checked.
        if (checked) {
            hintPopup.showPopup();
        }
    }
}
