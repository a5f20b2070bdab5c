/*
 * Frame layout that inflates an error or empty-state layout into itself and forwards taps on its
 * text view to an optional retry listener. The icon and container views are looked up and kept as
 * fields alongside the text view.
 */
package com.alvaza.common.view.widget.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvaza.common.R;

public class LoadErrAndEmptyLayout extends FrameLayout implements View.OnClickListener {
    private OnRetryListener retryListener;

    private ImageView errorIcon;

    private TextView errorTextView;

    private LinearLayout errorLayout;

    public LoadErrAndEmptyLayout(Context context) {
        this(context, null);
    }

    public LoadErrAndEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadErrAndEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the inflated layout as a child, and the returned view
        // is this layout.
        View view = View.inflate(context, R.layout.layout_load_err_empty, this);

        errorIcon = (ImageView) view.findViewById(R.id.iv_err_or_empty);
        errorTextView = (TextView) view.findViewById(R.id.tv_error_click);
        errorLayout = (LinearLayout) view.findViewById(R.id.ll_err_empty);

        // Only the text view triggers a retry; taps elsewhere in the layout do nothing here.
        this.errorTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap made before any listener is set is ignored.
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface OnRetryListener {
        void onRetry();
    }

}
