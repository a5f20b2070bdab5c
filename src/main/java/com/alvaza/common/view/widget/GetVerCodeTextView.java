package com.alvaza.common.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The "get SMS code" button: after a code is sent it counts down 60 seconds, disabled, and then
 * offers to send again.
 */
public class GetVerCodeTextView extends AppCompatTextView {

    private static final int COUNT_DOWN_SECONDS = 60;

    private CountDownTimer timer;

    public GetVerCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        cancelTimer();
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick shows 60 and the last one 1.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                resetToResendText();
            }
        };
        timer.start();
    }

    /**
     * Stops any countdown and enables the button again.
     */
    public void resetToResendText() {
        cancelTimer();
        setEnabled(true);
        setText("重新获取");
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
