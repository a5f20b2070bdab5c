/*
 * fitMatrix scales the drawable to fit the view, and zoomMatrix holds the pinch zoom in view
 * coordinates. applyMatrix joins the two and sets the result as the image matrix. A new drawable
 * or view size recomputes the fit, and each pinch step updates zoom and scale.
 */
package com.alvaza.common.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image fitted into the view that two fingers zoom, between its fitted size and MAX_SCALE
 * times that, around the point between them.
 */
public class ScaleImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    /** Fits the drawable centred into the view. */
    private final Matrix fitMatrix = new Matrix();
    /** The user's zoom, applied after fitMatrix. */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Total zoom over the fitted size, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes ImageView draw with the matrix set in applyMatrix instead of its own
        // scaling.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the total the fingers ask for: at 3.5 with a step of 1.5, the wanted 5.25
                // becomes 4.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // This is the step actually applied, here 4 / 3.5 (about 1.14), so the total lands
                // exactly on the clamp.
                float factor = target / scale;
                scale = target;
                if (scale == 1f) {
                    // Back at the fitted size the matrix is cleared. This drops any shift left by
                    // zooming around different focal points, so the image is centred again.
                    zoomMatrix.reset();
                } else {
                    // postScale works in view coordinates, so the point between the fingers stays
                    // fixed on screen.
                    zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Always consuming keeps the later events of the gesture coming. super is not called, so
        // the view's own click handling does not run.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The zoom is kept; only the fit is recomputed for the new drawable.
        fitDrawable();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitDrawable();
    }

    private void fitDrawable() {
        Drawable drawable = getDrawable();
        // Drawables without a size (colour placeholders) are left to ImageView, which fills the view
        // with them.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || getWidth() == 0 || getHeight() == 0) {
            // During construction the view has no size yet, so this returns before any matrix is
            // used.
            return;
        }
        // CENTER scales uniformly and centres: a 200 x 100 image in a 400 x 400 view is scaled by
        // 2 to 400 x 200 and moved down 100.
        fitMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private void applyMatrix() {
        // Works on a copy so fitMatrix stays the plain fit; postConcat applies the zoom after it.
        Matrix matrix = new Matrix(fitMatrix);
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }
}
