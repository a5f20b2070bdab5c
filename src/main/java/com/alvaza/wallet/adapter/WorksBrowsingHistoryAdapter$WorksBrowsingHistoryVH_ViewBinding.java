/*
 * Wires the views of one browsing-history row into the fields of its view holder and clears them
 * again. The constructor fills each field from the given root view. Unbind drops the holder
 * reference and nulls every field, and it may run only once per binding.
 */
package com.alvaza.wallet.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;

public class WorksBrowsingHistoryAdapter$WorksBrowsingHistoryVH_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it becomes null after unbind, which marks the binding as cleared.
     */
    private WorksBrowsingHistoryAdapter.WorksBrowsingHistoryVH target;

    public WorksBrowsingHistoryAdapter$WorksBrowsingHistoryVH_ViewBinding(WorksBrowsingHistoryAdapter.WorksBrowsingHistoryVH target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it to the given class; the quoted field
        // name goes into the error raised when the view is missing or of the wrong type.
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvWorksName = Utils.findRequiredViewAsType(source, R.id.tv_works_name, "field 'tvWorksName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvWorksAuthor = Utils.findRequiredViewAsType(source, R.id.tv_works_author, "field 'tvWorksAuthor'", TextView.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WorksBrowsingHistoryAdapter.WorksBrowsingHistoryVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnDelete = null;
        target.ivCover = null;
        target.tvWorksName = null;
        target.tvTime = null;
        target.tvWorksAuthor = null;
        target.rlItem = null;
    }
}
