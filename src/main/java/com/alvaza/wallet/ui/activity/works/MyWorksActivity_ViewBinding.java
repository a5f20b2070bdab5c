/*
 * Binds MyWorksActivity's view pager, tab layout and navigation strip fields to views looked up by
 * id under the given root, and fails if a view is missing or has the wrong type. unbind() nulls
 * those fields and the stored target so the activity is no longer held.
 */
package com.alvaza.wallet.ui.activity.works;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.common.view.widget.NavigationStrip;
import com.alvaza.wallet.R;

public class MyWorksActivity_ViewBinding implements Unbinder {
    private MyWorksActivity target;

    public MyWorksActivity_ViewBinding(MyWorksActivity target, View view) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mStripTab = Utils.findRequiredViewAsType(view, R.id.strip_tab, "field 'mStripTab'", NavigationStrip.class);
    }

    @Override
    public void unbind() {
        MyWorksActivity target = this.target;
        // A second unbind() call throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mStripTab = null;
    }
}
