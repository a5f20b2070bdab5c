/*
 * Shows the user's works in two tabs, listed and under review, each page a WorksListFragment
 * chosen by a boolean. A FragmentPagerAdapter supplies the pages, TabLayout takes its tabs and
 * titles from that adapter, and a NavigationStrip follows page changes as an OnPageChangeListener.
 */
package com.alvaza.wallet.ui.activity.works;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alvaza.common.view.widget.NavigationStrip;
import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.fragment.works.WorksListFragment;

public class MyWorksActivity extends BaseTopBarActivity {


    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.strip_tab)
    NavigationStrip mStripTab;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyWorksActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPinkTheme();
        // This array drives the page count, tab titles, offscreen limit and strip count, so one
        // more title adds one more page everywhere.
        final String[] titles = new String[]{"已上架","审核中"};
        // getItem returns a WorksListFragment for each page: true for position 0, false for
        // position 1, and true for any other position. getCount returns the title count, and
        // getPageTitle returns the title at that position.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return  WorksListFragment.newInstance(true);
                    case 1:
                        return WorksListFragment.newInstance(false);
                    default:
                        return WorksListFragment.newInstance(true);
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Must follow setAdapter, since TabLayout builds its tabs from the adapter's count and
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit equal to the page count keeps both fragments alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(titles.length);
        // The strip's count must equal the adapter's count so its position tracks the tabs.
        mStripTab.setTabCount(titles.length);
        mViewPager.addOnPageChangeListener(mStripTab);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_works;
    }

    @Override
    protected String getTopBarTitle() {
        return "我的作品";
    }
}
