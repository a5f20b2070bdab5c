/*
 * A text view that starts selected and always reports itself focused. Behaviour gated on selection
 * or focus, such as marquee scrolling set in the layout, therefore runs without real focus.
 */
package com.alvaza.wallet.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class FocusTextView extends AppCompatTextView {

    public FocusTextView(Context context) {
        this(context, null);
    }

    public FocusTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
