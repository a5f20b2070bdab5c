/*
 * Wraps a RecyclerView in a pull-to-refresh frame and drives paged loading through an
 * OnPageLoadListener. Pulling down or calling reload resets the page counter and requests page 1,
 * while reaching the bottom requests currentPage + 1 until totalPage is passed. After a request,
 * isRequesting stays true until onDataLoaded, showEmpty, finishRefreshing or stopRequesting clears
 * it, and any request made meanwhile is dropped. A refresh keeps the old items on screen until the
 * new page arrives, then replaces them, while later pages are appended. setAdapter must run before
 * scrolling, refreshing or setting an item listener, since those use the adapter directly.
 */
package com.alvaza.wallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alvaza.common.util.CollectionUtils;
import com.alvaza.common.util.LogUtils;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;
import com.alvaza.common.view.widget.recycle.LoadMoreView;
import com.alvaza.wallet.R;
import com.alvaza.wallet.WalletResources;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.List;

public class PullToRefreshView<T> extends FrameLayout {

    private PtrFrameLayout ptrLayout;
    private LoadMoreView loadMoreView;
    private BaseRecyclerAdapter<T> adapter;
    private LinearLayout emptyLayout;

    /**
     * Last page number reported by onDataLoaded; 0 means nothing is loaded yet, so the next
     * request asks for page 1.
     */
    private int currentPage = 0;
    /**
     * Starts at 1 so that a load-more can still ask for page 1 before any total is known.
     */
    private int totalPage = 1;
    private boolean isRequesting;
    private boolean isRefreshing;
    private boolean refreshEnabled = true;
    public RecyclerView recyclerView;
    OnPageLoadListener refreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PullToRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_pull_to_refresh, this, true);
        // Only index 0 of the styleable array is read, as the refresh switch, and it defaults to
        // true when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, WalletResources.StyleableAttrs.PullToRefreshView);
        refreshEnabled = a.getBoolean(0, true);
        a.recycle();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ptrLayout = (PtrFrameLayout) findViewById(R.id.ptr_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);

        initLayoutManager();
        initLoadMore();
        initScrollListener();
        // With refresh disabled, no header or handler is installed, so new data comes only from
        // refresh, reload or load-more.
        if (refreshEnabled) {
            initPullToRefresh();
        }
    }

    /**
     * 初始化 刷新
     */
    public void refresh() {
        // Unlike reload, this keeps currentPage, so it asks for the page after the last loaded
        // one. For example, after page 2 it requests page 3, and the list then holds only page 3.
        requestPage(true);
    }

    /**
     * 初始化 布局管理器
     */
    protected void initLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 初始化 加载更多
     */
    private void initLoadMore() {
        loadMoreView = new LoadMoreView(getContext());
        loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Tapping the footer's error state retries the next page as a load-more request.
        loadMoreView.setErrorClickListener(() -> {
            loadMoreView.showLoading();
            requestPage(false);
        });
    }


    private void requestPage(boolean isRefresh) {
        int nextPage = currentPage + 1;

        LogUtils.error("tag", "开始加载：" + ",mIsRequesting:" + isRequesting + ",nextPage:" + nextPage + ",mCurrPage:" + currentPage + ",mTotaPage:" + totalPage);

        // A request already in flight drops this call entirely, including its refresh flag.
        if (isRequesting) {
            return;
        }
        isRefreshing = isRefresh;

        // A refresh is sent even past totalPage, and only load-more checks the bound. For example,
        // currentPage 3 with totalPage 3 gives nextPage 4, which load-more answers with the
        // no-more footer.
        if (isRefreshing) {
            isRequesting = true;
            if (refreshListener != null)
                refreshListener.loadPage(nextPage);
        } else {
            if (nextPage <= totalPage) {
                isRequesting = true;
                if (refreshListener != null)
                    refreshListener.loadPage(nextPage);
            } else {
                loadMoreView.showNoMore();
            }
        }
    }

    /**
     * 重新请求数据
     */
    public void reload() {
        currentPage = 0;
        requestPage(true);
    }


    public boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // For example, an extent of 800 plus an offset of 1200 reaches a range of 2000, so this
        // counts as the bottom.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * 数据滑到底部继续加载
     */
    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change, so one arrival at the bottom can fire several
                // times; the isRequesting check in requestPage drops the extras.
                if (isAtBottom(recyclerView)) {
                    // An empty adapter skips load-more, so the empty state gets no footer or page
                    // request.
                    if (adapter.getDataSize() == 0)
                        return;
                    // Load-more waits while the refresh header is active, so a refresh and a page
                    // request never start together from here.
                    if (!ptrLayout.isRefreshing()) {
                        adapter.setLoadingView(loadMoreView);
                        loadMoreView.showLoading();
                        requestPage(false);
                    }
                }
            }
        });
    }


    /**
     * 初始化 下拉刷新
     */
    private void initPullToRefresh() {
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(new int[] { getResources().getColor(R.color.black_23242A) });
        ptrLayout.addPtrUIHandler(header);
        ptrLayout.setPinContent(true);
        ptrLayout.setHeaderView(header);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frameLayout) {
                // The footer is removed and the counter reset, so the refresh asks for page 1.
                adapter.removeLoadingView();
                currentPage = 0;
                requestPage(true);
            }
        });
    }

    /**
     * 完成加载
     */
    public void finishRefreshing() {
        isRequesting = false;
        // refreshComplete is called only while the header is active, so finishing a load-more
        // leaves the frame untouched.
        if (ptrLayout.isRefreshing()) {
            ptrLayout.refreshComplete();
        }
    }

    /**
     * 已经加载完了数据
     *
     * @param list         已经加载完了数据
     * @param currentPage
     * @param totalPage
     */
    public void onDataLoaded(List<T> list, int currentPage, int totalPage) {
        isRequesting = false;
        finishRefreshing();

        // The placeholder appears when the list would show nothing else: the adapter is also empty,
        // or holds only the items a refresh clears. An empty later page keeps the list already shown.
        if (CollectionUtils.isEmpty(list) && adapter.getItemCount() - (isRefreshing ? adapter.getDataSize() : 0) == 0) {
            showEmpty();
        } else {
            recyclerView.setVisibility(VISIBLE);
            emptyLayout.setVisibility(GONE);

            // The page numbers passed in become the state that the next requestPage uses.
            appendData(list, currentPage, totalPage);
        }
    }

    private void appendData(List<T> list, int currentPage, int totalPage) {
        // For example, storing page 2 of 5 here makes the next load-more ask for page 3.
        this.currentPage = currentPage;
        this.totalPage = totalPage;

        // Resets the footer, replacing any loading or error display left by the request.
        loadMoreView.showLoadMore();
        // Old items are cleared only now that a refresh result has arrived, so the list is never
        // blank while waiting.
        if (isRefreshing) {
            isRefreshing = false;
            adapter.clearData();
        }
        adapter.addAll(list);
    }

    /**
     * 显示数据为空界面
     */
    public void showEmpty() {
        finishRefreshing();

        isRequesting = false;
        // Clears every item whatever kind of request ended here, so the list is swapped for the
        // placeholder.
        adapter.clearData();

        //显示无数据占位图
        if (adapter.getDataSize() == 0) {
            recyclerView.setVisibility(GONE);
            emptyLayout.setVisibility(VISIBLE);
        }
    }

    public interface OnPageLoadListener {

        /**
         * Receives the page number to fetch, counted from 1.
         */
        void loadPage(int currentPage);
    }

    public void stopRequesting() {
        isRequesting = false;
    }

    /**
     * 设置 适配器
     *
     * @param adapter 适配器
     */
    public void setAdapter(BaseRecyclerAdapter<T> adapter) {
        // A null adapter is ignored, leaving any earlier adapter in place.
        if (adapter != null) {
            this.adapter = adapter;
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 设置 条目 点击监听
     *
     * @param listener 监听器
     */
    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener<T> listener) {
        // Uses the adapter directly, so setAdapter has to come first.
        adapter.setOnItemClickListener(listener);
    }

    /**
     * 设置 加载更多监听
     *
     * @param listener 监听器
     */
    public void setOnRefreshListener(OnPageLoadListener listener) {
        this.refreshListener = listener;
    }
}
