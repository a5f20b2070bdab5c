/*
 * Shows a partly transparent overlay of guidance steps on top of the screen. Each step's layout is
 * inflated as a positioned child, and the mask behind the children has highlight areas cut out by
 * each step's shape. In single mode one step is shown at a time, and each showGuidance call
 * advances to the next step, notifies the host, and finishes it after the last step. Otherwise all
 * steps are added at once. Layout passes rebuild the mask bitmap from the measured size and
 * reapply each child's margins, and onDraw paints that mask beneath the children.
 */
package com.alvaza.common.view.widget.guidance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvaza.common.R;
import com.alvaza.common.view.widget.guidance.GuidanceHost;
import com.alvaza.common.view.widget.guidance.GuidanceHost.GuidanceStep;

import java.util.List;

public class GuidanceView extends FrameLayout {
    private int backgroundColor = 0xCC000000;
    private Bitmap maskBitmap;
    private Bitmap itemBitmap;
    private Paint paint;
    private GuidanceHost host;
    /**
     * -1 means no step has been shown yet, so the first single-mode showGuidance call moves to
     * index 0.
     */
    private int currentIndex = -1;
    private List<GuidanceStep> positions;
    private GuidanceStep currentPosInfo;
    /**
     * Animation of the most recently added step whose layout has an iv_guidance_anim image; it
     * runs only when startAnimation is called.
     */
    private AnimationDrawable animation;
    private final boolean single;

    /**
     * DST_OUT removes destination alpha wherever the source is opaque, so drawing the item bitmap
     * with it punches holes into the mask.
     */
    private static final PorterDuffXfermode clearXfermode = new PorterDuffXfermode(
            PorterDuff.Mode.DST_OUT);

    private LayoutInflater inflater;

    public GuidanceView(Context context, GuidanceHost host, int backgroundColor,
                        List<GuidanceStep> posInfos, boolean single) {
        super(context);
        this.host = host;
        inflater = LayoutInflater.from(context);
        this.positions = posInfos;
        this.backgroundColor = backgroundColor;
        this.single = single;
        // FrameLayout skips onDraw by default; without this the mask would never be painted.
        setWillNotDraw(false);
        initPaint();
    }

    // 初始化画笔
    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public void showGuidance() {
        if (single) {
            // With three steps, successive calls move the index from -1 to 0, then 0 to 1, then 1
            // to 2. The fourth call finds index 2 equal to size - 1 and finishes the host instead.
            // With an empty list, the first call finishes it at once.
            if (currentIndex < -1 || currentIndex > positions.size() - 1) {
                currentIndex = 0;
            } else {
                if (currentIndex == positions.size() - 1) {
                    host.finish();
                    return;
                }
                currentIndex++;
            }
            currentPosInfo = positions.get(currentIndex);
            // Only the current step's view is kept, so layoutChildren can treat child 0 as the
            // current step.
            clearViews();
            addItemView(currentPosInfo);
            if (host != null) {
                host.onStepChanged();
            }
        } else {
            // Views are added in list order, which layoutChildren relies on to pair child i with
            // step i.
            for (GuidanceStep posInfo : positions) {
                addItemView(posInfo);
            }
        }
    }

    private void clearViews() {
        removeAllViews();
    }

    private void addItemView(GuidanceStep posInfo) {
        // Inflating with this view as root but without attaching yields FrameLayout.LayoutParams
        // built from the layout's attributes, which the later casts need.
        View view = inflater.inflate(posInfo.layoutId, this, false);
        ImageView animationImage = (ImageView) view
                .findViewById(R.id.iv_guidance_anim);
        if (animationImage != null) {
            animation = (AnimationDrawable) animationImage.getDrawable();

        }
        view.setId(posInfo.layoutId);
        FrameLayout.LayoutParams params = buildLayoutParams(view, posInfo);
        // A null result means the margins already matched, so the inflated params are used as they
        // are.
        if (params == null)
            params = (FrameLayout.LayoutParams) view.getLayoutParams();

        params.leftMargin = (int) posInfo.margins.left;
        params.topMargin = (int) posInfo.margins.top;
        params.rightMargin = (int) posInfo.margins.right;
        params.bottomMargin = (int) posInfo.margins.bottom;
        // Gravity follows which margins are non-zero. Margins of left 0, top 40, right 30 and
        // bottom 0 give RIGHT|TOP, anchoring the view to the edges its margins measure from.
        if (params.rightMargin != 0) {
            params.gravity = Gravity.RIGHT;
        } else {
            params.gravity = Gravity.LEFT;
        }
        if (params.bottomMargin != 0) {
            params.gravity |= Gravity.BOTTOM;
        } else {
            params.gravity |= Gravity.TOP;
        }
        addView(view, params);
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        if (animation != null) {
            animation.start();
        }
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        if (animation != null) {
            animation.stop();
        }
    }

    // 绘制半透明遮罩，并用 DST_OUT 挖出各引导项的高亮区域
    private void drawBitmaps() {
        // Both bitmaps are rebuilt on every call to match the current measured size, and the old
        // ones are freed first.
        recycleBitmap(maskBitmap);
        maskBitmap = Bitmap.createBitmap(getMeasuredWidth(),
                getMeasuredHeight(), Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(maskBitmap);
        canvas.drawColor(backgroundColor);
        // The xfermode stays set on the shared paint, which is used only for this final composite.
        paint.setXfermode(clearXfermode);
        recycleBitmap(itemBitmap);
        itemBitmap = Bitmap.createBitmap(getMeasuredWidth(),
                getMeasuredHeight(), Bitmap.Config.ARGB_4444);
        // Each step's shape paints its highlight onto itemBitmap; only the pixels it makes opaque
        // are later cleared from the mask.
        if (single) {
            drawItem(currentPosInfo);
        } else {
            for (GuidanceStep posInfo : positions) {
                drawItem(posInfo);
            }
        }

        canvas.drawBitmap(itemBitmap, 0, 0, paint);
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            // Asks the VM to collect after each recycle.
            System.gc();
        }
    }

    private void drawItem(GuidanceStep posInfo) {
        posInfo.shape.draw(itemBitmap, posInfo);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured against the full offered size, and the view always takes that size
        // whatever the spec mode.
        measureChildren(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // In multi mode nothing changes between passes, so work is skipped unless the bounds
        // changed. Single mode redraws on every pass because the current step may differ at the
        // same size.
        if (!changed && !single)
            return;
        drawBitmaps();
        layoutChildren();
    }

    private void layoutChildren() {
        if (single) {
            // This assumes showGuidance has already added the current step's view.
            View view = getChildAt(0);
            FrameLayout.LayoutParams params = buildLayoutParams(view, currentPosInfo);
            if (params == null)
                return;
            view.setLayoutParams(params);
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            GuidanceStep posInfo = positions.get(i);
            FrameLayout.LayoutParams params = buildLayoutParams(view, posInfo);
            if (params == null)
                continue;
            view.setLayoutParams(params);
        }
    }

    /**
     * Updates the view's own params in place and returns them only when a margin differs from the
     * step's margins (truncated to int). It returns null when they already match, so callers can
     * skip setLayoutParams and the layout request that call triggers.
     */
    private FrameLayout.LayoutParams buildLayoutParams(View view, GuidanceStep posInfo) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view
                .getLayoutParams();
        if (params.leftMargin != (int) posInfo.margins.left
                || params.topMargin != (int) posInfo.margins.top
                || params.rightMargin != (int) posInfo.margins.right
                || params.bottomMargin != (int) posInfo.margins.bottom) {
            params.leftMargin = (int) posInfo.margins.left;
            params.topMargin = (int) posInfo.margins.top;
            params.rightMargin = (int) posInfo.margins.right;
            params.bottomMargin = (int) posInfo.margins.bottom;
            if (params.rightMargin != 0) {
                params.gravity = Gravity.RIGHT;
            } else {
                params.gravity = Gravity.LEFT;
            }
            if (params.bottomMargin != 0) {
                params.gravity |= Gravity.BOTTOM;
            } else {
                params.gravity |= Gravity.TOP;
            }
            return params;
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Children are drawn after onDraw, so step views appear above the mask. Any exception
            // here is printed rather than thrown.
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDraw(canvas);
    }

    public boolean isSingle() {
        return single;
    }

    public GuidanceStep getCurentViewPosInfo() {
        return currentPosInfo;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both bitmaps are freed when the view leaves the window; a later layout pass recreates
        // them.
        recycleBitmap(itemBitmap);
        recycleBitmap(maskBitmap);
    }
}
