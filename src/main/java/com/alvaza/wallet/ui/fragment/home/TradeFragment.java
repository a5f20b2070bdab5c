/*
 * Builds the trade tab: a pager with the market and asset child fragments, kept in step with a
 * two-button radio group, a help icon that opens an explanation screen, and an order entry that is
 * hidden. Visibility changes from the host are passed to an optional listener. A sticky
 * GuidancePage event for page 10 of the trade guide highlights the help icon, and closing that
 * guide stores, records and uploads the state value "2". EventBus is registered in initViews and
 * unregistered in onDestroy, while a second Butter Knife binding is made in onCreateView and
 * released in onDestroyView.
 */
package com.alvaza.wallet.ui.fragment.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvaza.common.view.widget.guidance.GuidanceHost;
import com.alvaza.common.view.widget.guidance.layout.GuidanceLayoutStyle;
import com.alvaza.common.view.widget.guidance.tip.GuidanceTipStyle;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.base.FragmentAdapter;
import com.alvaza.wallet.event.GuidancePage;
import com.alvaza.wallet.model.user.UserDataSource;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.ui.activity.ExplainActivity;
import com.alvaza.wallet.ui.activity.trade.EntrustManagerActivity;
import com.alvaza.wallet.ui.fragment.base.BaseFragment;
import com.alvaza.wallet.ui.fragment.trade.TradeAssetFragment;
import com.alvaza.wallet.ui.fragment.trade.TradeMarketFragment;
import com.alvaza.wallet.util.PreferencesProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Trade tab with a pager holding TradeMarketFragment (行情) and TradeAssetFragment (资产), a help
 * icon and an order entry that is kept hidden.
 */
public class TradeFragment extends BaseFragment {


    /**
     * Fragment内部可以继承实现Fragment是否可见的方法
     */
    public interface VisibilityListener {
        /**
         * Called with each value passed to setUserVisibleHint, true or false, while a listener is
         * set.
         */
        void onVisibilityChanged(boolean shown);
    }

    @BindView(R.id.trade_layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.trade_rg_type)
    RadioGroup rgType;
    @BindView(R.id.trade_rb_left)
    RadioButton rbLeft;
    @BindView(R.id.trade_rb_right)
    RadioButton rbRight;
    @BindView(R.id.trade_iv_help)
    ImageView ivHelp;
    @BindView(R.id.trade_tv_order)
    TextView tvOrder;
    @BindView(R.id.trade_viewpager)
    ViewPager viewPager;
    /**
     * Set in onCreateView only when a view was returned, and released in onDestroyView.
     */
    Unbinder unbinder2;


    private VisibilityListener visibilityListener;

    private GuidanceHost guidancePopup;


    public static TradeFragment newInstance() {
        return new TradeFragment();
    }

    /**
     * Only one listener is held: a new one replaces the last, and null stops forwarding.
     */
    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(isVisibleToUser);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_trade;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // The check avoids a second registration if initViews runs again; a sticky GuidancePage
        // that was already posted is delivered on registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adjustTitleBarHeight(layoutTop);

        // The list order fixes the pages, with 0 as market and 1 as asset, which setupListeners
        // relies on.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new TradeMarketFragment());
        fragmentList.add(new TradeAssetFragment());
        // The child fragment manager ties the pages to this fragment's lifecycle.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);

        viewPager.setAdapter(adapter);

        setupListeners();

        ivHelp.setVisibility(View.VISIBLE);

        tvOrder.setVisibility(View.GONE);
    }

    /**
     * Binds a second Unbinder onto the view returned by BaseFragment. onDestroyView() must release it exactly
     * once, because unbinding twice throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Fragment布局文件生成View
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            //绑定View
            unbinder2 = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑View
        unbinder2.unbind();
    }

    /**
     * Help opens ExplainActivity with type 2; the order entry opens EntrustManagerActivity, though
     * initViews hides it.
     */
    @OnClick({R.id.trade_iv_help, R.id.trade_tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trade_iv_help:
                ExplainActivity.startWithType(getContext(),2);
                break;
            case R.id.trade_tv_order:
                EntrustManagerActivity.start(getContext());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showTradeGuidancePage(GuidancePage guidancePage){
        // All three conditions must hold: the trade guidance flag is on, the event is page 10 and
        // its type is "trade"; otherwise the event is ignored.
        if(UserInfoManager.isShowTradeGuidance()&&guidancePage.getPage() == 10&&guidancePage.getGuidancePageType().equals("trade")){
            guidancePopup = new GuidanceHost(getActivity()).addHighlight(ivHelp, R.layout.view_trade_guidance_page10, new GuidanceLayoutStyle(), new GuidanceTipStyle()).setIntercept(true).enableNext().setOnRemoveCallback(() -> {
                // Once the guide is removed, "2" is written to red_packet_guidance_state in the
                // C_User preferences, then stored through UserDataSource and uploaded.
                SharedPreferences.Editor preferences = PreferencesProvider.getPreferences("C_User").edit();
                preferences.putString("red_packet_guidance_state","2");
                preferences.apply();

                UserDataSource.getInstance().updateNoviceGuideRecord("2");

                RxRequestHelper.uploadingGuidanceState("2");

            });
            guidancePopup.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupListeners() {
        // 行情 / 资产 pick the page, and a swiped page checks its button
        rgType.setOnCheckedChangeListener((group, checkedId) -> viewPager.setCurrentItem(checkedId == R.id.trade_rb_left ? 0 : 1));
        // Checking a button fires the group listener, which asks for the page already shown, so
        // the two listeners settle instead of looping.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                (position == 0 ? rbLeft : rbRight).setChecked(true);
            }
        });
    }

}
