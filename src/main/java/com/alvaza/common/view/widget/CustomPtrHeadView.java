package com.alvaza.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaza.common.R2;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * des  这个是下拉刷新的 HeaderView
 */

public class CustomPtrHeadView extends RelativeLayout implements PtrUIHandler {

    private TextView hintView;
    /**
     * Holds -1, 0, 1 or 2, set by the UI callbacks below. It only chooses the hint text in
     * onUIPositionChange, and it is 0 until one of them runs.
     */
    private int refreshState;

    public CustomPtrHeadView(Context context) {
        this(context, null);
    }

    public CustomPtrHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPtrHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with attach set to true, so the returned view is this layout and the hint is
        // found among its new children.
        View view = LayoutInflater.from(getContext()).inflate(R2.layout.view_custom_ptr_head, this, true);
        hintView = (TextView) view.findViewById(R2.id.tv_refresh_state_hint);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        refreshState = -1;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        refreshState = 0;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        refreshState = 1;
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        refreshState = 2;
    }

    /**
     * The hint changes only when the position changes, so a state set by those callbacks
     * shows up at the next position update.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {

        switch (refreshState) {
            case -1:
                hintView.setText("刷新重置.....");
                break;
            case 0:
                // Below 1.2 the pull hint shows; at 1.2 or more the release hint shows.
                if (indicator.getCurrentPercent() < 1.2) {
                    hintView.setText("下拉刷新.....");
                } else {
                    hintView.setText("松开刷新.....");
                }
                break;
            case 1:
                hintView.setText("更新中  .....");
                break;
            case 2:
                hintView.setText("刷新完成.....");
                break;
        }
    }
}
