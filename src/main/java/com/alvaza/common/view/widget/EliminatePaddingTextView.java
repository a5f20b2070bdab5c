/*
 * Draws a text view's text shifted up by the gap between the font's top and its ascent, trimming
 * the space above the glyphs.
 */
package com.alvaza.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * des  这里去掉了字体上面的内边距
 */
public class EliminatePaddingTextView extends AppCompatTextView {

    private boolean eliminatePadding = true;

    public EliminatePaddingTextView(Context context) {
        super(context);
    }

    public EliminatePaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EliminatePaddingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Filled on the first draw and never refreshed, so later text size or typeface changes keep
     * the old metrics.
     */
    Paint.FontMetricsInt fontMetricsInt;

    @Override
    protected void onDraw(Canvas canvas) {
        if (eliminatePadding) {
            if (fontMetricsInt == null) {
                fontMetricsInt = new Paint.FontMetricsInt();
                getPaint().getFontMetricsInt(fontMetricsInt);
            }
            // Both values are negative, with top at or above ascent, so this moves the drawing up;
            // the measured size is unchanged.
            canvas.translate(0, fontMetricsInt.top - fontMetricsInt.ascent);
        }
        super.onDraw(canvas);
    }
}
