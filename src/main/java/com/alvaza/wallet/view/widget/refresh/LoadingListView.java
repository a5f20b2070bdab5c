package com.alvaza.wallet.view.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alvaza.wallet.R;

/**
 * 自定义的列表,可以显示loading
 */

public class LoadingListView extends ListView {

    /**
     * Starts true, so no load-more can fire until stopLoadMore() has been called at least once.
     */
    private boolean loading = true;

    private View footerView;

    /**
     * The footer is only added once setFooterVisible(true) is called, and scrolling triggers
     * load-more only while it is shown.
     */
    private boolean footerVisible = false;

    private Context context;

    private OnLoadMoreListener loadMoreListener;

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    class LoadMoreTask extends
            AsyncTask<Void, Void, Integer> {

        /**
         * Override this method to perform a computation on a background thread. The
         * specified parameters are the parameters passed to {@link #executeOnExecutor}
         * by the caller of this task.
         * <p/>
         * This method can call {@link #publishProgress} to publish updates
         * on the UI thread.
         *
         * @param params The parameters of the task.
         * @return A result, defined by the subclass of this task.
         * @see #onPreExecute()
         * @see #onPostExecute
         * @see #publishProgress
         */
        @Override
        protected Integer doInBackground(Void... params) {
            return loadInBackground(params);
        }

        /**
         * <p>Runs on the UI thread after {@link #doInBackground}. The
         * specified result is the value returned by {@link #doInBackground}.<br/>
         * <p/>
         * This method won't be invoked if the task was cancelled.
         *
         * @param integer The result of the operation computed by {@link #doInBackground}.
         * @see #onPreExecute
         * @see #doInBackground
         * @see #onCancelled(Object)
         */
        @Override
        protected void onPostExecute(Integer integer) {
            onLoadMoreFinished(integer);
        }


        /**
         * Waits about one second on the background thread before the listener runs;
         * onLoadMoreFinished ignores the returned number.
         */
        protected Integer loadInBackground(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Called on the UI thread when the content is loaded.
         */
        protected void onLoadMoreFinished(Integer number) {
            // Runs on the UI thread. With no listener nothing happens, and loading stays true
            // until stopLoadMore().
            if (null != loadMoreListener) {
                loadMoreListener.onLoadMore();
            }
        }
    }


    public LoadingListView(Context context) {
        super(context);

        this.context = context;

        initView();

    }

    public LoadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    public LoadingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        initView();
    }

    private void initView() {

        // Inflated once and reused, so addFooterView and removeFooterView always act on the same
        // instance.
        footerView = View.inflate(context, R.layout.footer_view_loading, null);

        ImageView iv_loading = (ImageView) footerView.findViewById(R.id.footer_loading_iv);

        // The background of footer_loading_iv must be an AnimationDrawable, or this cast throws
        // during construction.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading.getBackground();

        animationDrawable.start();

        this.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                //加载完成后 loading 设置为false
                if (!loading && footerVisible) {


                    //当滚动在adapter最后一条显示 继续往上滑动 能触发更多条目的添加.
                    if (getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1) {

                        //加载更多时， loading 变成true
                        loading = true;

                        // loading was set to true just above, so further scroll callbacks at the
                        // bottom start no second task until stopLoadMore() runs.
                        new LoadMoreTask().execute();
                    }
                }

            }
        });
    }

    /**
     * True adds the footer and false removes it. A repeat call with the current value does
     * nothing, so the footer is never added twice.
     */
    public void setFooterVisible(boolean isLastPage) {
        if (this.footerVisible != isLastPage) {
            this.footerVisible = isLastPage;

            if (isLastPage) {
                addFooterView(footerView);
            } else {
                removeFooterView(footerView);
            }
        }
    }

    /**
     * Must be called after each load to re-arm load-more.
     */
    public void stopLoadMore() {
        this.loading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


}
