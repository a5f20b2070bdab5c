package com.alvaza.common.view.widget.guidance.tip;

import android.graphics.RectF;

/**
 * Places a step's tip layout right under its highlight when the highlight sits in the upper half of
 * the guide, otherwise right above it.
 */
public class GuidanceTipStyle {

    /**
     * Writes the tip's margins in the guide view. A non-zero bottom margin anchors the tip to the
     * bottom edge (see GuidanceView).
     */
    public void locate(RectF highlight, int parentHeight, RectF margins) {
        if (highlight.centerY() < parentHeight / 2f) {
            margins.set(0, highlight.bottom, 0, 0);
        } else {
            margins.set(0, 0, 0, parentHeight - highlight.top);
        }
    }
}
