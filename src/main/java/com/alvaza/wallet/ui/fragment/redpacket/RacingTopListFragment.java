/*
 * Shows a list of RacingTopBean rows through BaseListFragment, with the RacingTopAdapter made in
 * createAdapter and then reused by initViews to attach a row click handler. Loading builds the
 * data locally from ten default beans per call and hands it to onDataLoaded; tapping any row opens
 * CoinDetailActivity.
 */
package com.alvaza.wallet.ui.fragment.redpacket;

import android.os.Bundle;
import android.view.View;

import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.wallet.adapter.RacingTopAdapter;
import com.alvaza.wallet.model.bean.RacingTopBean;
import com.alvaza.wallet.ui.activity.coin.CoinDetailActivity;
import com.alvaza.wallet.ui.fragment.base.BaseListFragment;

import java.util.ArrayList;

public class RacingTopListFragment extends BaseListFragment<RacingTopBean> {
    private RacingTopAdapter racingTopAdapter;
    /**
     * Created in initViews and only ever appended to by loadPage, so every loadPage call adds ten
     * more beans to the same list.
     */
    private ArrayList<RacingTopBean> items;

    public static RacingTopListFragment newInstance() {
        RacingTopListFragment fragment = new RacingTopListFragment();
        return fragment;
    }


    @Override
    public void initViews(View root, Bundle savedInstanceState) {
        super.initViews(root, savedInstanceState);
        items = new ArrayList<>();
        // racingTopAdapter is assigned only in createAdapter, which must have run before this line.
        racingTopAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RacingTopBean>() {
            // The position and item are ignored; every row starts the detail screen with the same
            // argument 1.
            @Override
            public void onItemClick(View v, int position, RacingTopBean item) {
                //行情详情
                CoinDetailActivity.start(getContext(),1);
            }
        });
    }


    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected BaseRecyclerAdapter<RacingTopBean> createAdapter() {
        racingTopAdapter = new RacingTopAdapter(getHostActivity());
        return racingTopAdapter;
    }

    @Override
    protected void loadPage(int page) {
        for (int i = 0; i < 10; i++) {
            items.add(new RacingTopBean());
        }

        // The whole accumulated list goes over on each call, so after two calls it holds twenty
        // beans, always with 1 and 1 as the remaining arguments.
        onDataLoaded(items, 1, 1);
    }
}
