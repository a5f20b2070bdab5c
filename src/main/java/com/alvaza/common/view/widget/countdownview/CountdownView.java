package com.alvaza.common.view.widget.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Counts a time in milliseconds down to zero, shown as hh:mm:ss (hours may pass 24), and tells
 * its listener when zero is reached.
 */
public class CountdownView extends AppCompatTextView {

    private CountDownTimer timer;
    private long endTime;
    private OnCountdownEndListener onCountdownEndListener;

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showZero();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.onCountdownEndListener = listener;
    }

    /**
     * Applies the values the config has set; the rest stay as they are.
     */
    public void applyConfig(CountdownConfig config) {
        if (config.getTypeface() != null) {
            setTypeface(config.getTypeface());
        }
        if (config.getTextColor() != null) {
            setTextColor(config.getTextColor());
        }
    }

    /**
     * Restarts the countdown from millis. Zero or less only shows zero, without an end callback.
     */
    public void start(long millis) {
        stop();
        if (millis <= 0) {
            showZero();
            return;
        }
        showTime(millis);
        endTime = SystemClock.elapsedRealtime() + millis;
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                endTime = 0;
                showZero();
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    /**
     * Stops counting and keeps the time shown.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        endTime = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null && endTime > 0) {
            start(Math.max(endTime - SystemClock.elapsedRealtime(), 1L));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        long end = endTime;
        stop();
        endTime = end;
        super.onDetachedFromWindow();
    }

    /**
     * Stops counting and goes back to zero.
     */
    public void reset() {
        stop();
        showZero();
    }

    public void showZero() {
        showTime(0);
    }

    private void showTime(long millis) {
        // Rounded up to whole seconds, so zero shows only at the end.
        long seconds = (millis + 999) / 1000;
        setText(DensityUtils.padZero((int) (seconds / 3600)) + ":"
                + DensityUtils.padZero((int) (seconds / 60 % 60)) + ":"
                + DensityUtils.padZero((int) (seconds % 60)));
    }
}
