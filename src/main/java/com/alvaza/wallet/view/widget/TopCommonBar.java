/*
 * A top title bar with a back icon, optional left text, a title, optional right text and icon, and
 * a background image. The constructor inflates and binds the layout, then schedules the root
 * height change. It also reads three boolean XML attributes that reveal the optional parts, and
 * registers itself as the click handler of all four clickable views. onClick then passes back taps
 * and right-side taps to whichever listener interfaces callers have set.
 */
package com.alvaza.wallet.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.WalletResources.StyleableAttrs;

/**
 * 自定义的TopBar
 */
public class TopCommonBar extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.top_bar_root)
    RelativeLayout layoutRoot;

    /** 是否显示右上按钮 */
    private boolean showRightText;
    /** 是否显示右上图标 */
    private boolean showRightIcon;

    /** 是否显示左上 */
    private boolean showLeftText;

    /**
     * Each listener may stay null; onClick checks before calling.
     */
    private OnBackClickListener backListener;
    private OnRightTextClickListener rightTextListener;
    private OnRightIconClickListener rightIconListener;

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setRightTvClickListener(OnRightTextClickListener rightTvClickListener) {
        this.rightTextListener = rightTvClickListener;
    }

    public void setRightIvClickListener(OnRightIconClickListener rightIvClickListener) {
        this.rightIconListener = rightIvClickListener;
    }

    /**
     * Returns the bound view itself, so callers can change it beyond what the setters cover.
     */
    public TextView getTvRight() {
        return mTvRight;
    }

    public TopCommonBar(Context context) {
        this(context, null);
    }

    public TopCommonBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopCommonBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this, View.inflate(context, R.layout.view_top_common_bar, this));
        // Called before the attributes are read; the height change itself runs later, from a
        // posted task.
        adjustRootHeight();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.TopCommonBar);
        if (typedArray != null) {
            // 属性下标依次对应 TopCommonBar 样式中的声明
            showRightText = typedArray.getBoolean(2, false);
            showRightIcon = typedArray.getBoolean(1, false);
            showLeftText = typedArray.getBoolean(0, false);
            // recycle returns the array for reuse and must come after the last read.
            typedArray.recycle();
        }
        if (showRightText) {
            mTvRight.setVisibility(VISIBLE);
        }
        if (showRightIcon) {
            mIvRight.setVisibility(VISIBLE);
        }
        // Left text and back icon share the left slot, so showing the text hides the icon.
        if (showLeftText) {
            mTvLeft.setVisibility(VISIBLE);
            mIvBack.setVisibility(GONE);
        }
        // All four views share this one handler, which tells them apart by id.
        mTvLeft.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
    }

    public void setOnBackListener(OnBackClickListener backListener) {
        this.backListener = backListener;
    }

    public void setLeftIconResourse(Drawable drawable) {
        mIvBack.setImageDrawable(drawable);
    }

    public void setTitleColor(int color) {
        mTvTitle.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_left:
                if (backListener != null) {
                    backListener.onBackClick();
                }
                break;
            case R.id.tv_right:
                if (rightTextListener != null) {
                    rightTextListener.onRightTextClick();
                }
                // 继续执行右上图标的回调
            case R.id.iv_right:
                // Reached both from the icon and, through the fall-through, from the right text. A
                // caller that sets both listeners gets two callbacks for each tap on the text.
                if (rightIconListener != null) {
                    rightIconListener.onRightIconClick();
                }
                break;
            default:
        }
    }

    /**
     * 设置 右上文字
     *
     * @param text 要显示的信息
     */
    public void setRightText(String text) {
        // Also reveals the right text, even if the XML attribute left it hidden.
        mTvRight.setVisibility(VISIBLE);
        mTvRight.setText(text);
    }
    /**
     * 设置 右上文字是否可以点击
     */
    public void setRightTextEnable(boolean isEnable) {
        // A disabled TextView gets no click, so onClick is not reached for it.
        mTvRight.setEnabled(isEnable);
    }

    public void setRightTextVisible(boolean visible) {

     if(visible){
         mTvRight.setVisibility(VISIBLE);
     } else {
         mTvRight.setVisibility(GONE);
     }

    }

    public void setRightTextColor(int id) {
        // setTextColor takes a resolved color int, not a color resource id.
        mTvRight.setTextColor(id);
    }

    public void setIvRightRes(int resId) {
        // Also reveals the icon, whatever the XML attribute said.
        mIvRight.setVisibility(VISIBLE);
        mIvRight.setImageResource(resId);
    }

    public void setBg(int resId) {
        mIvBg.setImageResource(resId);
    }

    @Override
    public void setAlpha(float alpha) {
        // Only the background image fades; the bar itself, its title and its buttons keep full
        // opacity.
        mIvBg.setAlpha(alpha);
    }

    public void setLeftTvText(String text) {
        mTvLeft.setText(text);
        // Each call also resets the text color to a fixed color resource.
        mTvLeft.setTextColor(getResources().getColor(R.color.black_23242A));
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnRightTextClickListener {
        void onRightTextClick();
    }

    public interface OnRightIconClickListener {
        void onRightIconClick();
    }

    private void adjustRootHeight() {
        // Deferred to a later turn of the UI thread's message queue, after the constructor
        // returns.
        layoutRoot.post(() -> {
            LayoutParams params = (LayoutParams) layoutRoot.getLayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On API 19 and up, at density 3 with a 72 px status bar, the height is 132 + 72 =
                // 204 px.
                params.height = AppUtils.dp2px(44.0F) + AppUtils.getStatusBarHeight();
            } else {
                params.height = AppUtils.dp2px(44.0F);
            }
            // Changing params alone does not remeasure; requestLayout applies the height.
            layoutRoot.requestLayout();
        });
    }

}
