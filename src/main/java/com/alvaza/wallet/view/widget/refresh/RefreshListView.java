/*
 * Puts a LoadingListView inside a swipe-to-refresh layout and routes both gestures to one
 * OnRefreshLoadListener. A pull-down calls onRefresh. Reaching the list's last item while the
 * footer is shown calls onLoadMore after the list's one-second background delay, but only when no
 * refresh is running and load-more is enabled. The caller must call finishRefresh after each
 * refresh or page load, because that clears the list's loading flag; until then, scrolling to the
 * end starts no new load.
 */
package com.alvaza.wallet.view.widget.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.wallet.R;

/**
 * 带下拉刷新的listview
 */

public class RefreshListView extends LinearLayout {

    @BindView(R.id.refresh_listview)
    LoadingListView refreshListview;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private OnRefreshLoadListener refreshListener;

    private Context context;

    /**
     * Gates onLoadMore; it stays false until setLoadMoreEnabled(true), so a new view never
     * forwards load-more requests.
     */
    private boolean loadMoreEnabled;

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public RefreshListView(Context context) {
        super(context);
        this.context = context;

        initView();
    }

    /**
     * The layout is inflated into this view before binding, so ButterKnife can find
     * refresh_listview and refresh_layout among its children, and binding comes before
     * bindListeners, which uses both fields.
     */
    private void initView() {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //引入下拉刷新界面
        mInflater.inflate(R.layout.refresh_view, this);

        //bind 引入xml资源
        ButterKnife.bind(this);

        //绑定监听
        bindListeners();
    }

    private void bindListeners() {
        refreshListview.setLoadMoreListener(new LoadingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                //当下拉刷新没有完成时，不能使用上拉加载更多.
                if (refreshLayout.isRefreshing() || !loadMoreEnabled) {
                    return;
                }


                //加载更多
                if (null != refreshListener) {
                    refreshListener.onLoadMore();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (null != refreshListener) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    public void setDividerHeight(int dividerHeight) {
        refreshListview.setDividerHeight(dividerHeight);
    }

    //设置adapter
    public void setAdapter(BaseAdapter adapter) {
        refreshListview.setAdapter(adapter);
    }

    //添加刷新监听
    public void setOnRefreshLoadListener(OnRefreshLoadListener refreshListener) {
        this.refreshListener = refreshListener;
    }


    public interface OnRefreshLoadListener {

        public void onRefresh();

        public void onLoadMore();
    }

    //取消刷新与加载更多
    public void finishRefresh() {
        // Clearing the list's loading flag lets the next scroll to the end start another load; the
        // spinner is hidden as well.
        refreshListview.stopLoadMore();
        refreshLayout.setRefreshing(false);
    }

    //开启刷新
    public void startRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    /**
     * True lets onLoadMore reach the listener and adds the loading footer; false removes the
     * footer, which also stops scroll-triggered loads, since the list needs the footer visible to
     * start one.
     */
    public void setLoadMoreEnabled(boolean isLastPage) {
        this.loadMoreEnabled = isLastPage;
        refreshListview.setFooterVisible(isLastPage);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        refreshListview.setOnItemClickListener(itemClickListener);
    }


}
