package com.alvaza.wallet.ui.fragment.works;

/**
 * 评分榜: the works ranked by score, the "1" listing of getWorksTopInfos that WorksTopFragment3
 * loads and shows.
 */
public class ScoreRankFragment extends WorksTopFragment3 {

    public static ScoreRankFragment newInstance() {
        return new ScoreRankFragment();
    }
}
