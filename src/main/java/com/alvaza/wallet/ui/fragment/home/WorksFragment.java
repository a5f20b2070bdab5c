/*
 * Hosts the works home screen: a two-page pager (a shared works list and a ranking page) driven by
 * a tab layout and a navigation strip, a status-bar spacer, a round head icon and a search button.
 * initViews sizes the spacer, loads the icon and builds the pager. The fragment stays on the
 * EventBus from initViews until onDestroy, so each UserIconUpdateEvent reloads the head icon. Taps
 * open the user's works center or the search screen.
 */
package com.alvaza.wallet.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.view.widget.NavigationStrip;
import com.alvaza.wallet.R;
import com.alvaza.wallet.event.UserIconUpdateEvent;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.user.UserWorksCenterActivity;
import com.alvaza.wallet.ui.activity.works.SearchWorksActivity;
import com.alvaza.wallet.ui.fragment.base.BaseFragment;
import com.alvaza.wallet.ui.fragment.works.WorksHomeFragment;
import com.alvaza.wallet.ui.fragment.works.WorksTopFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorksFragment extends BaseFragment {

  @BindView(R.id.View_status_bar_bg) View mViewStatusBarBg;
  @BindView(R.id.view_pager) ViewPager mViewPager;
  @BindView(R.id.civ_head_icon) CircleImageView mCivHeadIcon;
  @BindView(R.id.tab_layout) TabLayout mTabLayout;
  @BindView(R.id.strip_tab) NavigationStrip mStripTab;
  @BindView(R.id.rl_top_label) RelativeLayout mRlTopLabel;

  /**
   * Created in initViews and returned for page 0, so the pager shows this instance instead of a
   * fresh one.
   */
  private WorksHomeFragment worksListFragment;

  public static WorksFragment newInstance() {
    return new WorksFragment();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_works;
  }

  @Override
  public void initViews(android.view.View view, Bundle savedInstanceState) {
    // Guarded because initViews can run again for a new view while the fragment is still
    // registered, and EventBus rejects a second registration.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    // The cast requires the spacer's parent to be a LinearLayout. Its height becomes the status
    // bar height, so the content below starts beneath the bar.
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewStatusBarBg.getLayoutParams();
    lp.height = AppUtils.getStatusBarHeight();
    mViewStatusBarBg.requestLayout();
    // An empty URL makes loadHeadIcon fall back to the icon stored in UserInfoManager.
    loadHeadIcon("");

    final String[] titles = new String[] { "作品", "排行" };
    worksListFragment = WorksHomeFragment.newInstance();
    mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

      @Override public int getCount() {
        return titles.length;
      }

      @Override public Fragment getItem(int position) {
        switch (position) {
          case 0:
            return worksListFragment;
          case 1:
            return WorksTopFragment.newInstance();
          default:
            // getCount returns 2, so the adapter never reaches this branch.
            return WorksTopFragment.newInstance();
        }
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return titles[position];
      }
    });

    mTabLayout.setupWithViewPager(mViewPager);
    // A limit of 2 covers the only other page, so both pages stay alive while swiping.
    mViewPager.setOffscreenPageLimit(titles.length);
    mStripTab.setTabCount(titles.length);
    // the strip follows the pager's scrolling
    mViewPager.addOnPageChangeListener(mStripTab);
  }

  /**
   * MAIN delivers the event on the UI thread, which loading into the image view needs.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserIconUpdated(UserIconUpdateEvent event) {
    loadHeadIcon(event.getUserIcon());
  }

  private void loadHeadIcon(String iconUrl) {
    // Example: an event carrying an empty string loads UserInfoManager.getUserIcon() instead. The
    // placeholder shows until the image arrives.
    Glide.with(this).load(TextUtils.isEmpty(iconUrl) ? UserInfoManager.getUserIcon() : iconUrl)
        .placeholder(R.drawable.default_head_icon)
        .into(mCivHeadIcon);
  }

  @OnClick(R.id.civ_head_icon)
  public void clicks() {
    ActivityOptionsCompat options =
        ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mCivHeadIcon, "avater");
    Intent intent = new Intent(getActivity(), UserWorksCenterActivity.class);
    ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @OnClick(R.id.iv_search) public void onViewClicked() {
    SearchWorksActivity.start(getContext());
  }
}
