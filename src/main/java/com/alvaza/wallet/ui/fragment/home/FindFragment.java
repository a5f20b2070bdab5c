/*
 * Drives the rock-collecting screen. When rockManLayout reports it is ready, loadRocks asks
 * RockManPresenter for rocks, and the presenter answers through updateRocks, showResult,
 * refreshUserInfo or loadError. Caught rocks go from rockManLayout into rockCarLayout and back to
 * the presenter through gainRocks, while onFinished from rockCarLayout decides whether catching is
 * allowed. The flags noRocks, requesting, cooldown and canCatch, together with one Handler, decide
 * when another query may start: a failed query is retried after 2 seconds, and an empty result is
 * queried again from onFinished or, at most every 30 seconds, from onResume. Row heights are
 * recomputed whenever the screen height changes, and coin updates arrive over EventBus.
 */
package com.alvaza.wallet.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvaza.common.mvp.BasePresenter;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.contract.find.Rock;
import com.alvaza.wallet.contract.find.RockManContract;
import com.alvaza.wallet.contract.find.RockManPresenter;
import com.alvaza.wallet.event.CoinUpdateEvent;
import com.alvaza.wallet.model.bean.CoinBean;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.ExplainActivity;
import com.alvaza.wallet.ui.activity.find.MissionActivity;
import com.alvaza.wallet.ui.fragment.base.MvpFragment;
import com.alvaza.wallet.util.ScreenUtils;
import com.alvaza.wallet.view.rockman.RockCarLayout;
import com.alvaza.wallet.view.rockman.RockManLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends MvpFragment implements RockManContract.View,
        RockCarLayout.RockCarListener, RockManLayout.OperationListener {


    @BindView(R.id.fragment_find_iv_square)
    ImageView ivSquare;
    @BindView(R.id.fragment_find_iv_bottom)
    ImageView ivBottom;

    @BindView(R.id.fragment_find_rockmanlayout)
    RockManLayout rockManLayout;

    @BindView(R.id.fragment_find_iv_trail)
    ImageView ivTrail;

    @BindView(R.id.fragment_find_rockcarlayout)
    RockCarLayout rockCarLayout;

    @BindView(R.id.fragment_find_layout_bottom)
    RelativeLayout layoutBottom;

    /**
     * Set when the last result was empty or every rock was caught; onResume and onFinished reload
     * only while it is set.
     */
    private boolean noRocks = false;
    /**
     * Lets the first successful updateRocks lift the initial cooldown exactly once.
     */
    private boolean firstLoad = true;

    /**
     * Bound to the looper of the thread that constructs the fragment, so the delayed retry and the
     * cooldown reset run there; onDestroy removes every pending post.
     */
    private Handler handler = new Handler();
    /**
     * True from loadRocks until updateRocks or loadError answers; while set, further loadRocks
     * calls return at once.
     */
    private boolean requesting;
    /**
     * Starts true so onResume cannot reload before the first answer arrives, and is true again for
     * 30 seconds after each reload from onResume.
     */
    private boolean cooldown = true;
    /**
     * Last value passed to onFinished; onResume needs it true before it reloads an empty screen.
     */
    private boolean canCatch = false;

    /**
     * Screen height last passed to resizeLayouts; the starting 0 makes the first layout pass
     * resize.
     */
    int lastHeight = 0;

    /**
     * Counts consecutive failed queries; every successful updateRocks resets it.
     */
    int retryCount = 0;

    /**
     * The base class keeps this presenter, and every cast of getPresenter to RockManPresenter here
     * depends on it coming from buildPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public void initData() {
        super.initData();
        setListeners();
        // The check stops a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Takes 50 dp off the height and shares the rest among the three rows. For example, with
     * screenHeight 1920 and 50 dp equal to 150 px, enabledHeight is 1770 and the rows get 1093,
     * 372 and 303 px; integer division can leave a pixel or two unused.
     */
    private void resizeLayouts(int screenHeight) {
        int enabledHeight = screenHeight - ScreenUtils.dp2px(50);
        // split the remaining height 1100 : 375 : 305 out of 1780
        rockManLayout.getLayoutParams().height = enabledHeight * 1100 / 1780;
        // Changing the params height alone does not re-measure the view, so each row needs its own
        // requestLayout.
        rockManLayout.requestLayout();
        rockCarLayout.getLayoutParams().height = enabledHeight * 375 / 1780;
        rockCarLayout.requestLayout();
        layoutBottom.getLayoutParams().height = enabledHeight * 305 / 1780;
        layoutBottom.requestLayout();
    }

    public RockManPresenter buildPresenter() {
        return new RockManPresenter(this);
    }

    private void setListeners() {
        // getView is null before the view exists; in that case no resize listener is added, but
        // the two layout listeners are still set.
        if (getView() != null) {
            // Fires on every layout pass of the root view, but resizes only when the screen height
            // differs from lastHeight, so the re-layouts that resizeLayouts itself triggers do not
            // loop.
            getView().addOnLayoutChangeListener((v1, left1, top1, right1, bottom1, leftWas,
                                                 topWas, rightWas, botomWas) -> {
                if (lastHeight != AppUtils.getScreenHeight()) {
                    lastHeight = (int) AppUtils.getScreenHeight();
                    resizeLayouts(lastHeight);
                }
            });
        }
        rockManLayout.setOperationListener(this);
        rockCarLayout.setRockCarListener(this);
    }

    @Override
    public void updateRocks(List<Rock> rocks) {
        hideLoading();
        retryCount = 0;
        // Only the first answer ends the initial cooldown; after that, the 30 second timer in
        // onResume controls it.
        if (firstLoad) {
            cooldown = false;
            firstLoad = false;
        }
        // The views are null after unbind, so a late answer only releases the request.
        if (rockManLayout == null) {
            requesting = false;
            return;
        }
        if (rocks == null || rocks.size() == 0) {
            noRocks = true;
            rockManLayout.startWalk();//开始行走
            requesting = false;
            return;
        }
        noRocks = false;
        rockManLayout.setRocks(rocks);
        // The car moves at most 8 steps: 12 rocks give 8, and 5 rocks give 5.
        rockCarLayout.setRockCarMoveCount(rocks.size() < 8 ? rocks.size() : 8);
        requesting = false;
    }

    @Override
    public void showResult(List<CoinBean> coinList) {
        if (rockManLayout == null) {
            return;
        }
        if (coinList == null) {
            return;
        }
        rockManLayout.setCurrency(coinList);
    }

    @Override
    public void refreshUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean != null && rockManLayout != null) {
            rockManLayout.setMinners(String.valueOf(userInfoBean.getMinerCount()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCoin(CoinUpdateEvent coinUpdateEvent) {
        if (rockManLayout == null) {
            return;
        }
        rockManLayout.setCoinAmounts(UserInfoManager.getCoins());
    }

    @Override
    public void loadError() {
        // Cleared before the delayed call, or loadRocks would return without querying.
        requesting = false;
        hideLoading();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (retryCount == 2) {
                    ToastUtils.showShort("网络状况不佳");
                    retryCount = 0;
                } else {
                    retryCount++;
                    loadRocks();
                }
            }
        }, 2000);
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(FindFragment.this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the callbacks check rockManLayout
        // first.
        unbinder.unbind();
    }

    @Override
    public void onLayoutReady() {
        rockManLayout.setActContext(getHostActivity());
        loadRocks();
    }

    @Override
    public void onRocksCaught(List<Rock> rocks) {
        if (rockCarLayout != null) {
            rockCarLayout.addRocks(rocks);
        }
        ((RockManPresenter) getPresenter()).gainRocks(rocks);
    }

    @Override
    public void onAllCaught() {
        noRocks = true;
    }

    private void loadRocks() {
        // Only one query runs at a time; updateRocks or loadError clears the flag.
        if (requesting) return;
        showLoading();
        requesting = true;
        ((RockManPresenter) getPresenter()).queryMineRocks();
    }

    @OnClick({R.id.fragment_find_iv_mission, R.id.fragment_find_tv_invite, R.id.fragment_find_iv_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_find_iv_mission:
                if (getHostActivity() != null) {
                    getHostActivity().startActivity(new Intent(getHostActivity(), MissionActivity.class));
                }
                break;
            case R.id.fragment_find_tv_invite:
                // This entry only shows a short toast.
                ToastUtils.showShort("\u9080\u8bf7");
                break;
            case R.id.fragment_find_iv_desc:
                if (getHostActivity() != null) {
                    ExplainActivity.startWithType(getHostActivity(), 3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinished(boolean canCatch) {
        this.canCatch = canCatch;
        rockManLayout.setCanCatch(canCatch);
        if (!canCatch) {
            return;
        }
        if (noRocks) {
            loadRocks();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rockManLayout != null) {
            rockManLayout.onPause();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isReady keeps onResume, which onVisibilityChanged also calls, from resuming the figure
        // before its layout is ready.
        if (rockManLayout != null && rockManLayout.isReady()) {
            rockManLayout.onResume();
            ((RockManPresenter) getPresenter()).getUserInfo();
        }
        if (noRocks) {
            // reload at most once every 30 seconds
            if (!cooldown && canCatch) {
                cooldown = true;
                loadRocks();
                // The reset runs on handler, and onDestroy removes it along with every other
                // pending post.
                handler.postDelayed(() -> cooldown = false, 30 * 1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending retries and cooldown resets so that none of them runs on a destroyed
        // fragment.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_find;
    }
}
