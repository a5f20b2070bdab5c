package com.alvaza.wallet.ui.fragment.works;

/**
 * 热门榜: the works ranked by views, the "2" listing of getWorksTopInfos that WorksTopFragment2
 * loads and shows.
 */
public class HotRankFragment extends WorksTopFragment2 {

    public static HotRankFragment newInstance() {
        return new HotRankFragment();
    }
}
