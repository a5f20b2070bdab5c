/*
 * Fills the four view fields of a HomeBottomTab from an inflated view and clears them again on
 * unbind.
 */
package com.alvaza.wallet.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class HomeBottomTab_ViewBinding implements Unbinder {
    private HomeBottomTab target;

    public HomeBottomTab_ViewBinding(HomeBottomTab target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view is of another
        // type.
        target.ivTabIcon = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon, "field 'ivTabIcon'", ImageView.class);
        target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
        target.mViewTabLine = Utils.findRequiredView(source, R.id.view_tab_line, "field 'mViewTabLine'");
        target.mIvRemindRedDot = Utils.findRequiredViewAsType(source, R.id.iv_remind_red_dot, "field 'mIvRemindRedDot'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeBottomTab target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTabIcon = null;
        target.tvTabTitle = null;
        target.mViewTabLine = null;
        // The tab's setters read these fields, so they must not be called after unbind.
        target.mIvRemindRedDot = null;
    }
}
