/*
 * Draws a circular countdown: a filled disc, a ring that shrinks from a full circle to nothing,
 * and the whole seconds left, centered inside. startCountdown runs a linear ValueAnimator over
 * countdownTime seconds. Each animation frame turns the animated value into progressAngle and
 * invalidates. onDraw derives both the ring sweep and the number from that angle. Clicks are
 * disabled while it runs; the end handler reports completion and re-enables them, and
 * stopCountdown detaches that handler first, so a stop reports nothing.
 */
package com.alvaza.common.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.alvaza.common.R2;
import com.alvaza.common.util.AppUtils;

/**
 * des  这是一个循环计数View
 */
public class CountDownView extends View {

    private int ringColor;                 // 进度颜色
    private float ringWidth;                 // 进度条粗细
    private int progressTextSize;          // 进度字体大小
    private int progressTextColor;         // 进度字体颜色
    /**
     * Elapsed sweep in degrees, 0 at start and 360 at the end; onDraw reads both the arc and the
     * remaining count from it.
     */
    private float progressAngle;             //旋转角度
    private int viewWidth;                  //view 的宽高
    private int viewHeight;

    private Paint ringPaint;                //画笔
    private Paint textPaint;
    private Paint backgroundPaint;
    /**
     * Bounds for the ring arc, rebuilt in onLayout; it is null until the first layout, so onDraw
     * relies on layout having run.
     */
    private RectF ringRect;                //圆圈的大小
    private int countdownTime;
    private AnimatorListenerAdapter animatorListener;
    private ValueAnimator progressAnimator;   //动画

    public void setCountdownTime(int countdownTime) {
        // Only stores the value; the drawn number changes at the next redraw, and startCountdown
        // overwrites it.
        this.countdownTime = countdownTime;
    }

    public interface OnCountDownFinishedListener {
        void onCountDownFinished();
    }

    private OnCountDownFinishedListener countDownListener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R2.styleable.CountDownView);
        ringColor = array.getColor(R2.styleable.CountDownView_ringColor, context.getResources().getColor(R2.color.white));
        // Read with getFloat rather than as a dimension, so an attribute value is used as a raw
        // pixel stroke width.
        ringWidth = array.getFloat(R2.styleable.CountDownView_ringWidth, AppUtils.dp2px(2));
        progressTextSize = array.getDimensionPixelSize(R2.styleable.CountDownView_progressTextSize, AppUtils.dp2px(16));
        progressTextColor = array.getColor(R2.styleable.CountDownView_progressTextColor, context.getResources().getColor(R2.color.white));
        countdownTime = array.getInteger(R2.styleable.CountDownView_countdownTime, 10);
        array.recycle();
        initPaints();
        setWillNotDraw(false);
        animatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (countDownListener != null) {
                    countDownListener.onCountDownFinished();
                }
                setClickable(true);
            }
        };
    }


    private void initPaints() {
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(getResources().getColor(R2.color.white_5));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);



        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(progressTextSize);
        textPaint.setColor(progressTextColor);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Insets by half the stroke width on every side because a stroke is centered on its path;
        // without it the outer half of the ring would be clipped at the view edges.
        ringRect = new RectF(0 + ringWidth / 2, 0 + ringWidth / 2, viewWidth - ringWidth / 2, viewHeight - ringWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Disc centered in the view with its radius reduced by one ring width, drawn first so the
        // ring and text paint over it.
        canvas.drawCircle(getWidth()/2, getHeight()/2,(getWidth() - ringWidth*2) / 2, backgroundPaint);
        super.onDraw(canvas);
        // Starts at the top (-90) and sweeps progressAngle - 360, a negative sweep that runs
        // counter-clockwise: -360 draws the full ring at start and 0 draws nothing at the end.
        canvas.drawArc(ringRect, -90, (progressAngle - 360), false, ringPaint);
        // Remaining count from the elapsed fraction, truncated: with countdownTime 10 and
        // progressAngle 90 it is 10 - (int) 2.5 = 8, showing 10 at start and 0 at the end.
        String progress = "" + ((countdownTime - (int) (progressAngle / 360f * countdownTime)));
        //画笔居中
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Baseline that centers the text vertically: the rect's midpoint minus the midpoint of the
        // font's top and bottom, which are offsets from the baseline.
        int start = (int) ((ringRect.bottom + ringRect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2f);
        canvas.drawText(progress, ringRect.centerX(), start, textPaint);
    }


    private ValueAnimator getValA() {
        ValueAnimator valA = ValueAnimator.ofFloat(0f, 100f);
        valA.setInterpolator(new LinearInterpolator());
        valA.setRepeatCount(0);
        return valA;
    }

    public void startCountdown(int countdownTime) {
        this.countdownTime = countdownTime;
        setClickable(false);
        if (progressAnimator == null) {
            progressAnimator = getValA();
        }
        // Whole seconds to milliseconds, e.g. 10 gives 10000.
        progressAnimator.setDuration(countdownTime * 1000);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float angle = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                // Maps the 0-100 value to degrees, truncated to whole degrees: 50 becomes 180.
                progressAngle = (int) (angle / 100.0f * 360);
                invalidate();
            }
        });
        progressAnimator.start();
        // Remove-then-add keeps a single copy of the end handler when the animator is reused
        // across starts.
        progressAnimator.removeListener(animatorListener);
        progressAnimator.addListener(animatorListener);
    }

    public void stopCountdown() {
        setClickable(false);
        if (progressAnimator != null) {
            // Detached before cancel because cancelling a ValueAnimator also delivers
            // onAnimationEnd; this way a stop neither calls the finished listener nor re-enables
            // clicks.
            progressAnimator.removeListener(animatorListener);
            progressAnimator.cancel();
        }
    }

    public void setOnCountDownFinishedListener(OnCountDownFinishedListener l) {
        countDownListener = l;
    }

}
