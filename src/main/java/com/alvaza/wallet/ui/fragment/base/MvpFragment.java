/*
 * Base for presenter-driven screens: it wraps the subclass layout in a shared root with a loading
 * overlay, binds views with ButterKnife, and implements BaseView's loading and lifecycle hooks.
 * onCreateView() builds this wrapper only when getLayoutResId() is positive. onViewCreated() then
 * creates the presenter and calls initData(), so the presenter is null until the view exists.
 * showLoading() and hideLoading() toggle the overlay, and onResume() hides it.
 */
package com.alvaza.wallet.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.alvaza.common.mvp.BasePresenter;
import com.alvaza.common.mvp.BaseView;
import com.alvaza.wallet.R;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class MvpFragment<P extends BasePresenter> extends RxFragment implements BaseView {

    /**
     * Package-private and null until onViewCreated(); getPresenter() returns it.
     */
    P presenter;

    private FrameLayout rootLayout;
    private FrameLayout loadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        int layoutResId = getLayoutResId();
        // A zero or negative id skips the wrapper and falls back to RxFragment's own view, leaving
        // both layouts null so the loading calls do nothing.
        if (layoutResId > 0) {
            view = inflater.inflate(R.layout.fragment_root_view, container, false);
            rootLayout = view.findViewById(R.id.fragment_root_layout_container);
            loadingLayout = view.findViewById(R.id.fragment_root_layout_loading);
            setupLoadingView();
            View rootView = inflater.inflate(getLayoutResId(), rootLayout, false);
            rootLayout.addView(rootView);
            ButterKnife.bind(this, rootView);
        }

        return view == null ? super.onCreateView(inflater, container, savedInstanceState) : view;
    }

    private void setupLoadingView() {
        // 加载层拦截点击，防止点击穿透到下层
        loadingLayout.setOnClickListener(view -> {
        });
    }

    public abstract int getLayoutResId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after super so the view is in place; initData() follows so it can already use
        // getPresenter().
        presenter = createPresenter();
        initData();
    }

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    public void initData() {

    }

    @Override
    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the overlay whenever onResume() runs, so a loading state is not left showing.
        hideLoading();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    protected Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Super runs first so getUserVisibleHint() already returns the new value in the callback.
        onVisibilityChanged(isVisibleToUser);
    }

    /**
     * Called when the fragment is shown to or hidden from the user in its pager.
     */
    public void onVisibilityChanged(boolean visible) {
    }
}
