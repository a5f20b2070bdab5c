/*
 * Draws the source bitmap through a BitmapShader into a rounded rectangle on a bitmap of the same
 * size, taken from Glide's pool when one is free. The radius is converted to pixels once, in the
 * constructor.
 */
package com.alvaza.common.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that clips the image to a rectangle with rounded corners. The radius is
 * given in dp.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private final int radiusDp;
    private final float radius;

    public RoundedCornersTransformation(Context context, int radiusDp) {
        super(context);
        this.radiusDp = radiusDp;
        // Pixels on this screen, for example 8 dp at density 2 gives 16 px.
        this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source size; outWidth and outHeight are not used.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            // The pool may have no bitmap of this size and config, so a new one is made.
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rectangle drawn is the size of the source, so each source pixel lands on its own
        // place.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The key holds the dp value, so Glide caches each radius separately.
        return "RoundedCornersTransformation(radius=" + radiusDp + ")";
    }
}
