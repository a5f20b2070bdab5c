/*
 * A ListView measured at the full height of all its items, so it shows every row and leaves
 * scrolling to an enclosing parent.
 */
package com.alvaza.wallet.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /*
         * widthMeasureSpec    宽的测量模式  和具体的值
         * heightMeasureSpec    高的测量模式  和具体的值
         *
         * MeasureSpec.AT_MOST   至多。  对应warp_content
         *
         *
         * 让控件的高度变得非常大
         * */
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The width keeps the parent's spec and only the height is replaced. Integer.MAX_VALUE >>
        // 2 is 536870911, which fits in the 30 bits MeasureSpec keeps for size, clear of its two
        // mode bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
