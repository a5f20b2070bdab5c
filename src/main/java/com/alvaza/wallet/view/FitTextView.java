/*
 * Shrinks a read-only text view's font until its text fits within the width inside the padding,
 * using the same logic as FitEditText. After each text or width change, a copied paint measures
 * the text, starting one pixel above the construction-time size. It drops one pixel per step until
 * the text fits or 1 px is reached, and the final size is applied in pixels.
 */
package com.alvaza.wallet.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

public class FitTextView extends AppCompatTextView {

    private Paint paint;
    private float originalTextSize;

    public FitTextView(Context context) {
        super(context);
        initPaint();
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public FitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.set(getPaint());
        originalTextSize = getTextSize();
        // The extra pixel means a 30 px text starts its measurement at 31 px, not at 30.
        originalTextSize++;
    }

    private void shrinkTextToFit(String text, int width) {
        if (width > 0) {
            int availableWidth = width - getPaddingLeft() - getPaddingRight();
            float trySize = originalTextSize;
            paint.setTextSize(trySize);
            float measureText = paint.measureText(text);
            // For example, with 100 px available and text measuring 120 px at 31 px, the loop
            // keeps stepping down until the width is at most 100 or the size reaches 1.
            while (measureText > availableWidth && trySize > 1) {
                paint.setTextSize(--trySize);
                measureText = paint.measureText(text);
            }
            // Pixel units match getTextSize, which originalTextSize came from.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        shrinkTextToFit(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a width change can change the fit, so height-only resizes leave the size as is.
        if (w != oldw) {
            shrinkTextToFit(getText().toString(), w);
        }
    }

}
