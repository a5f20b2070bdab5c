package com.alvaza.common.view.widget.guidance;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.alvaza.common.view.widget.guidance.layout.GuidanceLayoutStyle;
import com.alvaza.common.view.widget.guidance.tip.GuidanceTipStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a guide over an activity: each highlight cuts its target view out of a translucent mask
 * and shows a tip layout beside it. show() lays a GuidanceView over the window's decor view; it
 * walks the steps one at a time.
 */
public class GuidanceHost {

    private static final int MASK_COLOR = 0xCC000000;

    private final Activity activity;
    private final List<GuidanceStep> steps = new ArrayList<>();
    private GuidanceView guidanceView;
    /** true: the mask takes every touch; false: touches off the tip's own views reach the screen. */
    private boolean intercept;
    /** A tap on the intercepting mask moves to the next step; after the last it removes the guide. */
    private boolean nextEnabled;
    private OnRemoveCallback removeCallback;
    private OnLayoutCallback layoutCallback;

    public GuidanceHost(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param target      the view to highlight
     * @param layoutId    the tip layout shown beside it
     * @param layoutStyle where and how the highlight is cut out
     * @param tipStyle    where the tip goes relative to the highlight
     */
    public GuidanceHost addHighlight(View target, int layoutId, GuidanceLayoutStyle layoutStyle,
                                     GuidanceTipStyle tipStyle) {
        steps.add(new GuidanceStep(target, layoutId, layoutStyle, tipStyle));
        return this;
    }

    public GuidanceHost setIntercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public GuidanceHost enableNext() {
        this.nextEnabled = true;
        return this;
    }

    public GuidanceHost setOnRemoveCallback(OnRemoveCallback callback) {
        this.removeCallback = callback;
        return this;
    }

    /**
     * The callback runs once, after the guide's first layout pass.
     */
    public GuidanceHost setOnLayoutCallback(OnLayoutCallback callback) {
        this.layoutCallback = callback;
        return this;
    }

    public void show() {
        if (guidanceView != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        locateSteps(decor);
        guidanceView = new GuidanceView(activity, this, MASK_COLOR, steps, true);
        if (intercept) {
            guidanceView.setClickable(true);
            if (nextEnabled) {
                guidanceView.setOnClickListener(v -> guidanceView.showGuidance());
            }
        }
        // The first step is set before the first layout, which draws it.
        guidanceView.showGuidance();
        decor.addView(guidanceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (layoutCallback != null) {
            final GuidanceView view = guidanceView;
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (guidanceView == view) {
                        layoutCallback.onLayout(GuidanceHost.this);
                    }
                }
            });
        }
    }

    /**
     * Null before show() and after remove().
     */
    public GuidanceView getGuidanceView() {
        return guidanceView;
    }

    /**
     * Measures the targets again, for when they moved after show().
     */
    public void refreshLayout() {
        if (guidanceView == null) {
            return;
        }
        locateSteps((View) guidanceView.getParent());
        guidanceView.requestLayout();
        guidanceView.invalidate();
    }

    /**
     * Takes the guide off the screen and reports it once through the remove callback.
     */
    public void remove() {
        if (guidanceView == null) {
            return;
        }
        guidanceView.stopAnimation();
        ViewGroup parent = (ViewGroup) guidanceView.getParent();
        if (parent != null) {
            parent.removeView(guidanceView);
        }
        guidanceView = null;
        if (removeCallback != null) {
            removeCallback.onRemove();
        }
    }

    /**
     * Called by GuidanceView when its last step is passed.
     */
    void finish() {
        remove();
    }

    /**
     * Called by GuidanceView after it shows a new step.
     */
    void onStepChanged() {
        guidanceView.startAnimation();
    }

    private void locateSteps(View parent) {
        for (GuidanceStep step : steps) {
            step.shape.locate(step.target, step.highlight);
            step.tip.locate(step.highlight, parent.getHeight(), step.margins);
        }
    }

    public interface OnRemoveCallback {
        void onRemove();
    }

    public interface OnLayoutCallback {
        void onLayout(GuidanceHost host);
    }

    /**
     * One highlight: its target, the cut-out area, and the tip layout with its margins in the
     * guide view.
     */
    public static class GuidanceStep {
        public final View target;
        public final int layoutId;
        public final GuidanceLayoutStyle shape;
        public final GuidanceTipStyle tip;
        /** The target's area in window coordinates, moved by the layout style. */
        public final RectF highlight = new RectF();
        public final RectF margins = new RectF();

        GuidanceStep(View target, int layoutId, GuidanceLayoutStyle shape, GuidanceTipStyle tip) {
            this.target = target;
            this.layoutId = layoutId;
            this.shape = shape;
            this.tip = tip;
        }
    }
}
