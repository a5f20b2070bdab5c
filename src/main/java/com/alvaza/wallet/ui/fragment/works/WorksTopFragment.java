/*
 * Shows two ranking tabs, score and hot, in a ViewPager linked to a TabLayout. Both child
 * fragments are created up front in initViews and returned by the pager adapter by position, with
 * the tab titles taken from the same array.
 */
package com.alvaza.wallet.ui.fragment.works;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.fragment.base.BaseFragment;

public class WorksTopFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * 评分榜单
     */
    private ScoreRankFragment scoreRankFragment;
    /**
     * 热门榜单
     */
    private HotRankFragment hotRankFragment;

    public static WorksTopFragment newInstance() {
        return new WorksTopFragment();
    }

    @Override
    public void initViews(View view, Bundle savedState) {
        // The array length sets both the page count and the offscreen limit, and its order must
        // match the positions used in getItem.
        final String[] titles = new String[]{"评分榜", "热门榜"};
        scoreRankFragment = ScoreRankFragment.newInstance();
        hotRankFragment = HotRankFragment.newInstance();

        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int i) {
                switch (i) {
                    case 0:
                        return scoreRankFragment;
                    case 1:
                        return hotRankFragment;
                    default:
                        // Any other position falls back to the score ranking.
                        return scoreRankFragment;
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        mTabLayout.setupWithViewPager(mViewPager);
        // A limit equal to the tab count keeps both pages alive when switching between tabs.
        mViewPager.setOffscreenPageLimit(titles.length);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_works_top;
    }
}
