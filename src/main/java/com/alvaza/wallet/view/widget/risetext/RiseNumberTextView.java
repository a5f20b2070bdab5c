package com.alvaza.wallet.view.widget.risetext;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Shows a number that start() counts from the current number to the target number, with as many
 * decimals as the target has.
 */
public class RiseNumberTextView extends AppCompatTextView {

    private static final long DURATION = 1000L;

    private float currentNumber;
    private float targetNumber;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The number the next start() counts from; the text is not changed.
     */
    public void setCurrentNumber(float currentNumber) {
        this.currentNumber = currentNumber;
    }

    public void setTargetNumber(float targetNumber) {
        this.targetNumber = targetNumber;
    }

    public void start() {
        if (animator != null) {
            animator.cancel();
        }
        final String pattern = "%." + Math.max(0, new BigDecimal(Float.toString(targetNumber)).scale()) + "f";
        animator = ValueAnimator.ofFloat(currentNumber, targetNumber);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            currentNumber = (float) animation.getAnimatedValue();
            setText(String.format(Locale.US, pattern, currentNumber));
        });
        animator.start();
    }
}
