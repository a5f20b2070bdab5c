/*
 * Builds one bottom navigation tab from a layout, binds its icon, title, line and red-dot views,
 * and sizes itself to a fifth of the screen width. Setters then change the title, the icon and the
 * dot's visibility.
 */
package com.alvaza.wallet.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;

/**
 * 自定义首页底部Tab
 */
public class HomeBottomTab extends RelativeLayout  {

    @BindView(R.id.iv_tab_icon)
    ImageView ivTabIcon;
    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;
    @BindView(R.id.view_tab_line)
    View mViewTabLine;
    @BindView(R.id.iv_remind_red_dot)
    ImageView mIvRemindRedDot;

    public HomeBottomTab(Context context) {
        this(context, null);

    }

    public HomeBottomTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int screenWidth = (int) AppUtils.getScreenWidth();
        // Inflating with this as root attaches the layout's views to the tab. Binding against the
        // returned view fills the annotated fields before any setter runs.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_home_bottom_tab, this));
        // 五个Tab平分屏幕宽度
        setLayoutParams(new LayoutParams(screenWidth / 5, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTitle(String title) {
        tvTabTitle.setText(title);
    }

    public void setIcon(int res) {
        // The icon is set as the view's background, not its image source.
        ivTabIcon.setBackgroundResource(res);
    }

    public void setRemindRedDotVisible(boolean visible) {
        if(visible){
            mIvRemindRedDot.setVisibility(VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, frees the dot's space in the layout.
            mIvRemindRedDot.setVisibility(GONE);
        }
    }
}
