/*
 * Collapsed, the text is capped at MAX_COLLAPSED_LINES with an end ellipsis. The click listener
 * set in the constructor flips expanded, lifts or restores that cap, and then tells the listener.
 */
package com.alvaza.common.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that shows its first lines, ellipsized, until tapped; each tap switches between that and
 * the whole text and reports the new state.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int MAX_COLLAPSED_LINES = 3;

    private boolean expanded;
    private OnExpandStateChangeListener expandStateChangeListener;

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(MAX_COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        // This is the view's one click listener, so a later setOnClickListener call replaces the
        // toggle.
        setOnClickListener(v -> {
            expanded = !expanded;
            // Integer.MAX_VALUE removes the cap, and the ellipsis shows only while lines are cut.
            setMaxLines(expanded ? Integer.MAX_VALUE : MAX_COLLAPSED_LINES);
            if (expandStateChangeListener != null) {
                // Called after the cap has changed, with the new state.
                expandStateChangeListener.onExpandStateChanged(this, expanded);
            }
        });
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.expandStateChangeListener = listener;
    }
}
