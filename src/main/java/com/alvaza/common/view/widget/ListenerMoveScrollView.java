package com.alvaza.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll change. Once told it is scrolled to the bottom, it leaves
 * touches to its children, so a list inside takes over the scrolling.
 */
public class ListenerMoveScrollView extends ScrollView {

    private OnScrollListener onScrollListener;
    private boolean isScrollBottom;

    public interface OnScrollListener {
        void onScrolled(int scrollY, int oldScrollY);
    }

    public ListenerMoveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setIsScrollBottom(boolean isScrollBottom) {
        this.isScrollBottom = isScrollBottom;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScrollBottom) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrolled(t, oldt);
        }
    }
}
