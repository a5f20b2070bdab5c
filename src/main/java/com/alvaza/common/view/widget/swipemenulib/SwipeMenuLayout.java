/*
 * Measuring sizes the content and totals the menu widths, and layout sets every child in a row
 * from x 0, so the menu lies past the right edge; touches then move scrollX between 0 and
 * menuWidth. onInterceptTouchEvent and onTouchEvent share the gesture state (downX, downY, lastX,
 * dragging), and a release hands the rest of the move to the OverScroller, which computeScroll
 * steps frame by frame.
 */
package com.alvaza.common.view.widget.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * A list row whose first child is the content and whose other children form a menu to its right;
 * swiping left reveals the menu, swiping right hides it. On release it settles open or closed,
 * whichever is nearer.
 */
public class SwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    private final OverScroller scroller;
    private boolean swipeEnable = true;
    /**
     * Sum of the measured widths of the visible menu children, recomputed on each measure; it is
     * the largest scrollX a drag or settle reaches.
     */
    private int menuWidth;
    /**
     * downX and downY mark where the gesture began, for the slop test; lastX is the x already
     * applied to the scroll.
     */
    private float downX, downY, lastX;
    /**
     * Set once the gesture is judged horizontal; from then on interception returns true and moves
     * scroll the row.
     */
    private boolean dragging;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new OverScroller(context);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    /**
     * Hides the menu at once.
     */
    public void closeMenu() {
        // Aborting first keeps a running settle from moving the row again through computeScroll.
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // Menu items are as tall as the content.
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        // Only the content decides the width, so the menu falls outside the bounds and shows only
        // when scrolled in.
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content takes the layout's full width. Example: width 400 with menus 80 and 120
            // gives menus at 400 to 480 and 480 to 600, and menuWidth 200.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is recorded here as well, since a child that consumes it keeps it from
                // onTouchEvent.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Touching a settling row stops it where it is.
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfHorizontal(ev);
                break;
        }
        // Returning true takes the rest of the gesture away from the child that had it.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfHorizontal(ev);
                if (dragging) {
                    // A finger moving left raises scrollX: lastX 300, x 290 and scrollX 50 give
                    // 60, then clamped to 0..menuWidth.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Settles to the nearer end: with menuWidth 200, scrollX 101 opens to 200 and
                    // 100 closes to 0.
                    int target = getScrollX() > menuWidth / 2 ? menuWidth : 0;
                    scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
                    invalidate();
                }
                dragging = false;
                break;
        }
        // Claiming the down keeps the later moves coming here even when no child takes them.
        return true;
    }

    private void startDragIfHorizontal(MotionEvent ev) {
        float dx = ev.getX() - downX;
        // A drag starts only past the touch slop and when more horizontal than vertical.
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            lastX = ev.getX();
            // Stops the parent, such as a scrolling list, from taking the gesture back.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
