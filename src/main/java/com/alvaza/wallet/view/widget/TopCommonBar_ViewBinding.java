/*
 * Fills and clears the seven view fields of a TopCommonBar. Click wiring is done in TopCommonBar
 * itself, so unbind has no listeners to remove.
 */
package com.alvaza.wallet.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class TopCommonBar_ViewBinding implements Unbinder {
    private TopCommonBar target;

    public TopCommonBar_ViewBinding(TopCommonBar target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of the wrong class throws, naming the
        // field, and stops the bar's construction.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        // layoutRoot must be set here, before the constructor's adjustRootHeight call posts work
        // on it.
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'layoutRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TopCommonBar target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The bar's setters and onClick read these fields, so neither may run after unbind.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mIvRight = null;
        target.mTvLeft = null;
        target.mIvBg = null;
        target.layoutRoot = null;
    }
}
