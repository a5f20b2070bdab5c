/*
 * Owned-coin list on BaseListFragment, loaded eagerly when the view is created. Each load adds ten
 * new MyCoinBean entries to coinList, starting a fresh list when page 1 is asked for, and reports
 * the whole list as page 1 of 1. Tapping a row opens CoinDetailActivity with 2.
 */
package com.alvaza.wallet.ui.fragment.coin;

import android.os.Bundle;
import android.view.View;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.MyCoinAdapter;
import com.alvaza.wallet.model.bean.MyCoinBean;
import com.alvaza.wallet.ui.activity.coin.CoinDetailActivity;
import com.alvaza.wallet.ui.fragment.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCoinListFragment extends BaseListFragment<MyCoinBean> {
    private List<MyCoinBean> coinList;
    private MyCoinAdapter myCoinAdapter;

    public static MyCoinListFragment newInstance() {
        return new MyCoinListFragment();
    }

    @Override
    protected BaseRecyclerAdapter<MyCoinBean> createAdapter() {
        myCoinAdapter = new MyCoinAdapter(getHostActivity());
        return myCoinAdapter;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // Must run first: it calls createAdapter(), which sets myCoinAdapter before the listener is
        // attached.
        super.initViews(rootView, savedInstanceState);
        coinList = new ArrayList<>();
        myCoinAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyCoinBean>() {
            @Override
            public void onItemClick(View view, int position, MyCoinBean item) {
                CoinDetailActivity.start(getContext(), 2);
            }
        });

    }

    @Override
    protected void loadPage(int page) {
        //Test Code.
        if (page == 1) {
            // A first load or refresh asks for page 1, so the list starts over there; other pages
            // append to it.
            coinList = new ArrayList<>();
        }
        for (int i = 0; i < 10; i++) {
            MyCoinBean bean = new MyCoinBean();
            coinList.add(bean);
        }
        // Reported as page 1 of 1 whatever page was asked for, so the next bottom scroll computes
        // page 2 and only shows no more.
        onDataLoaded(coinList, 1, 1);
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain the ids BaseListFragment looks up in initViews().
        return R.layout.fragment_my_coin_list;
    }
}
