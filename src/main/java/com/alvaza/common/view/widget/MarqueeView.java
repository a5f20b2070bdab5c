package com.alvaza.common.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * One line of text that scrolls in from the right edge and out past the left edge, repeatCount
 * more times after the first pass, then reports the end to its listener. The text takes the
 * android:textSize and android:textColor given in the layout.
 * <p>
 * A plain View rather than a TextView: TextView has its own stopMarquee(), which this one would
 * override.
 */
public class MarqueeView extends View {

    /** Scroll speed in dp per second. */
    private static final float SPEED_DP = 60f;
    /** Sorted by attribute id, as obtainStyledAttributes needs. */
    private static final int[] TEXT_ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String content = "";
    /** Where the text starts, from the left edge. */
    private float textX;
    private ValueAnimator animator;
    private boolean running;
    private int repeatCount;
    private MarqueeListener marqueeListener;

    public interface MarqueeListener {
        void onMarqueeEnd();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        paint.setTextSize(array.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics())));
        paint.setColor(array.getColor(1, Color.BLACK));
        array.recycle();
    }

    public void setMarqueeListener(MarqueeListener marqueeListener) {
        this.marqueeListener = marqueeListener;
    }

    /**
     * Extra passes after the first one; 0 scrolls the content once.
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /**
     * Replaces any running content and starts scrolling the new one.
     */
    public void setContent(String content) {
        stopMarquee();
        this.content = content == null ? "" : content;
        setContentDescription(this.content);
        // Before the first layout the width is 0, so the screen width stands in for it.
        final int viewWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        float distance = viewWidth + paint.measureText(this.content);
        float density = getResources().getDisplayMetrics().density;
        running = true;
        animator = ValueAnimator.ofFloat(0f, distance);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((long) (distance / (SPEED_DP * density) * 1000));
        animator.setRepeatCount(repeatCount);
        animator.addUpdateListener(animation -> {
            textX = viewWidth - (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running = false;
                if (marqueeListener != null) {
                    marqueeListener.onMarqueeEnd();
                }
            }
        });
        animator.start();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Stops where it is, without reporting an end to the listener.
     */
    public void stopMarquee() {
        running = false;
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centred vertically between the paddings.
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()
                - metrics.descent - metrics.ascent) / 2;
        canvas.drawText(content, textX, baseline, paint);
    }
}
