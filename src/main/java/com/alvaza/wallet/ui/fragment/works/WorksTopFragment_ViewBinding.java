/*
 * Binds the pager and tab views of a WorksTopFragment from its root view, and clears them again on
 * unbind; calling unbind a second time throws.
 */
package com.alvaza.wallet.ui.fragment.works;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class WorksTopFragment_ViewBinding implements Unbinder {
    private WorksTopFragment target;

    public WorksTopFragment_ViewBinding(WorksTopFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the expected type, and names the field in
        // the error when it does not.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        WorksTopFragment target = this.target;
        // target is nulled before the fields are cleared, which is what makes a second unbind
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
