/*
 * Paged list screen on BaseFragment: a RecyclerView with a load-more footer, optional
 * pull-to-refresh and an empty view. Each request in this class goes through requestNextPage(),
 * which asks the subclass's loadPage() for page+1 unless a request is running or page+1 exceeds
 * totalPage. The subclass answers with onDataLoaded(), showEmptyView() or onLoadError(), each of
 * which clears requesting, ends the refresh animation and hides the host's loading. The page,
 * totalPage, requesting and refreshing fields are shared by the scroll, refresh and visibility
 * paths, and initViews() must have created the adapter before any of them runs.
 */
package com.alvaza.wallet.ui.fragment.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvaza.common.util.CollectionUtils;
import com.alvaza.common.util.LogUtils;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.LoadMoreView;
import com.alvaza.wallet.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment {

    protected RelativeLayout groupLayout; // 根节点View
    public RecyclerView recyclerView;
    private PtrFrameLayout refreshLayout; // 刷新控件View

    private BaseRecyclerAdapter<T> adapter;

    /**
     * page is the last page bound (0 before any) and totalPage the count from the last result;
     * starting at 0 and 1 makes the first request ask for page 1.
     */
    private int page = 0; // 当前的页码
    private int totalPage = 1; // 网络请求总页码
    /**
     * While false, reaching the bottom no longer adds the footer or requests another page.
     */
    private boolean loadMoreEnabled = true;
    private boolean viewReady; // onViewCreated()执行标志
    private boolean userVisible; // 用户可见标志
    private LoadMoreView loadMoreView; // 加载更多的底部View
    private boolean requesting; // 正在请求数据
    protected OnScrollListener scrollListener; // RecyclerView的滑动监听器
    private LinearLayout emptyLayout;
    /**
     * Called once from setupRecyclerView(); the load-more, refresh and result paths use the
     * returned adapter without a null check.
     */
    protected abstract BaseRecyclerAdapter<T> createAdapter();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        groupLayout = rootView.findViewById(R.id.rl_group);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.ptr_layout);
        emptyLayout = rootView.findViewById(R.id.ll_empty);
        // Order matters: the footer must exist before the scroll listener can show it, and the
        // adapter is created inside setupRecyclerView() before the refresh handler that uses it is
        // installed.
        setupLayoutManager();
        setupLoadMore();
        setupRecyclerView();
        if (isRefreshEnabled()) {
            setupRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lazy fragments wait until both the view exists and setUserVisibleHint(true) has arrived. Eager ones show
        // loading and request page 1 at once.
        if (isLazyLoad()) {
            viewReady = true;
            tryLoadData();
        } else {
            page = 0;
            showLoading();
            requestNextPage(true);
        }
    }


    /**
     * 设置是否可以加载更多
     */
    protected void setLoadMoreEnabled(boolean enabled) {
        // The footer is removed only when disabling; enabling again leaves it to the next bottom
        // scroll to add it back.
        if (!enabled) {
            adapter.removeLoadingView();
        }
        loadMoreEnabled = enabled;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            tryLoadData();
        } else {
            // With the flag cleared, a view created while hidden waits for the next visible hint
            // before loading.
            userVisible = false;
        }
    }

    /**
     * Loads only when both flags are set and no request is running. Both flags are then cleared,
     * so a later setUserVisibleHint(true) alone does not load again, because viewReady stays false.
     */
    private void tryLoadData() {
        if (viewReady && userVisible && !requesting) {
            page = 0;
            showLoading();
            requestNextPage(true);
            viewReady = false;
            userVisible = false;
        }
    }


    protected void setupLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    private void setupLoadMore() {
        // Built once and reused as the footer; an error click shows loading again and retries the
        // same next page, since page only advances when data is bound.
        loadMoreView = new LoadMoreView(getContext());
        loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        loadMoreView.setErrorClickListener(new LoadMoreView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                loadMoreView.showLoading();
                requestNextPage(false);
            }
        });
    }

    public boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // Extent plus offset reaching the range means the end is on screen, e.g. extent 800 plus
        // offset 1200 against range 2000 counts as the bottom.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }

        return false;
    }


    private void setupRecyclerView() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked on every scroll state change, so it can fire more than once at the
                // bottom; requestNextPage() drops calls while one is in flight, and a running
                // pull-to-refresh blocks it here.
                if (loadMoreEnabled && isAtBottom(recyclerView) && !refreshLayout.isRefreshing()) {
                    adapter.setLoadingView(loadMoreView);
                    loadMoreView.showLoading();
                    requestNextPage(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollListener != null) {
                    scrollListener.onScrolled(dx, dy);
                }
            }
        });
        // Create adapter
        adapter = createAdapter();
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public interface OnScrollListener {
        void onScrolled(int dx, int dy);
    }

    private void setupRefresh() {
        MaterialHeader header = new MaterialHeader(getContext());
        // A one-element color array, so the spinner uses a single color.
        int[] colors = new int[]{getResources().getColor(R.color.black_23242A)};
        header.setColorSchemeColors(colors);
        refreshLayout.setPinContent(true);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // PtrDefaultHandler's check lets the pull start only when the content is scrolled
                // to its top.
                return checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Drops the footer and resets page to 0, so the next request asks for page 1 with
                // refreshing true, which clears the old items once the result arrives.
                adapter.removeLoadingView();
                page = 0;
                requestNextPage(true);
            }
        });
    }

    /**
     * Same reset as a pull but without starting the header; a call while a request is running is
     * dropped by requestNextPage().
     */
    protected void refresh() {
        adapter.removeLoadingView();
        page = 0;
        requestNextPage(true);
    }

    /**
     * 加载数据
     */
    protected abstract void loadPage(int page);

    /**
     * 完成加载数据
     */
    protected void finishRefresh() {
        // Acts only while the header is refreshing; callers also clear requesting themselves, so
        // other paths do not depend on this.
        if (refreshLayout.isRefreshing()) {
            requesting = false;
            refreshLayout.refreshComplete();
        }
    }

    /**
     * True while the request in flight came from a first load or refresh; cleared when its result
     * replaces the list.
     */
    private boolean refreshing;

    /**
     * 加载下一页
     */
    private void requestNextPage(boolean refresh) {
        // Set after the requesting check, so it matches the request in flight and is not changed by
        // a dropped call. bindData() uses it to decide whether to clear the list.
        int nextPage = page + 1;
        LogUtils.error("tag", "开始加载：" + ",mIsRequesting:" + requesting + ",nextPage:" + nextPage + ",mCurrPage:" + page + ",mTotaPage:" + totalPage);
        if (requesting) {
            return;
        }
        refreshing = refresh;
        // With page 2 of totalPage 2 bound, nextPage is 3, so no request is made and the footer
        // shows no more.
        if (nextPage <= totalPage) {
            requesting = true;
            loadPage(nextPage);
        } else {
            // 没有更多数据了
            loadMoreView.showNoMore();
        }
    }

    protected void onDataLoaded(List<T> items, int page, int totalPage) {
        requesting = false;
        finishRefresh();
        hideLoading();
        // The empty view appears when items is null or empty and the list would show nothing else:
        // getItemCount() returns 0, or only the items a refresh clears. Every other result goes
        // through bindData().
        if (CollectionUtils.isEmpty(items) && adapter.getItemCount() - (refreshing ? adapter.getDataSize() : 0) == 0) {
            // Example: a refresh returning no items while the adapter holds 5 items and
            // getItemCount() is 5 gives 5 - 5 = 0, so the old items are cleared and the empty view
            // shows; an empty load-more gives 5, so bindData() keeps the rows.
            if (refreshing) {
                refreshing = false;
                adapter.clearData();
            }
            showEmptyView();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            bindData(items, page, totalPage);
        }
    }

    private void bindData(List<T> items, int page, int totalPage) {
        // Storing the returned page and total drives the next request, e.g. page 3 of 3 makes the
        // next requestNextPage() compute 4 and show no more.
        this.page = page;
        this.totalPage = totalPage;
        // Resets the footer from its loading or error state before the new items are added.
        loadMoreView.showLoadMore();
        if (refreshing) {
            refreshing = false;
            adapter.clearData();
        }
        adapter.addAll(items);
    }

    protected void showEmptyView() {
        hideLoading();
        finishRefresh();
        requesting = false;
        // The list is swapped for the empty view only when the adapter holds no data, so an empty
        // load-more keeps the existing rows.
        if (adapter.getDataSize() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    protected void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    protected void onLoadError() {
        // Clears the same state as a result so a later scroll or refresh can request again; page
        // is not advanced, so a retry asks for the same page.
        requesting = false;
        hideLoading();
        finishRefresh();
        if (adapter.getDataSize() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 是否延迟加载
     */
    protected boolean isLazyLoad() {
        // Default true: the first load waits for both the view and a visible hint; subclasses
        // returning false load in onViewCreated().
        return true;
    }

    /**
     * 是否下拉刷新
     */
    protected boolean isRefreshEnabled() {
        // When false, setupRefresh() is skipped and no refresh handler or header is installed.
        return true;
    }
}
