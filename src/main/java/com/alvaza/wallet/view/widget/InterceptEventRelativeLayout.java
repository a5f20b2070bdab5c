/*
 * A RelativeLayout that takes touch events away from its children while
 * UserInfoManager.isShowTradeGuidance returns true, and otherwise intercepts as a plain
 * RelativeLayout does.
 */
package com.alvaza.wallet.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.alvaza.wallet.model.user.UserInfoManager;

/**
 * 自定义事件拦截布局，显示交易引导时拦截触摸事件
 */
public class InterceptEventRelativeLayout extends RelativeLayout {

    public InterceptEventRelativeLayout(Context context) {
        this(context, null);
    }

    public InterceptEventRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public InterceptEventRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if(UserInfoManager.isShowTradeGuidance()){
            // Returning true hands the rest of the gesture to this layout's onTouchEvent and sends
            // the children a cancel, so none of them react to it.
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
