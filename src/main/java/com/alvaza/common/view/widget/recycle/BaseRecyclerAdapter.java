/*
 * Base RecyclerView adapter that lays out one flat range of positions as header views, then the
 * data list, then footer views, then an optional loading view at the very end. Every position
 * check and every index translation is derived from the header count, data size and loading flag,
 * so getItemCount, getItemViewType and bindItem must agree on that order. Header and footer views
 * are stored in sparse arrays keyed by view type, and createHolder looks a type up there to wrap
 * the stored view. Data rows get a holder from the subclass's createItemViewHolder with a null
 * view. In grid and staggered grid layouts, the non-data rows are made to span the full width.
 */
package com.alvaza.common.view.widget.recycle;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    // Header类型数据开始位置
    private static final int START_HEADER_DATA_TYPE = 100000;
    // loading view
    private static final int LOADING_DATA_TYPE = Integer.MAX_VALUE - 2;

    /**
     * position in Header views
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    /**
     * position in Footer views
     */
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    /**
     * whether the last created holder is a normal item
     */
    private boolean isNormalType;
    /**
     * data list
     */
    private List<T> dataList;
    /**
     * context
     */
    private Context context;
    /**
     * Recycler Loading
     */
    private int loadingLayoutId;
    /**
     * A loading row is present when either this view or a non-zero loadingLayoutId is set. The
     * view is inflated from the layout id the first time it is needed and then reused.
     */
    private View loadingView;

    /**
     * item click callback
     */
    private OnItemClickListener<T> itemClickListener;
    /**
     * Called from removeItem when that removal leaves the data list empty.
     */
    private OnEmptyListener emptyListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // bindItem skips header, footer and loading rows, so only data rows get bound.
        bindItem((BaseViewHolder<T>) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        applyFullSpan((BaseViewHolder<T>) holder);
    }

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    /**
     * Copies the given items into a new list, so later changes to the caller's list are not seen
     * here. A null list makes ArrayList.addAll throw.
     */
    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = new ArrayList<>();
        this.dataList.addAll(dataList);
    }

    public void setEmptyListener(OnEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    /**
     * Example with 2 headers, 5 data items, 1 footer and a loading view: positions 0-1 are headers
     * (types 100000 and 100001), 2-6 are data, 7 is the footer (footer index 7 - 2 - 5 = 0) and 8
     * is the loading row.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // addHeaderView assigns header keys in ascending order, so the key at index position
            // is that header's type.
            return headerViews.keyAt(position);
        }
        if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - (dataList == null ? 0 : dataList.size()));
        }
        if (isLoadingPosition(position)) {
            return LOADING_DATA_TYPE;
        }
        // Data rows fall through to the base Adapter's type, which is 0 unless a subclass
        // overrides this method.
        return super.getItemViewType(position);
    }

    /**
     * Order matters: header and footer keys are checked before the loading type, and any type that
     * matches none of them is treated as a data row.
     */
    public BaseViewHolder<T> createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<T> holder = null;

        // 判断是否是我们需要添加的头部
        if (headerViews.get(viewType) != null) {
            isNormalType = false;
            holder = createItemViewHolder(parent, viewType, headerViews.get(viewType));
        }

        // 判断是否是我们需要添加的尾部
        else if (footerViews.get(viewType) != null) {
            isNormalType = false;
            holder = createItemViewHolder(parent, viewType, footerViews.get(viewType));
        }

        // 判断是否是加载视图
        else if (viewType == LOADING_DATA_TYPE) {
            isNormalType = false;
            if (loadingView == null) {
                // Inflated lazily and cached, so every loading holder reuses the same view
                // instance.
                loadingView = LayoutInflater.from(parent.getContext()).inflate(loadingLayoutId, parent, false);
            }
            holder = createItemViewHolder(parent, viewType, loadingView);
        } else {
            // 否则就是一个ItemView
            isNormalType = true;
            holder = createItemViewHolder(parent, viewType, null);
        }
        return holder;
    }

    public void bindItem(final BaseViewHolder<T> holder, int position) {
        if (isLoadingPosition(position)) {
            return;
        }

        if (isHeaderPosition(position)) {
            return;
        }

        if (isFooterPosition(position)) {
            return;
        }

        // The data index is the adapter position minus the header count.
        holder.bindData(dataList.get(position - getHeaderCount()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, because
                // removals and inserts can shift the row after it was bound. NO_POSITION and
                // out-of-range indexes are ignored.
                int index = holder.getAdapterPosition() - getHeaderCount();
                if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION
                        && index >= 0 && index < dataList.size()) {
                    itemClickListener.onItemClick(holder.itemView, index, dataList.get(index));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Headers + footers + data + 1 if a loading row exists, for example 2 + 1 + 5 + 1 = 9.
        return getHeaderCount() + getFooterCount() + (dataList == null ? 0 : dataList.size())
                + (hasLoadingView() ? 1 : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Replaces any existing span lookup: header, footer and loading rows take all spans,
            // and each data row takes one.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 保证FullSpan方式
                    if (isHeaderPosition(position) || isFooterPosition(position) || isLoadingPosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }

    }

    /**
     * Called from onViewAttachedToWindow, so it forwards to the base implementation before marking
     * non-data rows full span in a StaggeredGridLayoutManager.
     */
    public void applyFullSpan(final BaseViewHolder<T> holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position) || isLoadingPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    public boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    public boolean isFooterPosition(int position) {
        // When a loading view exists it owns the last position, so footers stop one short of
        // getItemCount.
        return hasLoadingView() ? position >= getHeaderCount() + (dataList == null ? 0 : dataList.size()) && position < getItemCount() - 1
                : position >= getHeaderCount() + (dataList == null ? 0 : dataList.size());
    }

    private boolean hasLoadingView() {
        return loadingView != null || loadingLayoutId != 0;
    }

    public boolean isLoadingPosition(int position) {
        // True only for the final position, and only while a loading row exists.
        return hasLoadingView() && position >= getItemCount() - (hasLoadingView() ? 1 : 0);
    }

    public void setLoadingView(View view) {
        // Ignored while a loading row already exists, whether it comes from a view or a layout id.
        if (!hasLoadingView()) {
            loadingView = view;
            notifyDataSetChanged();
        }
    }

    public void removeLoadingView() {
        if (hasLoadingView()) {
            loadingLayoutId = 0;
            loadingView = null;
            notifyDataSetChanged();
        }
    }

    public void addHeaderView(View view) {
        // The type key is 100000 plus the current header count, so headers get 100000, 100001 and
        // so on; clearing the headers restarts the sequence.
        headerViews.put(headerViews.size() + START_HEADER_DATA_TYPE, view);
        notifyDataSetChanged();
    }

    public void clearHeaderViews() {
        headerViews.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }


    protected abstract BaseViewHolder<T> createItemViewHolder(ViewGroup parent, int viewType, View view);

    /**
     * Returns the live internal list; changes made through it need a notify call before they show.
     */
    public List<T> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public int getDataSize() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    /**
     * Requests a full refresh even when nothing was added.
     */
    public void addAll(List<T> list) {
        if (dataList != null && list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        replaceAll(list);
    }

    /**
     * Clears and refills the adapter's own list rather than keeping the passed list, so the
     * caller's list stays separate.
     */
    public void replaceAll(List<T> list) {
        if (dataList != null && list != null) {
            dataList.clear();
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 自定义item 删除刷新，不会闪屏
     *
     * @param position 索引
     */
    public void removeItem(int position) {
        if (dataList != null && position >= 0 && position < dataList.size()) {
            dataList.remove(position);
        }
        // Adapter positions are offset by the header count. Example with 1 header and 5 items,
        // removing index 2: notifyItemRemoved(3) is called, then the list has 4 items, so the 2
        // items after it are marked changed from position 3 and their bound positions refresh.
        notifyItemRemoved(getHeaderCount() + position);
        if (position != dataList.size()) {
            notifyItemRangeChanged(getHeaderCount() + position, dataList.size() - position);
        }
        // Fires only when this removal leaves the list empty and a listener is set.
        if (dataList != null && dataList.size() == 0
                && emptyListener != null) {
            emptyListener.onEmpty();
        }
    }

    public void clearData() {
        if (dataList != null) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

    public interface OnEmptyListener {
        void onEmpty();
    }
}
