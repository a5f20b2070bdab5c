/*
 * Connects each view field of a search result holder to its view in the row layout and releases
 * those fields on unbind. The constructor assigns all seven fields from the supplied row view, and
 * each assignment requires the matching view to exist with the expected class. A second unbind
 * throws.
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

public class SearchWorksAdapter$SearchWorksVH_ViewBinding implements Unbinder {
    private SearchWorksAdapter.SearchWorksVH target;

    /**
     * A missing id or a view of a different class makes the lookup throw, naming the quoted field.
     */
    public SearchWorksAdapter$SearchWorksVH_ViewBinding(SearchWorksAdapter.SearchWorksVH target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvWorksName = Utils.findRequiredViewAsType(source, R.id.tv_works_name, "field 'tvWorksName'", TextView.class);
        target.tvWorksAuthor = Utils.findRequiredViewAsType(source, R.id.tv_works_author, "field 'tvWorksAuthor'", TextView.class);
        target.tvScoreNumber = Utils.findRequiredViewAsType(source, R.id.tv_score_number, "field 'tvScoreNumber'", TextView.class);
        target.tvLookNumber = Utils.findRequiredViewAsType(source, R.id.tv_look_number, "field 'tvLookNumber'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied and cleared first, so only the first call nulls the fields and
        // later calls fail with IllegalStateException.
        SearchWorksAdapter.SearchWorksVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvWorksName = null;
        target.tvWorksAuthor = null;
        target.tvScoreNumber = null;
        target.tvLookNumber = null;
        target.btnDelete = null;
        target.rlItem = null;
    }
}
