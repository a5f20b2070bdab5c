/*
 * Assigns the two view fields of WalletVH from the source view by id and clears them again in
 * unbind; no click listeners are involved.
 */
package com.alvaza.wallet.ui.vh;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class WalletVH_ViewBinding implements Unbinder {
    private WalletVH target;

    public WalletVH_ViewBinding(WalletVH target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout.
        target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
        target.testTv = Utils.findRequiredViewAsType(source, R.id.test_tv, "field 'testTv'", TextView.class);
    }

    @Override
    public void unbind() {
        WalletVH target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlItem = null;
        target.testTv = null;
    }
}
