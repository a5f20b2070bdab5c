package com.alvaza.common.view.widget.guidance.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.alvaza.common.view.widget.guidance.GuidanceHost.GuidanceStep;

/**
 * Cuts a step's target out of the guide mask as a rectangle, moved down by offsetY pixels (up when
 * negative).
 */
public class GuidanceLayoutStyle {

    private final int offsetY;

    public GuidanceLayoutStyle() {
        this(0);
    }

    public GuidanceLayoutStyle(int offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Sets highlight to the target's bounds in window coordinates plus the offset.
     */
    public void locate(View target, RectF highlight) {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        highlight.set(location[0], location[1] + offsetY,
                location[0] + target.getWidth(), location[1] + offsetY + target.getHeight());
    }

    /**
     * Paints the highlight opaque; GuidanceView erases the mask wherever this bitmap is opaque.
     */
    public void draw(Bitmap bitmap, GuidanceStep step) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(step.highlight, paint);
    }
}
