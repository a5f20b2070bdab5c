package com.alvaza.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.alvaza.common.R;

/**
 * The indicator bar under a row of equal-width tabs. Registered as the pager's page change
 * listener, it follows the pager while it scrolls.
 */
public class NavigationStrip extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int tabCount = 1;
    private int position;
    private float positionOffset;

    public NavigationStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.theme_pink));
    }

    public void setTabCount(int tabCount) {
        this.tabCount = Math.max(1, tabCount);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar is half a tab wide, centred under the tab it stands for.
        float tabWidth = getWidth() / (float) tabCount;
        float left = (position + positionOffset) * tabWidth + tabWidth / 4;
        canvas.drawRect(left, 0, left + tabWidth / 2, getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
