/*
 * Fills CommentDetailActivity's two view fields from a root view and sends clicks on the reply bar
 * to onViewClicked through a debouncing listener; unbind undoes this once.
 */
package com.alvaza.wallet.ui.activity.works;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvaza.wallet.R;
import com.alvaza.wallet.view.PullToRefreshView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
    private CommentDetailActivity target;

    /**
     * Holds the clicked view so unbind can still remove its listener after the target's fields are
     * cleared.
     */
    private View view2131296350;

    public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
        this.target = target;

        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.comment_detail_ptrv, "field 'listView'", PullToRefreshView.class);
        // If the id is missing from the layout, this throws an exception whose message uses this
        // description naming both field and method.
        view = Utils.findRequiredView(source, R.id.comment_detail_layout_comment, "field 'layoutComment' and method 'onViewClicked'");
        target.layoutComment = Utils.castView(view, R.id.comment_detail_layout_comment, "field 'layoutComment'", RelativeLayout.class);
        view2131296350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommentDetailActivity target = this.target;
        // A second unbind throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.layoutComment = null;

        view2131296350.setOnClickListener(null);
        view2131296350 = null;
    }
}
