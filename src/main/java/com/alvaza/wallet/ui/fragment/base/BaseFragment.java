/*
 * Wraps a subclass layout inside a shared root container, binds its views with ButterKnife, and
 * forwards loading calls to a hosting BaseActivity. onCreate() captures the host and passes any
 * arguments to handleArguments(). onCreateView() inflates the root, inflates getLayoutResId() into
 * its inner container, binds it, then calls initViews(). onDestroy() clears the host reference,
 * drops queued main-thread callbacks and unbinds, after which showLoading() and hideLoading() do
 * nothing. Visibility hints from a pager are passed on to onVisibilityChanged().
 */
package com.alvaza.wallet.ui.fragment.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    /**
     * Left null when the host is not a BaseActivity, and set back to null in onDestroy();
     * showLoading() and hideLoading() check for that, getHostActivity() may return it as null.
     */
    private BaseActivity activity;
    private Unbinder unbinder;
    private Handler handler;
    private FrameLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) getActivity();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Runs only when arguments were supplied, and before any view exists, so overrides
            // must not touch views.
            handleArguments(bundle);
        }
    }

    protected abstract int getLayoutResId();

    public void handleArguments(Bundle bundle) {

    }

    //调整titleBar的高度
    public void adjustTitleBarHeight(View view) {
        // On KITKAT and later the height is 44dp plus the status bar height; earlier versions get
        // 44dp alone. The params are LinearLayout ones, so the view is expected to sit in a
        // LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dp2px(44.0F) + AppUtils.getStatusBarHeight()));
        } else {
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dp2px(44.0F)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated with attachToRoot false and returned, so the fragment manager
        // attaches it; the subclass layout goes into the inner container, giving all fragments the
        // same outer frame.
        View rootView = inflater.inflate(R.layout.fragment_root_view, container, false);
        rootLayout = rootView.findViewById(R.id.fragment_root_layout_container);
        View view = inflater.inflate(getLayoutResId(), rootLayout, false);
        rootLayout.addView(view);
        if (view != null) {
            // unbinder is set only here, and onDestroy() unbinds it only when it was set.
            unbinder = ButterKnife.bind(this, view);
            initViews(view, savedInstanceState);
        }
        return rootView;
    }

    public Handler getHandler() {
        // Created on first use and bound to the main looper, so posted work runs on the UI thread
        // from any caller; onDestroy() nulls it, so a later call builds a new one.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }


    public abstract void initViews(View rootView, Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        activity = null;
        if (handler != null) {
            // A null token removes every callback and message queued on this handler, so nothing
            // posted runs after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void hideLoading() {
        if (activity != null) {
            activity.hideLoading();
        }
    }

    public void showLoading() {
        if (activity != null) {
            activity.showLoading();
        }
    }

    protected Activity getHostActivity() {
        return activity;
    }

    /**
     * Exposes RxFragment's bindToLifecycle() under a public name; the transformer ends a stream at
     * the matching opposite lifecycle event.
     */
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Super runs first so getUserVisibleHint() already returns the new value inside
        // onVisibilityChanged().
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    /**
     * Called when the fragment is shown to or hidden from the user in its pager.
     */
    public void onVisibilityChanged(boolean visible) {
    }
}
